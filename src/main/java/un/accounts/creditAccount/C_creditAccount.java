package un.accounts.creditAccount;

/**
 * Marks the classes of the credit account document.
 */
public interface C_creditAccount {
}
