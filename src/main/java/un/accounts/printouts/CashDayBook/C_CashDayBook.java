package un.accounts.printouts.CashDayBook;

/**
 * Marks the classes of the CashDayBook printout.
 */
public interface C_CashDayBook {
}
