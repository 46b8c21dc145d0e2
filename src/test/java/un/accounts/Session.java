package un.accounts;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

import so.kernel.client.DesktopMain;
import so.kernel.server.Server;

/**
 * Runs console commands through the host stand-in on the sample data, as the README's start
 * command does, and returns what it printed.
 */
public final class Session {

    public static DesktopMain host;

    /**
     * The sample data is reloaded on every call, so each run starts from the same server state
     * whatever earlier runs stored.
     */
    public static String run(String... lines) throws IOException {
        Server.load(new FileReader("stubs/sample-data.txt"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Autoflush keeps every printed line in the buffer before it is read.
        System.setOut(new PrintStream(bytes, true));
        try {
            // The trailing newline ends the last command too. Lines that contain newlines become
            // several commands.
            host = new DesktopMain(new StringReader(String.join("\n", lines) + "\n"));
            host.run();
        } finally {
            // Restored in finally so a failing run does not leave System.out captured for later
            // tests.
            System.setOut(console);
        }
        return bytes.toString();
    }
}
