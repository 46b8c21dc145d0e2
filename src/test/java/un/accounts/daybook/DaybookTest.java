/*
 * Runs console-driven tests of the daybook document: opening, changing shift, closing temporarily
 * and permanently, and the refusals, plus one check of the screen's forms and shift pages. TODAY
 * and STAMP match the dates and times written during the run, so the checks hold on any day.
 */
package un.accounts.daybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import so.kernel.core.KernelEvent;
import un.accounts.Session;
import un.accounts.daybook.client.VD_Daybook;
import un.accounts.daybook.client.VP_Daybook;

public class DaybookTest {

    private static final String OPEN = "open un.accounts.daybook.D_Daybook Open Daybook";
    /**
     * Completed by each test with a mode and key fields, such as "Change Shift CUO.COD=CUO02
     * CDB.DOO=2026-12-05".
     */
    private static final String KEYS = "open un.accounts.daybook.D_Daybook ";
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * A regex for today's date, a space, an hh:mm:ss time and the line end, used inside matches
     * over the whole transcript.
     */
    private static final String STAMP = TODAY + " \\d\\d:\\d\\d:\\d\\d\n";

    @Test
    public void openingStartsThePermanentCloseOfTheClosedDaybookAndCopiesTheOpeningStamps() throws Exception {
        // Opening CUO01 and keeping the document with 0 also opens the permanent close of its
        // daybook from 2026-12-02. Action 258 answered with 1 closes that and leaves the new
        // daybook dated today on show.
        String out = Session.run(OPEN, "set CUO.COD CUO01", "action 257", "0", "show", "action 258", "1", "show");
        assertTrue(out, out.contains("Opened D_Daybook (Close Daybook - permanently), final actions: 257 Open; 258 Close; 262 Change shift;\n"
                + "[end] Open is done."));
        assertTrue(out, out.contains("  CUO.COD = CUO01\n  CDB.DOO = 2026-12-02\n"));
        assertTrue(out, out.contains("Closed D_Daybook.\n> show\n  CUO.COD = CUO01\n  CDB.DOO = " + TODAY + "\n"));
        assertTrue(out, out.matches("(?s).*ITM.1.SDB.DOO = " + TODAY + "\n  ITM.1.SDB.TOO = " + STAMP + ".*"));
    }

    @Test
    public void changingShiftClosesTheNextToLastShiftAndOpensTheLast() throws Exception {
        // Event 2034 is fired before the shift change. In the screen test below, firing it is
        // followed by the shifts form showing two shift pages.
        String out = Session.run(KEYS + "Change Shift CUO.COD=CUO02 CDB.DOO=2026-12-05", "fire 2034", "action 262", "0", "show");
        assertTrue(out, out.contains("[end] Change shift is done."));
        // Shift 1 gets today's closing date and time, and shift 2, ranked 2, gets today's opening
        // date and time.
        assertTrue(out, out.matches("(?s).*ITM.1.SDB.DOC = " + TODAY + "\n  ITM.1.SDB.TOC = " + STAMP
                + "  ITM.2.RNK = 2\n.*ITM.2.SDB.DOO = " + TODAY + "\n  ITM.2.SDB.TOO = " + STAMP + ".*"));
    }

    @Test
    public void closingCopiesTheClosingStampsAndAPermanentCloseIsNotStartedAgain() throws Exception {
        String out = Session.run(KEYS + "Close Daybook CUO.COD=CUO02 CDB.DOO=2026-12-05", "action 258", "0", "show",
                KEYS + "Close Daybook - permanently CUO.COD=CUO01 CDB.DOO=2026-12-02", "action 258", "0", "show",
                OPEN, "set CUO.COD CUO01", "action 257", "4");
        assertTrue(out, out.matches("(?s).*CDB.DOC = " + TODAY + "\n.*ITM.1.SDB.DOC = " + TODAY + "\n  ITM.1.SDB.TOC = " + STAMP + ".*"));
        // After the permanent close, the closing date reads 2026-12-02, the same as the opening
        // date, not today.
        assertTrue(out, out.contains("  CDB.DOO = 2026-12-02\n  CDB.DOC = 2026-12-02\n"));
        // A split count of 2 means the permanent-close mode was opened once, by key. The later
        // open of CUO01 closes with 4 and starts a plain Open Daybook instead.
        assertEquals(out, 2, out.split("\\(Close Daybook - permanently\\)").length);
        assertTrue(out, out.endsWith("[end] Open is done. (1 close, 4 close and start anew, other keeps the document)\n"
                + "Closed D_Daybook.\nOpened D_Daybook (Open Daybook), final actions: 257 Open; 258 Close; 262 Change shift;\n"));
    }

    @Test
    public void theScreenOpensWithItsGeneralAndShiftsFormsOneShiftPageEach() {
        D_Daybook doc = new D_Daybook();
        VD_Daybook vd = new VD_Daybook();
        vd.bind(doc);
        doc.fire(new KernelEvent(2034));
        assertEquals(VP_Daybook.class, vd.getSelectedForm().getSelectedPage().getClass());
        // The view's first component is the tabbed pane of forms. Selecting the second form
        // exposes its own tabbed pane with one tab per shift.
        JTabbedPane forms = (JTabbedPane) vd.getComponent(0);
        assertEquals("General", forms.getTitleAt(0));
        assertEquals("Shifts", forms.getTitleAt(1));
        forms.setSelectedIndex(1);
        JTabbedPane shifts = (JTabbedPane) vd.getSelectedForm().getComponent(0);
        assertEquals(2, shifts.getTabCount());
        assertEquals("Shift Number 1", title(shifts.getComponentAt(0)));
        assertEquals("Shift Number 2", title(vd.getSelectedForm().getSelectedPage()));
    }

    /**
     * Returns the title of the first direct child whose border is titled, or null when there is
     * none.
     */
    private static String title(Component page) {
        for (Component c : ((JComponent) page).getComponents()) {
            if (c instanceof JComponent && ((JComponent) c).getBorder() instanceof TitledBorder) {
                return ((TitledBorder) ((JComponent) c).getBorder()).getTitle();
            }
        }
        return null;
    }

    @Test
    public void anOfficeOutsideTheListAnOpenDaybookOrOneOpenedThatDayIsRefused() throws Exception {
        // CUO03 is refused outright. CUO02 is accepted, but its daybook is still open. CUO01 with
        // 2026-12-02 names a daybook that already exists.
        String out = Session.run(OPEN, "set CUO.COD CUO03", "set CUO.COD CUO02", "action 257",
                "set CUO.COD CUO01", "set CDB.DOO 2026-12-02", "action 257");
        assertTrue(out, out.contains("> set CUO.COD CUO03\n  ! CUO.COD: You are not authorized at this customs office\n> set CUO.COD CUO02\n> "));
        assertTrue(out, out.contains("[message] ERROR: Day Book is already open\nOpen stopped.\n"));
        assertTrue(out, out.contains("  ! CUO.COD: ERROR: Day Book already exists\nOpen stopped.\n"));
        assertFalse(out, out.contains("[end]"));
    }
}
