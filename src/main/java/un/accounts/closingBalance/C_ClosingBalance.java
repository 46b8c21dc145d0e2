package un.accounts.closingBalance;

/**
 * Marks the classes of the closing balance document.
 */
public interface C_ClosingBalance {
}
