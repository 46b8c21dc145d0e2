/*
 * Stand-in for the host program (not the real client): the program's start. It reads commands,
 * one a line, from standard input, with the server's data file as its argument, and opens
 * documents the way the real client does: D_x, then <package>.client.DC_x and VD_x by that
 * naming. With a display it shows the current document's screen in its window.
 */
package so.kernel.client;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.FinalAction;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.kernel.core.events.StartOperationEvent;
import so.kernel.server.Server;
import so.util.calendar.DateValue;
import un.adtcommons.client.visual.KVisualDocument;

public class DesktopMain extends JPanel implements KDocument.Host {

    private static final long serialVersionUID = 1L;

    private static DesktopMain instance;

    private final transient BufferedReader in;
    private final List<KDocument> documents = new ArrayList<KDocument>();
    private final Map<KDocument, KVisualDocument> screens = new HashMap<KDocument, KVisualDocument>();
    private JFrame frame;

    public DesktopMain(Reader commands) {
        in = new BufferedReader(commands);
        instance = this;
        if (!GraphicsEnvironment.isHeadless()) {
            frame = new JFrame("Accounts");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
    }

    public static DesktopMain sharedInstance() {
        return instance;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java -jar target/accounts.jar <server data file>");
            System.exit(2);
        }
        Server.load(new FileReader(args[0]));
        new DesktopMain(new InputStreamReader(System.in)).run();
        System.exit(0);
    }

    /** The next line of input, for a command or a dialog's answer; empty at the end. */
    public String readLine() {
        try {
            String line = in.readLine();
            return line == null ? "" : line;
        } catch (IOException ex) {
            return "";
        }
    }

    public void run() throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                execute(line);
            } catch (RuntimeException ex) {
                System.out.println("Error: " + ex);
            }
            showScreen();
        }
    }

    /** The current document: the one opened last and not closed. */
    public KDocument getDocument() {
        return documents.isEmpty() ? null : documents.get(documents.size() - 1);
    }

    private void execute(String line) {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        KDocument doc = getDocument();
        if (words[0].equals("open")) {
            String[] w = rest.split("\\s+");
            StringBuilder operation = new StringBuilder();
            DataSet keys = null;
            for (int i = 1; i < w.length; i++) {
                if (w[i].contains("=")) {
                    keys = keys == null ? new DataSet() : keys;
                    keys.path(w[i].substring(0, w[i].indexOf('=')), true).tryToSetContent(value(w[i].substring(w[i].indexOf('=') + 1)));
                } else {
                    operation.append(operation.length() == 0 ? "" : " ").append(w[i]);
                }
            }
            open(w[0], operation.toString(), keys);
        } else if (doc == null) {
            System.out.println("No document is open.");
        } else if (words[0].equals("set")) {
            String[] pv = rest.split("\\s+", 2);
            DataField f = doc.path(pv[0], false);
            if (f == null || !f.isEnabled()) {
                System.out.println(f == null ? "No field " + pv[0] : pv[0] + " is locked.");
                return;
            }
            f.tryToSetContent(value(pv.length > 1 ? pv[1] : ""));
            doc.fire(new KernelEvent(KernelEventConstants.DATA_VERIFY, f));
            printErrors(doc);
        } else if (words[0].equals("action")) {
            action(doc, Integer.parseInt(rest));
        } else if (words[0].equals("fire")) {
            doc.fire(new KernelEvent(Integer.parseInt(rest)));
        } else if (words[0].equals("show")) {
            for (DataField f : doc.getFields()) {
                System.out.println("  " + f.getPath() + " = " + f.getString("") + (f.isEnabled() ? "" : " (locked)")
                        + (f.getErrors().isEmpty() ? "" : "  ! " + String.join("; ", f.getErrors())));
            }
        } else {
            System.out.println("Unknown command: " + words[0]);
        }
    }

    private static Object value(String text) {
        DateValue date = DateValue.read(text);
        return date != null ? date : text;
    }

    /** Opens a document the way the real client does; with keys, the server loads it. */
    public KDocument open(String className, String operation, DataSet keys) {
        try {
            KDocument doc = keys == null ? (KDocument) Class.forName(className).newInstance() : Server.get().read(className, keys);
            if (doc == null) {
                System.out.println("Document not found.");
                return null;
            }
            doc.setOperationClassName(operation);
            doc.changeOriginalContent();
            doc.setHost(this);
            String name = doc.getClass().getSimpleName().replaceFirst("^D_", "");
            String client = doc.getClass().getPackage().getName() + ".client.";
            Object controller = make(client + "DC_" + name);
            initRules(controller, doc);
            KVisualDocument vd = (KVisualDocument) make(client + "VD_" + name);
            if (vd != null) {
                vd.bind(doc);
                screens.put(doc, vd);
                initRules(controller, doc, vd);
            }
            documents.add(doc);
            StringBuilder actions = new StringBuilder();
            for (FinalAction fa : doc.getFinalActions()) {
                actions.append(' ').append(fa.getID()).append(' ').append(fa.getHumanName()).append(';');
            }
            System.out.println("Opened " + doc.getClass().getSimpleName() + " (" + operation + "), final actions:" + actions);
            return doc;
        } catch (ReflectiveOperationException ex) {
            System.out.println("Cannot open " + className + ": " + ex);
            return null;
        }
    }

    private static Object make(String className) throws ReflectiveOperationException {
        try {
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }

    private static void initRules(Object controller, Object... args) throws ReflectiveOperationException {
        for (Method m : controller == null ? new Method[0] : controller.getClass().getDeclaredMethods()) {
            if (m.getName().equals("initRules") && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                m.invoke(controller, args);
            }
        }
    }

    /** Verifies the document, asks for the final action, has the server carry it out and fires OPERATION_DONE. */
    private void action(KDocument doc, int id) {
        FinalAction fa = doc.getFinalAction(id);
        if (fa == null) {
            System.out.println("No final action " + id + ".");
            return;
        }
        doc.setTransaction(fa);
        try {
            KernelEvent[] steps = {new KernelEvent(KernelEventConstants.DOCUMENT_ALWAYS_VERIFY),
                new KernelEvent(KernelEventConstants.DOCUMENT_VERIFY), new PrepareDocumentToSendEvent(fa)};
            for (KernelEvent e : steps) {
                doc.fire(e);
                boolean errors = printErrors(doc);
                if (e.isConsumed() || errors) {
                    System.out.println(fa.getHumanName() + " stopped.");
                    return;
                }
            }
            DataSet answer = Server.get().finalAction(doc, fa);
            doc.fire(new OperationDoneEvent(doc, fa, answer));
        } finally {
            doc.setTransaction(null);
        }
    }

    private static boolean printErrors(KDocument doc) {
        boolean any = false;
        for (DataField f : doc.getFields()) {
            for (String error : f.getErrors()) {
                System.out.println("  ! " + f.getPath() + ": " + error);
                any = true;
            }
        }
        return any;
    }

    /** Carries out closing a document and starting an operation. */
    public void handle(KernelEvent e) {
        if (e instanceof DoCloseEvent) {
            KDocument doc = e.getDocument();
            doc.close();
            documents.remove(doc);
            screens.remove(doc);
            System.out.println("Closed " + doc.getClass().getSimpleName() + ".");
        } else {
            StartOperationEvent start = (StartOperationEvent) e;
            open(start.getClassName(), start.getOperation(), start.getKeys());
        }
    }

    private void showScreen() {
        KVisualDocument vd = screens.get(getDocument());
        if (vd != null) {
            vd.refresh();
        }
        if (frame != null) {
            frame.setContentPane(vd != null ? vd : new JPanel());
            frame.setTitle(vd != null ? vd.getTitle() : "Accounts");
            frame.pack();
            frame.setVisible(true);
        }
    }
}
