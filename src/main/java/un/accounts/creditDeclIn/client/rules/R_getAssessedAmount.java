/*
 * Checks one declaration row's assessment reference (ASS YEA, SER and NBR plus CUO COD) and, when
 * it is valid, fills the row's amount, model, declarant and assessment date from the server. A row
 * with no reference is left alone, and a partial one is cleared. A reference repeated in another
 * of the ten SAD rows shows a dialog, erases the field that fired and moves focus back. Otherwise
 * the reference and the account code go to the server, and the reply is checked for existence, for
 * a matching account and for whether the declaration may still be paid.
 */
package un.accounts.creditDeclIn.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.VisualForm;
import so.kernel.client.VisualPage;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;
import so.swing.KOptionPane;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.DS_creditDecl;
import un.accounts.creditDeclIn.D_creditDeclIn;
import un.accounts.creditDeclIn.client.VD_creditDeclIn;
import un.kernel.util.AWUtil;

public class R_getAssessedAmount extends Rule implements C_creditDeclIn {

  private D_creditDeclIn creditDeclIn;
  private DS_creditDecl decl;
  private VD_creditDeclIn vd;

  public R_getAssessedAmount(D_creditDeclIn creditDeclIn, DS_creditDecl decl, VD_creditDeclIn vd) {
    this.creditDeclIn=creditDeclIn;
    this.decl=decl;
    this.vd=vd;
  }

  public void apply(KernelEvent e) {

//CHECK ASSESSMENT DATA AGAINST DUPLICATE ENTRIES
    DataSet ass=decl.ds("ASS");
    KNumberedSubDataSet decl_sds=(KNumberedSubDataSet)creditDeclIn.ds("SAD");
    if (ass.de("NBR").getString("").equals("")&&
        ass.de("YEA").getString("").equals("")&&
        ass.de("SER").getString("").equals("")) {
      // When all three reference fields are empty, the rule returns without touching AMT, MOD or
      // DEC, so an unused row keeps whatever it holds.
      return;
    }

    // If any one is missing, or CUO COD is empty, the derived fields are cleared without a server
    // call; for example, YEA and NBR filled but SER empty gives AMT 0 and blank MOD, DEC YEA and
    // DEC REF.
    if ((ass.de("NBR").getString("").equals("")||
        ass.de("YEA").getString("").equals("")||
        ass.de("SER").getString("").equals(""))||
        "".equals(decl.ds("CUO").de("COD").getString(""))) {
      decl.de("AMT").setDouble(0);
      decl.de("MOD").setString("");
      decl.ds("DEC").de("YEA").setString("");
      decl.ds("DEC").de("REF").setString("");
      return;
    }

    for (int i=1;i<=10;i++) {
      DS_creditDecl tmpdoc=(DS_creditDecl)decl_sds.at(i);
      // A duplicate needs all four values equal and a different row rank, so a row never matches
      // itself.
      if (tmpdoc.ds("ASS").de("YEA").getString("").
          equals(ass.de("YEA").getString(""))&&
          tmpdoc.ds("CUO").de("COD").getString("").
          equals(decl.ds("CUO").de("COD").getString(""))&&
          tmpdoc.ds("ASS").de("SER").getString("").
          equals(ass.de("SER").getString(""))&&
          tmpdoc.ds("ASS").de("NBR").getString("").
          equals(ass.de("NBR").getString(""))&&
          i!=decl.getRankOfDocument()) {
        KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
        lng("ERROR: Declaration assessment data cannot be duplicated")+
        "\n\n"+
        lng("The last entered field will now be erased")
        );
        // Only the field that raised the event is erased; if another field fired, the dialog still
        // shows but nothing is erased.
        DataField df=e.getDataField();
        if (df==ass.de("SER"))
          ass.de("SER").setString("");
        else if (df==ass.de("NBR"))
          ass.de("NBR").setString("");
        else if (df==ass.de("YEA"))
          ass.de("YEA").setString("");
        else if (df==decl.ds("CUO").de("COD"))
          decl.ds("CUO").de("COD").setString("");
        // Focus moves to the component before the focused one on the visualizer's selected page.
        VisualForm vf   = vd.getSelectedForm();
        VisualPage vp    = vf.getSelectedPage();
        vp.focusPreviousComponent(vp.getFocusedComponent());
        return;
      }
    }

//CONSTRUCT DATA SOURCE
    DataSet source=new DataSet();
    // The request carries IDE COD from the row's CUO COD, the three ASS fields and the document's
    // CRE COD.
    source.seg("IDE").add("COD");
    source.ds("IDE").de("COD").copyFrom(decl.ds("CUO").de("COD"));
    ass=source.seg("ASS");
    ass.add("YEA");
    source.ds("ASS").de("YEA").copyFrom(decl.ds("ASS").de("YEA"));
    ass.add("SER");
    source.ds("ASS").de("SER").copyFrom(decl.ds("ASS").de("SER"));
    ass.add("NBR");
    source.ds("ASS").de("NBR").copyFrom(decl.ds("ASS").de("NBR"));
    DataSet cre=source.seg("CRE");
    cre.add("COD");
    source.ds("CRE").de("COD").copyFrom(creditDeclIn.ds("CRE").de("COD"));

    TransactionEvent te=creditDeclIn.applyMiddleEvent(1037,source);
    // Error targets: md covers the four row fields, md2 adds the account code in front, and
    // cleanCheck lists all five; md2 and cleanCheck are used only for an account mismatch.
    MessageDestination cleanCheck=getList(new MessageDestination[] {
      decl.ds("CUO").de("COD"),
      decl.ds("ASS").de("YEA"),
      decl.ds("ASS").de("SER"),
      decl.ds("ASS").de("NBR"),
      creditDeclIn.ds("CRE").de("COD")
    });
    MessageDestination md=getList(new MessageDestination[] {
      decl.ds("CUO").de("COD"),
      decl.ds("ASS").de("YEA"),
      decl.ds("ASS").de("SER"),
      decl.ds("ASS").de("NBR")
    });
    MessageDestination md2=getList(new MessageDestination[] {
      creditDeclIn.ds("CRE").de("COD"),
      decl.ds("CUO").de("COD"),
      decl.ds("ASS").de("YEA"),
      decl.ds("ASS").de("SER"),
      decl.ds("ASS").de("NBR")
    });

    DataSet dest=te.getResult();
    // With no result, the error goes on the row fields, but unlike the type 3 case below, the
    // derived fields are kept.
    if (dest==null) {
      setError(md,
      lng("Declaration is not assessed or inexistent or has been queried"),
               KernelEventConstants.DATA_VERIFY);
      return;
    }
    DocumentRead_Item item=(DocumentRead_Item)dest.getContent();
    // An item of type 3 is reported as not assessed or inexistent, with the row's derived fields
    // cleared first.
    if (item.getType()==3) {
      decl.de("AMT").setDouble(0);
      decl.de("MOD").setString("");
      decl.ds("DEC").de("YEA").setString("");
      decl.ds("DEC").de("REF").setString("");
      setError(md,
      lng("Declaration not assessed or declaration inexistent"),
               KernelEventConstants.DATA_VERIFY);
      return;
    }
    DataSet normal=item.getDataSet();
    // If the item holds no data set, nothing more is filled and no error is set.
    if (normal!=null) {
      // Account codes are compared after trimming, so padded values still match.
      if (!creditDeclIn.ds("CRE").de("COD").getString("").trim().
          equals(normal.ds("FIN").de("ACC").getString("").trim())) {
        decl.de("AMT").setDouble(0);
        decl.de("MOD").setString("");
        decl.ds("DEC").de("YEA").setString("");
        decl.ds("DEC").de("REF").setString("");
        setError(md2,
                 lng("Declaration was not processed with this account code"),
                 cleanCheck,
                 KernelEventConstants.DATA_VERIFY);
        return;
      }
      AWUtil.setDoubleField(decl.de("AMT"), normal.ds("FIN").ds("AMT").
                            de("TBP").getString("").trim());
      String typeDeclaration = normal.ds("IDE").ds("TYP").de("SAD").
          getString("").trim();
      String typeProcedure = normal.ds("IDE").ds("TYP").de("PRC").getString(
          "").trim();
      // MOD is derived by AWUtil.getModel from the trimmed declaration and procedure types.
      decl.de("MOD").setString(AWUtil.getModel(typeDeclaration, typeProcedure,
          4));
      decl.ds("DEC").de("YEA").setString(normal.ds("DEC").ds("REF").de("YER").
                                 getString(""));
      decl.ds("DEC").de("COD").setString(normal.ds("DEC").de("COD").getString(""));
      decl.ds("DEC").de("REF").setString(AWUtil.getRefNbr(normal.ds("DEC").ds("REF").
          de("NBR").getString("")));
      decl.ds("ASS").de("DAT").tryToSetContent(normal.ds("IDE").ds("AST").de("DAT").
          getContent());
      // Each later check overwrites the earlier message, so the last matching one wins: tbp 100,
      // dty 80 and no receipt gives the pay-cash message, while tbp -50, dty -50 with a receipt
      // serial gives already refunded.
      String error="";
      double tbp=normal.ds("FIN").ds("AMT").
                        de("TBP").getDouble(0);
      double dty=normal.ds("FIN").ds("AMT").
                            de("DTY").getDouble(0);
      String receiptSerial=normal.ds("IDE").ds("RCP").de("SER").getString("");
      if (tbp<0)
        error=lng("Declaration cannot be paid, it must be refunded");
      if (tbp!=dty)
        if (tbp<0)
          error=lng("Declaration must be reimbursed cash");
        else
          error=lng("Declaration must be paid cash");
      if (!"".equals(receiptSerial))
        if (tbp<0)
          error=lng("Declaration already refunded");
        else
          error=lng("Declaration already paid");
      if (!"".equals(error))
        setError(md, error, KernelEventConstants.DATA_VERIFY);
    }

  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }

}
