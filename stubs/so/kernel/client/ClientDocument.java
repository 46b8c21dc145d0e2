/* Stand-in for the client framework (not the real one): the base of every document controller. */
package so.kernel.client;

public abstract class ClientDocument {
}
