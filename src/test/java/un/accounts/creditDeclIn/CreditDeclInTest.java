/*
 * Runs console-driven tests of the credit-declaration-in document: storing and numbering, paying
 * declarations, printing, the office, account and holder checks, the checks on each declaration
 * slot, and the conditions that stop a store. Commands go through Session, with slot building the
 * declaration rows. The first test also collects the files reported as printed and deletes them in
 * a finally block, even when an assertion fails.
 */
package un.accounts.creditDeclIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

import so.util.calendar.DateValue;
import un.accounts.Session;
import un.accounts.creditDeclIn.client.VD_creditDeclIn;
import un.accounts.creditDeclIn.client.VP_creditDeclIn;

public class CreditDeclInTest {

    private static final String OPEN = "open un.accounts.creditDeclIn.D_creditDeclIn New";

    /** The lines that enter declaration CUO01 2026 L nbr into slot n, its number last. */
    private static String slot(int n, String nbr) {
        // Session joins its commands with newlines, so this one string becomes four commands. For
        // slot(1, "101") they set SAD.1.CUO.COD, SAD.1.ASS.YEA, SAD.1.ASS.SER and then
        // SAD.1.ASS.NBR.
        String s = "set SAD." + n + ".";
        return s + "CUO.COD CUO01\n" + s + "ASS.YEA 2026\n" + s + "ASS.SER L\n" + s + "ASS.NBR " + nbr;
    }

    @Test
    public void aStoreNumbersTheDocumentPaysItsDeclarationsAndPrints() throws Exception {
        // The [end] prompt takes 1 to close, 4 to close and start anew, or any other answer to
        // keep the document. The first store is kept with 0, then events 1034 and 1035 print it.
        // The second opens a new document and answers 4. The third reuses that fresh document,
        // re-enters 101, which is refused as already paid, then switches to 102 and answers 1.
        String out = Session.run(OPEN, "set IDE.COD CUO01", "set CRE.COD ACC001", "set CRE.HOL DEC001", slot(1, "101"),
                "set MOP.1.COD CSH", "set MOP.1.AMT 250", "action 257", "ok", "0", "fire 1034", "fire 1035",
                OPEN, "set CRE.COD ACC002", slot(1, "103"), "set MOP.1.COD TRF", "set MOP.1.AMT 300", "action 257", "ok", "4",
                "set CRE.COD ACC001", slot(1, "101"), "set SAD.1.ASS.NBR 102", "set MOP.1.COD CSH", "set MOP.1.AMT 120.50",
                "action 257", "ok", "1", "show");
        // Each "[message] Printed to" line names one written file, captured in print order.
        Matcher printed = Pattern.compile("\\[message\\] Printed to (.*)").matcher(out);
        List<File> files = new ArrayList<File>();
        while (printed.find()) {
            files.add(new File(printed.group(1)));
        }
        try {
            // The receipt file name and IDE.YEA carry the current year, so it is computed at run
            // time.
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            // the third document is closed, the first one is kept with its number and date
            assertTrue(out, out.contains("Closed D_creditDeclIn.\n> show\n  IDE.COD = CUO01\n  IDE.YEA = " + year
                    + "\n  IDE.SER = C\n  IDE.NBR = 1\n  DAT = " + DateValue.today() + "\n"));
            assertTrue(out, Pattern.compile("\n  HWF = [0-9a-f]{64}\n  CRE.COD = ACC001\n  CRE.HOL = DEC001\n  CRE.FLG = D\n"
                    + "  CRE.NAM = Jane Doe \\(locked\\)\n").matcher(out).find());
            assertTrue(out, out.contains("  SAD.1.ASS.DAT = 2026-12-01\n  SAD.1.AMT = 250.0\n  SAD.1.MOD = IM 4\n"
                    + "  SAD.1.DEC.YEA = 2026\n  SAD.1.DEC.REF = R-88\n  SAD.1.DEC.COD = DEC001\n"));
            assertTrue(out, out.contains("[end] Store is done. (1 close, 4 close and start anew, other keeps the document)\n"
                    + "Closed D_creditDeclIn.\nOpened D_creditDeclIn (New), final actions: 257 Store;\n"));
            assertTrue(out, out.contains("> set SAD.1.ASS.NBR 101\n  ! SAD.1.CUO.COD: Declaration already paid\n"));
            // Only the kept first document is printed: first the PNG image, then the text receipt.
            assertEquals(out, 2, files.size());
            assertTrue(out, files.get(0).getName().matches("print-D_creditDeclIn-.*\\.png"));
            assertNotNull(ImageIO.read(files.get(0)));
            assertEquals("receipt-" + year + "-C-1.txt", files.get(1).getName());
            // The receipt totals 250.00 because the one declaration is 250.0 and the single cash
            // payment is 250.
            assertEquals("Receipt " + year + " C 1 of " + DateValue.today() + ", office CUO01\nAccount ACC001, Jane Doe\n"
                    + "Declaration CUO01 2026 L 101: 250.0\nPaid by CSH: 250\nTotal 250.00\n",
                    new String(Files.readAllBytes(files.get(1).toPath()), "UTF-8"));
        } finally {
            for (File f : files) {
                f.delete();
            }
        }
    }

    @Test
    public void theOfficeAccountAndHolderChecksRefuseUnknownCodes() throws Exception {
        // Steps through a warned office, an unknown account, a company holder and then wrong
        // holders. The last command opens a View document and sets CUO03 there.
        String out = Session.run(OPEN, "set IDE.COD CUO03", "set IDE.COD cuo02", "set CRE.COD ACC999",
                "set CRE.COD ACC002", "set CRE.HOL CMP001", "show", "set CRE.HOL CMP404", "set CRE.COD ACC003", "set CRE.HOL DEC404",
                "open un.accounts.creditDeclIn.D_creditDeclIn View", "set IDE.COD CUO03");
        // Here CUO03 draws only a warning, and the lowercase cuo02 is accepted silently.
        assertTrue(out, out.contains("> set IDE.COD CUO03\n  ! IDE.COD: Warning - You are not authorized to process this in this office \n"
                + "> set IDE.COD cuo02\n> set CRE.COD ACC999\n  ! CRE.COD: Account ACC999 does not exist\n> set CRE.COD ACC002\n"));
        assertTrue(out, out.contains("  CRE.COD = ACC002\n  CRE.HOL = CMP001\n  CRE.FLG = C\n  CRE.NAM = Acme Trading Ltd (locked)\n"
                + "  CRE.ADD = 4 Market Street, Capital City (locked)\n"));
        assertTrue(out, out.contains("CMP404\n  ! CRE.COD: Company code incorrect\n"));
        assertTrue(out, out.contains("  ! CRE.HOL: Declarant code incorrect\n> open"));
        // The endsWith check means setting CUO03 in the View document prints nothing.
        assertTrue(out, out.endsWith("(View), final actions: 257 Store;\n> set IDE.COD CUO03\n"));
    }

    @Test
    public void eachSlotRefusesDuplicatesAndDeclarationsItCannotPay() throws Exception {
        // Slot 2 first duplicates 101 and is erased. It then tries 999, which is unknown, and 103,
        // which belongs to another account. Slots 3 to 5 each meet a different payment refusal.
        // Switching the account to ACC002 then re-checks the slots already filled.
        String out = Session.run(OPEN, "set CRE.COD ACC001", slot(1, "101"), slot(2, "101"), "show", "set SAD.2.ASS.NBR 999",
                "set SAD.2.ASS.NBR 103", slot(3, "104"), slot(4, "105"), slot(5, "106"), "set CRE.COD ACC002", "show");
        assertTrue(out, out.contains("> set SAD.2.ASS.NBR 101\n[message] ERROR: Declaration assessment data cannot be duplicated\n\n"
                + "The last entered field will now be erased\n"));
        assertTrue(out, out.contains("  SAD.2.ASS.NBR = \n"));
        assertTrue(out, out.contains("> set SAD.2.ASS.NBR 999\n  ! SAD.2.CUO.COD: Declaration not assessed or declaration inexistent\n"));
        assertTrue(out, out.contains("> set SAD.2.ASS.NBR 103\n  ! CRE.COD: Declaration was not processed with this account code\n"));
        assertTrue(out, out.contains("  ! SAD.3.ASS.NBR: Declaration already paid\n"));
        assertTrue(out, out.contains("  ! SAD.4.ASS.NBR: Declaration cannot be paid, it must be refunded\n"));
        assertTrue(out, out.contains("  ! SAD.5.ASS.NBR: Declaration must be paid cash\n"));
        // After the switch, 101 is flagged for ACC002 and its amount reads 0.0, while 103, which
        // belongs to ACC002, shows 300.0.
        assertTrue(out, out.contains("  SAD.1.ASS.NBR = 101  ! Declaration was not processed with this account code\n"
                + "  SAD.1.ASS.DAT = 2026-12-01\n  SAD.1.AMT = 0.0\n"));
        assertTrue(out, out.contains("  SAD.2.ASS.NBR = 103\n  SAD.2.ASS.DAT = 2026-12-02\n  SAD.2.AMT = 300.0\n"));
    }

    @Test
    public void anUntouchedUnbalancedBlockedOrUnconfirmedDocumentIsNotStored() throws Exception {
        // MOP.2 repeats CSH and is cleared, and the CHQ on MOP.3 is blocked. Replacing it with TRF
        // 150 makes 100 + 150 match the declaration's 250.0, so the store reaches the
        // confirmation, which cancel stops.
        String out = Session.run(OPEN, "fire 1035", "action 257", "set CRE.COD ACC001", slot(1, "101"), "set MOP.1.COD CSH",
                "set MOP.2.COD CSH", "set MOP.3.COD CHQ", "set MOP.1.AMT 100", "action 257",
                "set MOP.3.COD TRF", "set MOP.3.AMT 150", "action 257", "cancel", "show");
        assertTrue(out, out.contains("> fire 1035\n[message] No stored document to print the receipt of\n"
                + "> action 257\n  ! IDE.COD: Nothing has been entered or changed\nStore stopped.\n"));
        assertTrue(out, out.contains("> set MOP.2.COD CSH\n[message] ERROR: Means of payment cannot be duplicated\n"));
        assertTrue(out, out.contains("  ! MOP.1.AMT: Means of payment total does not match declarations total\n"
                + "  ! MOP.3.COD: Means of payment is blocked\nStore stopped.\n"));
        assertTrue(out, out.contains("[Confirmation] Do you want to send this document? (ok/cancel)\nStore stopped.\n"));
        // IDE.NBR and DAT stay empty since nothing was stored, while WDE and the 64-hex HWF are
        // already filled.
        assertTrue(out, Pattern.compile("\n  IDE.NBR = \n  DAT = \n  WDE = \\S+\n  HWF = [0-9a-f]{64}\n").matcher(out).find());
        assertTrue(out, out.contains("  MOP.2.COD = \n"));
        assertFalse(out, out.contains("[end]"));
    }

    @Test
    public void theScreenOpensWithItsPage() {
        VD_creditDeclIn vd = new VD_creditDeclIn();
        vd.bind(new D_creditDeclIn());
        assertEquals(VP_creditDeclIn.class, vd.getSelectedForm().getSelectedPage().getClass());
    }
}
