package un.accounts.refundAccount;

/**
 * Marks the classes of the refund account document.
 */
public interface C_refundAccount {
}
