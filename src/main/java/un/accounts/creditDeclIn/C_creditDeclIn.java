package un.accounts.creditDeclIn;

/**
 * Marks the classes of the credit declarations in document.
 */
public interface C_creditDeclIn {
}
