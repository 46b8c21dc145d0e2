/*
 * Visual daybook document with a localized title and two forms, general then shifts, added in that
 * order; lng resolves text from the un.asyacc message bundle.
 */
package un.accounts.daybook.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.daybook.C_Daybook;
import un.adtcommons.client.visual.KVisualDocument;

public class VD_Daybook extends KVisualDocument
    implements C_Daybook,Zoomable {
    private static final long serialVersionUID = 1L;	
    public VD_Daybook(){
        setTitle(lng("Daybook"));
    }

  public void initializeForms()
  {
    addForm( new VF_Daybook() );
    addForm( new VF_Shift() );
  }

public static String lng(String s) 
{
	return IntlObj.createMessage("un.asyacc" /*NOI18N*/, s);
}		  
}
