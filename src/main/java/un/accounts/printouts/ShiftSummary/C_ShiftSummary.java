package un.accounts.printouts.ShiftSummary;

/**
 * Marks the classes of the ShiftSummary printout.
 */
public interface C_ShiftSummary {
}
