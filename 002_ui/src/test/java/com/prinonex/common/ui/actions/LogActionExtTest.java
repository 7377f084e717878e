/*
 * Checks that the log action copies the program log's text to standard output, which the test
 * captures, with an "[IDE Log]" tag. It writes a one-line log under a relative nbuser directory
 * and points the netbeans.user property at that directory. It then runs the action while
 * System.out is redirected into a buffer. The finally block restores stdout and clears the
 * property so later tests in the same JVM see neither change.
 */
package com.prinonex.common.ui.actions;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class LogActionExtTest {

    /**
     * The action shows the program log (user dir/var/log/messages.log) in the "IDE Log"
     * output tab; without an output window, the platform's default output writes it to stdout.
     */
    @Test
    public void showsTheProgramLog() throws Exception {
        File log = new File("nbuser/var/log/messages.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "INFO: well W-17 imported\n".getBytes("UTF-8"));
        System.setProperty("netbeans.user", new File("nbuser").getAbsolutePath());
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush is on so each line the action prints reaches the buffer at once, where the
        // polling loop can see it.
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            new LogActionExt().actionPerformed(null);
            // Polls at most 100 times at 100 ms, about ten seconds, and stops as soon as the well
            // name appears, since the text may be printed after actionPerformed returns.
            for (int i = 0; i < 100 && !captured.toString("UTF-8").contains("W-17"); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(out);
            System.clearProperty("netbeans.user");
        }
        String shown = captured.toString("UTF-8");
        assertTrue(shown, shown.contains("INFO: well W-17 imported"));
        assertTrue(shown, shown.contains("[IDE Log]"));
    }
}
