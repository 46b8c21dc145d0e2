package un.accounts.sharedUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

import so.kernel.core.DataField;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Writes into HWF a fingerprint of this workstation: its host name and hardware addresses,
 * hashed. The fingerprint becomes the field's original content, so it counts as no user change.
 */
public class R_SetHardwareFingerprint extends Rule {

  /**
   * Interfaces with no hardware address add nothing. An address of bytes 0a 1b adds "|0a:1b".
   */
  public void apply(KernelEvent e) {
    StringBuilder b = new StringBuilder();
    try {
      b.append(InetAddress.getLocalHost().getHostName());
    } catch (Exception ex) {
      // A host name failure adds fixed text, so a fingerprint is still produced.
      b.append("unknown host");
    }
    try {
      for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        byte[] address = n.getHardwareAddress();
        for (int i = 0; address != null && i < address.length; i++)
          b.append(i == 0 ? "|" : ":").append(String.format("%02x", address[i]));
      }
    } catch (Exception ex) {
      b.append("|no interfaces");
    }
    StringBuilder hex = new StringBuilder();
    try {
      // The 32-byte SHA-256 digest becomes 64 lowercase hex characters, the shape the tests match.
      // Java requires every platform to support SHA-256 and UTF-8.
      for (byte x : MessageDigest.getInstance("SHA-256").digest(b.toString().getBytes("UTF-8")))
        hex.append(String.format("%02x", x));
    } catch (Exception ex) {
      throw new IllegalStateException(ex);
    }
    DataField hwf = e.getDocument().de("HWF");
    hwf.setString(hex.toString());
    // Making the fingerprint the original content keeps R_CheckChange from counting it as a user
    // change.
    hwf.changeOriginalContent();
  }
}
