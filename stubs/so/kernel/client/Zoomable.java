/* Stand-in for the client framework (not the real one): marks a screen that may be zoomed. */
package so.kernel.client;

public interface Zoomable {
}
