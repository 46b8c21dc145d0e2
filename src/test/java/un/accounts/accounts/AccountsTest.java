/*
 * Runs console-driven tests of the credit, refund and closing-balance account documents through
 * Session. Each test passes a list of commands (open, set, show, action, ok or cancel) and checks
 * the printed transcript for refusals, filled and locked fields, numbering and balances. One test
 * binds the credit screen to a fresh document instead.
 */
package un.accounts.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.Test;

import un.accounts.Session;
import un.accounts.creditAccount.D_creditAccount;
import un.accounts.creditAccount.client.VD_creditAccount;
import un.accounts.creditAccount.client.VP_creditAccount;

public class AccountsTest {

    private static final String CREDIT = "open un.accounts.creditAccount.D_creditAccount New";
    private static final String REFUND = "open un.accounts.refundAccount.D_refundAccount New";
    /**
     * Ends with "CRE.COD=" so a test appends the account code and opens the closing balance by
     * that key.
     */
    private static final String CLOSING = "open un.accounts.closingBalance.D_ClosingBalance Closing CRE.COD=";

    @Test
    public void aCreditIsStoredAndTheBalanceGrowsByTheAmount() throws Exception {
        // CUO03 is refused first, then cuo01 is accepted. After action 257 stores the credit,
        // setting CRE.COD to ACC001 again reloads the account so the new balance can be read.
        String out = Session.run(CREDIT, "set IDE.COD CUO03", "set IDE.COD cuo01", "set CRE.COD ACC001", "set CRE.HOL DEC001",
                "set BAL.AMT 250.50", "show", "action 257", "set CRE.COD ACC001", "show");
        assertTrue(out, out.contains("> set IDE.COD CUO03\n  ! IDE.COD: You are not authorized at this customs office\n> set IDE.COD cuo01\n> "));
        assertTrue(out, out.contains("  CRE.COD = ACC001\n  CRE.HOL = DEC001\n  CRE.FLG = D\n  CRE.NAM = Jane Doe (locked)\n"
                + "  CRE.ADD = 12 Harbour Road, Port Town (locked)\n  BAL.PRE = 1500.0\n"));
        String today = LocalDate.now().toString();
        // IDE.YEA is the first four characters of today's ISO date. After the first store the
        // series is C and the number is 1.
        assertTrue(out, out.contains("  IDE.YEA = " + today.substring(0, 4) + "\n  IDE.SER = C\n  IDE.NBR = 1\n  DAT = " + today + "\n"));
        // The previous balance 1500.0 plus the credited 250.50 gives the 1750.5 read back once the
        // account is reloaded.
        assertTrue(out, out.endsWith("  BAL.PRE = 1750.5\n  BAL.AMT = 250.50\n"));
    }

    @Test
    public void aRefundIsStoredAndTakesTheAmountOffTheBalance() throws Exception {
        // Series R and the CMP001 holder flagged C separate the refund from the credit above.
        String out = Session.run(REFUND, "set CRE.COD ACC002", "set CRE.HOL CMP001", "set BAL.AMT 300", "action 257",
                "set CRE.COD ACC002", "show");
        assertTrue(out, out.contains("  IDE.SER = R\n  IDE.NBR = 1\n"));
        assertTrue(out, out.contains("  CRE.HOL = CMP001\n  CRE.FLG = C\n  CRE.NAM = Acme Trading Ltd (locked)\n"));
        // After 300 is refunded and the account reloaded, BAL.PRE reads 500.0.
        assertTrue(out, out.endsWith("  BAL.PRE = 500.0\n  BAL.AMT = 300\n"));
    }

    @Test
    public void aClosingBalanceIsConfirmedAndThenRefusedForWantOfUnpaidDeclarations() throws Exception {
        // ACC999 cannot be opened by key. For ACC002 the first action 258 is cancelled and the
        // second is confirmed with ok. Reopening ACC002 then shows IDE.TOT.SAD at 0, so the next
        // attempt is refused.
        String out = Session.run(CLOSING + "ACC999", CLOSING + "ACC002", "show", "action 258", "cancel", "action 258", "ok",
                CLOSING + "ACC002", "show", "action 258");
        assertTrue(out, out.contains("Document not found."));
        assertTrue(out, out.contains("  CRE.COD = ACC002\n  CRE.HOL = CMP001\n  CRE.FLG = C\n  CRE.NAM = Acme Trading Ltd\n"
                + "  CRE.ADD = 4 Market Street, Capital City\n  IDE.TOT.SAD = 1\n"));
        String ask = "[Confirmation] Do you really want to do a closing balance on this account? (ok/cancel)\n";
        assertTrue(out, out.contains("> action 258\n" + ask + "Closing balance stopped.\n> action 258\n" + ask + "> open"));
        assertTrue(out, out.endsWith("  IDE.TOT.SAD = 0\n> action 258\n[message] Closing balance not possible, no declaration to be paid\n"
                + "Closing balance stopped.\n"));
    }

    @Test
    public void theCreditScreenOpensWithItsPage() {
        VD_creditAccount vd = new VD_creditAccount();
        vd.bind(new D_creditAccount());
        assertEquals(VP_creditAccount.class, vd.getSelectedForm().getSelectedPage().getClass());
    }

    @Test
    public void anUnknownAccountIsBlankedWithTheServersMessageAndStopsTheStore() throws Exception {
        String blank = "  CRE.HOL = \n  CRE.FLG = \n  CRE.NAM = \n  CRE.ADD = \n  BAL.PRE = 0.0\n";
        String out = Session.run(CREDIT, "set CRE.COD ACC001", "set CRE.COD ACC999", "show", "action 257",
                REFUND, "set CRE.COD ACC002", "set CRE.COD ACC999", "show", "action 257",
                CLOSING + "ACC002", "set CRE.COD ACC999", "show");
        // Splitting on a text that occurs n times, with more output after it, gives n+1 pieces. So
        // 4 means the unknown-account error appeared in all three documents. The 3s mean the
        // blanked fields and "Store stopped." each appeared twice, once for the credit and once
        // for the refund.
        assertEquals(out, 4, out.split("  CRE.COD = ACC999  ! Account ACC999 does not exist").length);
        assertEquals(out, 3, out.split(blank).length);
        assertEquals(out, 3, out.split("Store stopped.").length);
        // On the closing balance the holder fields are blanked but IDE.TOT.SAD stays at 1.
        assertTrue(out, out.endsWith("! Account ACC999 does not exist\n  CRE.HOL = \n  CRE.FLG = \n  CRE.NAM = \n  CRE.ADD = \n  IDE.TOT.SAD = 1\n"));
    }

    @Test
    public void anUnknownHolderIsFlaggedAndNothingIsFilled() throws Exception {
        // A DEC code is tried against a company account and a CMP code against a declarant
        // account, and each must be flagged without any "Error" in the output.
        String out = Session.run(CREDIT, "set CRE.COD ACC003", "set CRE.HOL DEC404", "set CRE.COD ACC002", "set CRE.HOL CMP999",
                REFUND, "set CRE.COD ACC003", "set CRE.HOL DEC404", "show",
                CLOSING + "ACC002", "set CRE.HOL CMP999", "show");
        assertFalse(out, out.contains("Error"));
        assertTrue(out, out.contains("R_ChkCmp perform function \n  ! CRE.HOL: Declarant code incorrect\n"));
        assertTrue(out, out.contains("R_ChkCmp apply source: {COD=CMP999 DAT=2"));
        assertTrue(out, out.contains("  ! CRE.COD: Company code incorrect\n"));
        assertTrue(out, out.contains("  CRE.COD = ACC003  ! Declarant code incorrect\n  CRE.HOL = DEC404\n  CRE.FLG = D\n  CRE.NAM = \n"));
        // On the closing balance the wrong holder is reported on CRE.HOL itself, while NAM and ADD
        // stay empty.
        assertTrue(out, out.endsWith("  CRE.HOL = CMP999  ! Account holder incorrect\n  CRE.FLG = C\n  CRE.NAM = \n  CRE.ADD = \n  IDE.TOT.SAD = 1\n"));
    }
}
