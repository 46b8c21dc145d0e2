package un.accounts.printouts.CashierSummary;

/**
 * Marks the classes of the CashierSummary printout.
 */
public interface C_CashierSummary {
}
