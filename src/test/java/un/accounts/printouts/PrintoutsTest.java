/*
 * Drives the four printout documents (shift summary, cash daybook, monthly report, cashier
 * summary) through scripted command sessions and checks the transcript that Session.run returns.
 * Each test opens documents with an "open <class> <operation>" command, sets fields, and fires
 * final action 257. It then looks in the text for report lines, field warnings or close messages.
 * The last test binds each screen to a fresh document and checks which page it shows first.
 */
package un.accounts.printouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import so.kernel.core.KDocument;
import un.accounts.Session;
import un.accounts.printouts.CashDayBook.D_CashDayBook;
import un.accounts.printouts.CashDayBook.client.VD_CashDayBook;
import un.accounts.printouts.CashDayBook.client.VP_CashDayBook;
import un.accounts.printouts.CashierSummary.D_CashierSummary;
import un.accounts.printouts.CashierSummary.client.VD_CashierSummary;
import un.accounts.printouts.CashierSummary.client.VP_CashierSummary;
import un.accounts.printouts.MonthlyReport.D_MonthlyReport;
import un.accounts.printouts.MonthlyReport.client.VD_MonthlyReport;
import un.accounts.printouts.MonthlyReport.client.VP_MonthlyReport;
import un.accounts.printouts.ShiftSummary.D_ShiftSummary;
import un.accounts.printouts.ShiftSummary.client.VD_ShiftSummary;
import un.accounts.printouts.ShiftSummary.client.VP_ShiftSummary;
import un.adtcommons.client.visual.KVisualDocument;

public class PrintoutsTest {

    /**
     * Each open command gives the document class and then the operation: the shift summary and the
     * daybook use New, while the monthly report and the cashier summary use Report.
     */
    private static final String SHIFT = "open un.accounts.printouts.ShiftSummary.D_ShiftSummary New";
    private static final String DAYBOOK = "open un.accounts.printouts.CashDayBook.D_CashDayBook New";
    private static final String MONTHLY = "open un.accounts.printouts.MonthlyReport.D_MonthlyReport Report";
    private static final String CASHIER = "open un.accounts.printouts.CashierSummary.D_CashierSummary Report";

    @Test
    public void shiftSummaryIsPrintedWithTheShiftsClosingDate() throws Exception {
        // DOC is never set by this script, yet the expected report line carries DOC=2026-12-02,
        // the same date as DAT, so the document fills it in itself.
        String out = Session.run(SHIFT, "set CUO.COD CUO01", "set DAT 2026-12-02", "set SFT 1", "set NBR.MEA true", "action 257");
        assertTrue(out, out.contains("[report] D_ShiftSummary (New): CUO.COD=CUO01 DAT=2026-12-02 SFT=1 DOC=2026-12-02 NBR.MEA=true"));
        // The done message and the close must come on consecutive lines, so the document closes
        // right after the request ends.
        assertTrue(out, out.contains("Request is done.\nClosed D_ShiftSummary."));
    }

    @Test
    public void cashDaybookIsPrintedWithTheDaybooksClosingDate() throws Exception {
        String out = Session.run(DAYBOOK, "set CUO.COD CUO01", "set DAT 2026-12-02", "set NBR.BUD true", "action 257");
        assertTrue(out, out.contains("[report] D_CashDayBook (New): CUO.COD=CUO01 DAT=2026-12-02 DOC=2026-12-02 NBR.BUD=true"));
        assertTrue(out, out.contains("Request is done.\nClosed D_CashDayBook."));
    }

    @Test
    public void monthlyReportAndCashierSummaryArePrinted() throws Exception {
        // The monthly report gets lowercase cuo02, and the expected report line keeps it
        // lowercase, so the office code reaches the report exactly as typed.
        String out = Session.run(MONTHLY, "set CUO.COD cuo02", "set RPT.BUD true", "action 257",
                CASHIER, "set CUO.COD CUO02", "set RPT.TYP true", "action 257");
        assertTrue(out, out.contains("[report] D_MonthlyReport (Report): CUO.COD=cuo02 RPT.BUD=true"));
        assertTrue(out, out.contains("[report] D_CashierSummary (Report): CUO.COD=CUO02 RPT.TYP=true"));
        // The Report operations print "Print is done.", while the New operations in the tests
        // above print "Request is done.".
        assertTrue(out, out.contains("Print is done.\nClosed D_MonthlyReport."));
        assertTrue(out, out.contains("Print is done.\nClosed D_CashierSummary."));
    }

    @Test
    public void anOfficeOutsideTheUsersListIsRefusedUnderItsOperationOnly() throws Exception {
        // CUO03 is set five times: on the shift summary, the daybook, the monthly report under
        // Report, and the cashier summary, and finally on a monthly report opened under New.
        String out = Session.run(SHIFT, "set CUO.COD CUO03", DAYBOOK, "set CUO.COD CUO03", MONTHLY, "set CUO.COD CUO03",
                CASHIER, "set CUO.COD CUO03", "set RPT.TYP true", "action 257",
                "open un.accounts.printouts.MonthlyReport.D_MonthlyReport New", "set CUO.COD CUO03");
        // Splitting gives one piece more than there are matches, so 5 pieces mean four warnings,
        // one for each of the first four documents. The fifth set, on the New monthly report,
        // draws none.
        assertEquals(out, 5, out.split("> set CUO.COD CUO03\n  ! CUO.COD: Warning - You are not authorized").length);
        // The cashier summary still holds the CUO03 warning when action 257 runs, so the print is
        // expected to halt before it reaches the report.
        assertTrue(out, out.contains("Print stopped."));
        // The transcript must end with the echoed set, with nothing after it. This proves that the
        // New monthly report, which offers 257 Print, accepts CUO03.
        assertTrue(out, out.endsWith("(New), final actions: 257 Print;\n> set CUO.COD CUO03\n"));
    }

    @Test
    public void theDaybookLookupRefusesAMissingDaybookOrShift() throws Exception {
        // The shift summary tries date 2026-12-09 with shift 1, then 2026-12-02 with shift 2. The
        // daybook then asks again for 2026-12-09 at CUO01. The expected messages put each failed
        // lookup on the field that caused it.
        String out = Session.run(SHIFT, "set CUO.COD CUO01", "set DAT 2026-12-09", "set SFT 1", "set DAT 2026-12-02", "set SFT 2",
                DAYBOOK, "set CUO.COD CUO01", "set DAT 2026-12-09", "show");
        assertTrue(out, out.contains("  ! DAT: No cash daybook found for this date at this custom office"));
        assertTrue(out, out.contains("  ! SFT: Shift 2 not found."));
        // The show line for DOC ends right after " = ", so the failed lookup leaves DOC empty
        // instead of filling it.
        assertTrue(out, out.contains("  DOC = \n"));
    }

    @Test
    public void aRequestWithNoOptionOrABudgetWithoutClosedDaybookIsRefused() throws Exception {
        // There are three refusals. The shift summary is printed with no option selected. The
        // daybook for CUO02 on 2026-12-05 has the budget option on, then the same daybook is
        // printed again with that option cleared.
        String out = Session.run(SHIFT, "set CUO.COD CUO01", "action 257",
                DAYBOOK, "set CUO.COD CUO02", "set DAT 2026-12-05", "set NBR.BUD true", "action 257",
                "set NBR.BUD false", "action 257");
        assertTrue(out, out.contains("  ! NBR.MEA: Either type of operation or means of payment must be selected"));
        assertTrue(out, out.contains("  ! DAT: No closed cash daybook found for this date at this custom office"));
        assertTrue(out, out.contains("  ! NBR.BUD: Either type of operation or means of payment or budget account must be selected"));
        // None of the three actions may reach the report stage.
        assertFalse(out, out.contains("[report]"));
    }

    @Test
    public void eachScreenOpensWithItsPage() {
        // The three arrays run in parallel: index i pairs a screen with a fresh document and with
        // the page class that screen is expected to show first.
        KVisualDocument[] screens = {new VD_ShiftSummary(), new VD_CashDayBook(), new VD_MonthlyReport(), new VD_CashierSummary()};
        KDocument[] docs = {new D_ShiftSummary(), new D_CashDayBook(), new D_MonthlyReport(), new D_CashierSummary()};
        Class<?>[] pages = {VP_ShiftSummary.class, VP_CashDayBook.class, VP_MonthlyReport.class, VP_CashierSummary.class};
        for (int i = 0; i < screens.length; i++) {
            screens[i].bind(docs[i]);
            assertEquals(pages[i], screens[i].getSelectedForm().getSelectedPage().getClass());
        }
    }
}
