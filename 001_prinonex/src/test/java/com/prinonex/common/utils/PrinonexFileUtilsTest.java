/*
 * Drives PrinonexFileUtils end to end, including its modal Swing dialogs. A background thread
 * waits for each dialog to show and answers it on the event thread, while the test blocks in the
 * call that opened it. Also checks zipping, project XML save and load, directory copy and string
 * replacement.
 */
package com.prinonex.common.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.Consumer;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.prinonex.dataorg.GenericProject;

import static org.junit.Assert.*;

public class PrinonexFileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Searches nested containers depth first and returns the first component of the type, or null.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Acts, on the event thread, on the first showing window that holds a component of the type. */
    private static <T> void whenShown(Class<T> type, Consumer<T> action) {
        // Polls up to 100 times, 100 ms apart, so about ten seconds, then gives up without acting.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    T c = w.isShowing() ? find(w, type) : null;
                    if (c != null && ((Component) c).isShowing()) {
                        SwingUtilities.invokeLater(() -> action.accept(c));
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // Daemon, so a dialog that never shows cannot keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    private File saveAs(File dir, String typed, Integer answer) throws Exception {
        // This must be scheduled before the modal call below, which blocks until the chooser is
        // approved. The overwrite question is watched for only once the chooser has shown.
        whenShown(JFileChooser.class, fc -> {
            if (answer != null) {
                whenShown(JOptionPane.class, op -> op.setValue(answer));
            }
            fc.setSelectedFile(new File(dir, typed));
            fc.approveSelection();
        });
        // The typed name comes back with .docx appended.
        return PrinonexFileUtils.getInstance().showWordSaveDialog("Save Report");
    }

    /** Report dialog with the overwrite question; zip; project XML; version check; copy. */
    @Test
    public void reportDialogZipProjectAndCopy() throws Exception {
        JFrame owner = new JFrame();
        File dir = tmp.newFolder("reports");
        File existing = new File(dir, "report.docx");
        FileUtils.writeStringToFile(existing, "old", StandardCharsets.UTF_8);
        PrinonexFileUtils utils = PrinonexFileUtils.getInstance();
        // Declining to overwrite report.docx gives null and accepting returns the existing file.
        // No overwrite question is expected for a new name.
        assertNull(saveAs(dir, "report", JOptionPane.NO_OPTION));
        assertEquals(existing, saveAs(dir, "report", JOptionPane.YES_OPTION));
        assertEquals(new File(dir, "new.docx"), saveAs(dir, "new", null));
        String[] warning = new String[1];
        whenShown(JOptionPane.class, op -> {
            warning[0] = String.valueOf(op.getMessage());
            op.setValue(JOptionPane.OK_OPTION);
        });
        // The warning is expected to name the version the project was created with.
        utils.compareProjectVersions(owner, "1.0", "2.0");
        assertTrue(warning[0], warning[0].contains("Project was created using 1.0"));
        owner.dispose();

        File well = tmp.newFolder("well");
        FileUtils.writeStringToFile(new File(well, "logs/gr.las"), "las", StandardCharsets.UTF_8);
        File zip = new File(tmp.getRoot(), "well.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entry names are relative to the second argument, so they begin with well/.
            utils.zip(well, tmp.getRoot(), zos);
        }
        File zip2 = new File(tmp.getRoot(), "r.zip");
        // Each file is stored under its bare name; a missing source raises IOException.
        utils.saveZipFile(zip2, new File[]{existing});
        try {
            utils.saveZipFile(new File(tmp.getRoot(), "m.zip"), new File[]{new File(dir, "removed.docx")});
            fail("a missing source is reported");
        } catch (IOException expected) {
        }
        try (ZipFile z = new ZipFile(zip); ZipFile z2 = new ZipFile(zip2)) {
            assertEquals("well/logs/gr.las", Collections.list(z.entries()).get(0).getName());
            assertNotNull(z2.getEntry("report.docx"));
        }

        GenericProject project = new GenericProject();
        project.setFormations(new String[]{"Top", "Base"});
        File xml = new File(tmp.getRoot(), "p.xml");
        utils.saveProjectToXML(project, new Class[]{GenericProject.class}, xml);
        try (FileInputStream in = new FileInputStream(xml)) {
            assertArrayEquals(new String[]{"Top", "Base"}, utils.readProjectFileFromXML(in, new Class[]{GenericProject.class}).getFormations());
        }
        try {
            // Saving onto a folder raises IOException. Whatever happens, finally deletes any file
            // named temp in the working directory.
            utils.saveProjectToXML(project, new Class[]{GenericProject.class}, dir);
            fail("a project saved onto a folder is reported");
        } catch (IOException expected) {
        } finally {
            new File("temp").delete();
        }

        File copy = new File(tmp.getRoot(), "copy/well");
        // The parent folder copy does not exist beforehand and is created.
        utils.copyDirectory(well, copy);
        assertEquals("las", FileUtils.readFileToString(new File(copy, "logs/gr.las"), StandardCharsets.UTF_8));
        // Every occurrence is replaced, not just the first.
        assertEquals("a+b+c", utils.replace("a-b-c", "-", "+"));
    }
}
