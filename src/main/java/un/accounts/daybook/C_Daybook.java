package un.accounts.daybook;

/**
 * Marks the classes of the daybook.
 */
public interface C_Daybook {
}
