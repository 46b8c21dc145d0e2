package un.accounts.printouts.MonthlyReport;

/**
 * Marks the classes of the MonthlyReport printout.
 */
public interface C_MonthlyReport {
}
