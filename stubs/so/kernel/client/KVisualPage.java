/* Stand-in for the client framework (not the real one): a page of the kernel's screens. */
package so.kernel.client;

public class KVisualPage extends VisualPage {

    private static final long serialVersionUID = 1L;
}
