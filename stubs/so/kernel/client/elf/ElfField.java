/* Stand-in for the client framework (not the real one): a text field of a screen. */
package so.kernel.client.elf;

import javax.swing.JTextField;

public class ElfField extends JTextField {

    private static final long serialVersionUID = 1L;
}
