/* Stand-in for the client framework's printing (not the real one): writes the selected page as a PNG file and says its name. */
package so.kernel.core.client.rules;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.VisualPage;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;
import un.adtcommons.client.visual.KVisualDocument;

public class KR_PrintWYSIWYG extends Rule {

    private final KVisualDocument vd;

    public KR_PrintWYSIWYG(KVisualDocument vd) {
        this.vd = vd;
    }

    protected void apply(KernelEvent e) {
        VisualPage page = vd.getSelectedForm().getSelectedPage();
        vd.refresh();
        page.setSize(page.getPreferredSize());
        BufferedImage image = new BufferedImage(page.getWidth(), page.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        page.printAll(g);
        g.dispose();
        File file = new File("print-" + vd.getDocument().getClass().getSimpleName() + "-" + System.currentTimeMillis() + ".png");
        try {
            ImageIO.write(image, "png", file);
            KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), IntlObj.createMessage("un.asyacc", "Printed to") + " " + file.getAbsolutePath());
        } catch (IOException ex) {
            KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), ex.getMessage());
        }
    }
}
