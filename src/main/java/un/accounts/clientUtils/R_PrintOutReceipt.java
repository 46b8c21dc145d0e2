/*
 * Rule that copies YEA, SER and NBR of IDE into a fresh data set and sends it with middle event
 * id. It writes the TXT text of the result to a file named after those three values. A dialog then
 * reports the file's absolute path, the I/O error message, or that the server returned nothing.
 */
package un.accounts.clientUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.swing.KOptionPane;

/**
 * Asks the server, with the given middle event, for the receipt of the stored document its keys
 * IDE.YEA, IDE.SER and IDE.NBR name, and prints it to a text file whose name it says.
 */
public class R_PrintOutReceipt extends Rule {

  private KDocument doc;
  private int id;

  public R_PrintOutReceipt(KDocument doc, int id) {
    this.doc = doc;
    this.id = id;
  }

  public void apply(KernelEvent e) {
    DataSet source = new DataSet();
    String name = "receipt";
    String[] keys = {"YEA", "SER", "NBR"};
    for (int i = 0; i < keys.length; i++) {
      // Each key goes under the same IDE path in the request, so the server receives the stored
      // document's own keys.
      source.seg("IDE").add(keys[i]).copyFrom(doc.ds("IDE").de(keys[i]));
      // The file name grows by one trimmed key per pass; year yy, serial s and number n give
      // "receipt-yy-s-n".
      name += "-" + doc.ds("IDE").de(keys[i]).getString("").trim();
    }
    TransactionEvent te = doc.applyMiddleEvent(id, source);
    // An exception or a missing result stops the rule before any file is created.
    if (te.getException() != null || te.getResult() == null) {
      KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("No stored document to print the receipt of"));
      return;
    }
    // The relative name resolves against the working directory, and FileWriter replaces any file
    // already there.
    File file = new File(name + ".txt");
    try {
      Writer out = new FileWriter(file);
      out.write(te.getResult().de("TXT").getString("") + "\n");
      out.close();
      KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("Printed to") + " " + file.getAbsolutePath());
    } catch (IOException ex) {
      KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), ex.getMessage());
    }
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
