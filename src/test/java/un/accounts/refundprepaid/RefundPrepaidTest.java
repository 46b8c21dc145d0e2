/*
 * Opens a stored prepaid-refund receipt by its key through Session.run. It checks the fields that
 * show prints and the texts that a screen bound to the receipt displays. It also checks that an
 * unknown key leaves no document open.
 */
package un.accounts.refundprepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import so.kernel.client.elf.ElfField;
import un.accounts.Session;
import un.accounts.refundprepaid.client.VD_RefundPrepaid;

public class RefundPrepaidTest {

    /**
     * The key follows the operation as path=value pairs, and each test appends the receipt number:
     * 12 is expected to exist, 13 is not.
     */
    private static final String OPEN = "open un.accounts.refundprepaid.D_RefundPrepaid View IDE.COD=CUO01 IDE.SER=R IDE.NBR=";

    @Test
    public void aStoredReceiptOpensByItsKeyWithTheTablesNames() throws Exception {
        String out = Session.run(OPEN + "12", "show");
        // Only the key is given on the open line, yet the holder's name, the office name and the
        // currency name are expected filled in alongside the stored amounts.
        for (String line : new String[] {"ACC.HOL = DEC001", "ACC.NAM = Jane Doe", "IDE.NAM = Central Customs Office",
            "IDE.TIM = 2026-12-05 10:30:00", "AMT.TOT = 75.5", "CUR.NAM = CFA Franc", "SAD.AST.NBR = 101", "SAD.PRC = 4"}) {
            assertTrue(out, out.contains("  " + line + "\n"));
        }
        VD_RefundPrepaid vd = new VD_RefundPrepaid();
        // A new screen is bound to the document that the session left current, so its fields can
        // be read without a display.
        vd.bind(Session.host.getDocument());
        List<String> texts = new ArrayList<String>();
        collect(vd, texts);
        // The screen shows code and name together in one field, in the form "code - name".
        assertTrue(texts.toString(), texts.contains("CUO01 - Central Customs Office"));
        assertTrue(texts.toString(), texts.contains("XOF - CFA Franc"));
        // The total 75.5 must appear in exactly three text fields of the screen.
        assertEquals(3, Collections.frequency(texts, "75.5"));
    }

    @Test
    public void anUnknownKeyOpensNothing() throws Exception {
        String out = Session.run(OPEN + "13");
        assertTrue(out, out.contains("Document not found."));
        assertNull(Session.host.getDocument());
    }

    /**
     * Walks the component tree depth first and collects each ElfField's text in getComponents
     * order. An ElfField counts as a leaf, so its own children are never searched.
     */
    private static void collect(Container c, List<String> texts) {
        for (Component child : c.getComponents()) {
            if (child instanceof ElfField) {
                texts.add(((ElfField) child).getText());
            } else if (child instanceof Container) {
                collect((Container) child, texts);
            }
        }
    }
}
