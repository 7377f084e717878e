package com.prinonex.common.ui.actions;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.openide.util.actions.SystemAction;

public class ReportBugActionTest {

    /**
     * The action hands its page to the system's opener. It runs in a child JVM whose PATH
     * starts with the stand-in opener (stubs/bin/xdg-open), which only records the URL. The child
     * is headless, so java.awt.Desktop cannot browse and the platform opener is used on every
     * machine: no real browser is started and the fixed host is never contacted.
     */
    @Test
    public void opensTheBugReportPage() throws Exception {
        File record = new File("opened-urls.txt").getAbsoluteFile();
        record.delete();
        File stubBin = new File(System.getProperty("basedir"), "../stubs/bin").getCanonicalFile();
        ProcessBuilder pb = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), ReportBugActionTest.class.getName());
        pb.environment().put("PATH", stubBin + File.pathSeparator + System.getenv("PATH"));
        pb.environment().put("OPENED_URLS_FILE", record.getPath());
        Process p = pb.inheritIO().start();
        p.waitFor(60, TimeUnit.SECONDS);
        List<String> opened = Files.readAllLines(record.toPath());
        assertEquals(Arrays.asList(SystemAction.get(ReportBugAction.class).getSupportURL()), opened);
    }

    public static void main(String[] args) {
        SystemAction.get(ReportBugAction.class).performAction();
        System.exit(0);
    }
}
