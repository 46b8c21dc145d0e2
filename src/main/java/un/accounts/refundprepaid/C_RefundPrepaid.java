package un.accounts.refundprepaid;

/**
 * Marks the classes of the refund-prepaid declaration receipt.
 */
public interface C_RefundPrepaid {
}
