/*
 * Shows Swing save and open dialogs through one shared file chooser, and provides helpers to zip
 * and copy files, save and load a GenericProject as JAXB XML, and read the software version.
 * getInstance lazily builds the single object, whose init creates four extension filters and the
 * chooser. Each dialog method clears the chooser's filters, installs its own, and shows the dialog
 * over the first open window. The save variants may then append the chosen filter's extension and
 * may ask before overwriting through approveOverwrite. The chooser is shared, so the directory
 * browsed in one dialog carries over to the next.
 */
package com.prinonex.common.utils;

import com.prinonex.dataorg.GenericProject;
import com.prinonex.util.ExtensionFileFilter;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.FileUtils;
import org.openide.util.NbBundle;

public class PrinonexFileUtils {

    /**
     * The one shared instance, null until getInstance first creates it.
     */
    private static PrinonexFileUtils singleton = null;
    /**
     * These filters are built once in init and reused by every dialog; each pairs one extension
     * with a label such as "Report - PDF File (*.pdf)".
     */
    private ExtensionFileFilter pdfFilter = null;
    private ExtensionFileFilter wordFilter = null;
    private ExtensionFileFilter wordDocFilter = null;
    private ExtensionFileFilter jpegFilter = null;
    /**
     * Shared by all dialog methods, so each must reset the choosable filters before showing it or
     * filters from an earlier dialog would remain.
     */
    private JFileChooser fileChooser;

    private PrinonexFileUtils() {
        init();
    }

    /**
     * Initialization of all the needed variables.
     */
    private void init() {
        String ext = "pdf";
        String explanation = "Report - PDF File";

        this.pdfFilter = new ExtensionFileFilter(ext, explanation + " (*." + ext + ")");

        ext = "docx";
        explanation = "Report - Word File";

        this.wordFilter = new ExtensionFileFilter(ext, explanation + " (*." + ext + ")");

        ext = "doc";
        explanation = "Report - Word File";

        // Uses the same description as the docx filter, so the two labels differ only in the
        // suffix in parentheses.
        this.wordDocFilter = new ExtensionFileFilter(ext, explanation + " (*." + ext + ")");

        ext = "jpg";
        explanation = "JPEG File";

        this.jpegFilter = new ExtensionFileFilter(ext, explanation + " (*." + ext + ")");

        this.fileChooser = new JFileChooser();
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static PrinonexFileUtils getInstance() {
        if (singleton == null) {
            singleton = new PrinonexFileUtils();
        }
        return singleton;
    }

    /**
     * Returns true without asking when the file does not exist; otherwise only a Yes answer gives
     * true, so No or closing the dialog gives false. A null file makes f.exists() throw, which is
     * caught and gives false.
     */
    public boolean approveOverwrite(Component parent, File f) {

        try {
            if (!f.exists()) {
                return true;
            }
            String title = "File exists";
            String message = "The file \"" + f.getName() + "\" already exists.\nDo you want to overwrite it?";
            int result = JOptionPane.showConfirmDialog(
                    parent, message, title,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null);
            return result == JOptionPane.YES_OPTION;

        } catch (NullPointerException npe) {
            return false;
        }
    }

    /**
     * Each source becomes a flat entry named by its simple file name, so two sources with the same
     * name in different folders make ZipOutputStream throw a ZipException for the duplicate entry.
     */
    public void saveZipFile(File file, File[] sources) throws IOException {
        byte[] buf = new byte[1024];
        String zipFilename = file.getAbsolutePath();
        try (ZipOutputStream out
                    = new ZipOutputStream(new FileOutputStream(zipFilename))) {
            /* Compress the files */
            for (int i = 0; i < sources.length; i++) {
                FileInputStream in = new FileInputStream(sources[i]);
                /* Add ZIP entry to output stream. */
                out.putNextEntry(new ZipEntry(sources[i].getName()));
                /* Transfer bytes from the file to the zip file */
                int len;
                // read returns -1 at end of file, which ends the loop; each chunk of up to 1024
                // bytes is written as read.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                /* Complete the entry */
                out.closeEntry();
                in.close();
            }
        }
    }

    /**
     * Offers only the PDF filter and returns the chosen file after overwrite approval, or null on
     * cancel or refusal. The ".pdf" extension is not appended, so a name typed without it is
     * returned as typed.
     */
    public File showPDFSaveDialog(String title) {
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(pdfFilter);
        fileChooser.setDialogTitle(title);
        fileChooser.rescanCurrentDirectory();
        // Requires at least one window to exist, since the dialog is parented to the first entry
        // of Window.getWindows().
        Window w = Window.getWindows()[0];
        int save = fileChooser.showSaveDialog(w);
        if (save == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            if (!PrinonexFileUtils.getInstance().approveOverwrite(w, file)) {
                return null;
            }
            return file;
        }
        return null;
    }

    public File showWordPDFSaveDialog(String title) {
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(wordFilter);
        fileChooser.addChoosableFileFilter(pdfFilter);
        fileChooser.rescanCurrentDirectory();
        fileChooser.setDialogTitle(title);
        Window w = Window.getWindows()[0];
        int save = fileChooser.showSaveDialog(w);

        if (save == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            // The cast holds because the accept-all filter was turned off, leaving only
            // ExtensionFileFilter entries to pick from.
            ExtensionFileFilter filter = (ExtensionFileFilter) fileChooser.getFileFilter();
            String ext = filter.getExtension();
            String path1 = file.getPath();

            // The check is case-sensitive and looks only at the end: with the PDF filter, "report"
            // becomes "report.pdf", "report.docx" becomes "report.docx.pdf", and "report.PDF"
            // becomes "report.PDF.pdf".
            if (!path1.endsWith("." + ext)) {
                path1 = path1 + "." + ext;
                file = new File(path1);
            }

            // The overwrite prompt uses the adjusted path, so it reflects the file that will
            // actually be written.
            if (!PrinonexFileUtils.getInstance().approveOverwrite(w, file)) {
                return null;
            }
            return file;
        }
        return null;
    }

    /**
     * Works like showWordPDFSaveDialog but never asks about overwriting, so the caller must handle
     * an existing file. When the name already ends with the chosen extension, extra dotted parts
     * are stripped instead.
     */
    public File showWordPDFSaveDialogConsideringExtension(String title) {
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(wordFilter);
        fileChooser.addChoosableFileFilter(pdfFilter);
        fileChooser.rescanCurrentDirectory();
        fileChooser.setDialogTitle(title);
        Window w = Window.getWindows()[0];
        int save = fileChooser.showSaveDialog(w);

        if (save == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            ExtensionFileFilter filter = (ExtensionFileFilter) fileChooser.getFileFilter();
            String ext = filter.getExtension();
            String path1 = file.getPath();

            if (!path1.endsWith("." + ext)) {
                path1 = path1 + "." + ext;
                file = new File(path1);
            } else {

                // For example "my.report.v2.docx" becomes "my.docx" in the same folder.
                file = _removeUnwantedExtentions(file);
            }

            return file;
        }
        return null;
    }

    /**
     * Same flow as the method above, with the .doc filter in place of .docx.
     */
    public File showWordDocPDFSaveDialogConsideringExtension(String title) {
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(wordDocFilter);
        fileChooser.addChoosableFileFilter(pdfFilter);
        fileChooser.rescanCurrentDirectory();
        fileChooser.setDialogTitle(title);
        Window w = Window.getWindows()[0];
        int save = fileChooser.showSaveDialog(w);

        if (save == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            ExtensionFileFilter filter = (ExtensionFileFilter) fileChooser.getFileFilter();
            String ext = filter.getExtension();
            String path1 = file.getPath();

            if (!path1.endsWith("." + ext)) {
                path1 = path1 + "." + ext;
                file = new File(path1);
            } else {

                file = _removeUnwantedExtentions(file);
            }

            return file;
        }
        return null;
    }

    /**
     * Offers only the .doc filter, appends ".doc" when missing, and does not prompt before
     * overwriting.
     */
    public File showWordDocSaveDialogConsideringExtension(String title) {
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(wordDocFilter);
        fileChooser.rescanCurrentDirectory();
        fileChooser.setDialogTitle(title);
        Window w = Window.getWindows()[0];
        int save = fileChooser.showSaveDialog(w);

        if (save == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            ExtensionFileFilter filter = (ExtensionFileFilter) fileChooser.getFileFilter();
            String ext = filter.getExtension();
            String path1 = file.getPath();

            if (!path1.endsWith("." + ext)) {
                path1 = path1 + "." + ext;
                file = new File(path1);
            } else {

                file = _removeUnwantedExtentions(file);
            }

            return file;
        }
        return null;
    }

    /**
     * Offers only the .docx filter, appends ".docx" when missing, and asks before overwriting.
     */
    public File showWordSaveDialog(String title) {
        fileChooser.resetChoosableFileFilters();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(wordFilter);
        fileChooser.rescanCurrentDirectory();
        fileChooser.setDialogTitle(title);
        Window w = Window.getWindows()[0];
        int save = fileChooser.showSaveDialog(w);

        if (save == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            ExtensionFileFilter filter = (ExtensionFileFilter) fileChooser.getFileFilter();
            String ext = filter.getExtension();
            String path1 = file.getPath();

            if (!path1.endsWith("." + ext)) {
                path1 = path1 + "." + ext;
                file = new File(path1);
            }

            if (!PrinonexFileUtils.getInstance().approveOverwrite(w, file)) {
                return null;
            }
            return file;
        }
        return null;
    }

    /**
     * Shows an open dialog limited to .jpg files; the selection is returned unchanged, and null
     * means the user cancelled.
     */
    public File showOpenDialogForJPEG(String title) {
        fileChooser.resetChoosableFileFilters();
        fileChooser.addChoosableFileFilter(jpegFilter);
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setDialogTitle(title);
        Window w = Window.getWindows()[0];
        int open = fileChooser.showOpenDialog(w);

        if (open == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            return file;
        }
        return null;
    }

    /**
     * Adds every file under directory to zos recursively, naming each entry by its path relative
     * to base. For example, with base "/home/u/proj", the file "/home/u/proj/a/b.txt" becomes
     * entry "a/b.txt". Folders get no entries of their own, so empty folders are not stored. base
     * must be directory or one of its ancestors, and the caller owns zos and must close it.
     */
    public void zip(File directory, File base, ZipOutputStream zos)
            throws IOException {
        // listFiles returns null when directory is not a readable folder, and files.length then
        // throws a NullPointerException.
        File[] files = directory.listFiles();
        byte[] buffer = new byte[8192];
        int read = 0;
        int progress = 0;
        int size = files.length;

        String homedir = System.getProperty("user.home");
        String wellname = directory.getAbsolutePath();
        // The absolute path with the user's home folder text removed; it is used only to build the
        // message string.
        wellname = wellname.replace(homedir, "");

        for (int i = 0, n = files.length; i < n; i++) {
            String message = "Saving " + wellname + " ...";

            if (files[i].isDirectory()) {

                zip(files[i], base, zos);
            } else {
                FileInputStream in = new FileInputStream(files[i]);
                // The extra 1 skips the separator after the base path.
                ZipEntry entry = new ZipEntry(files[i].getPath().substring(base.getPath().length() + 1));
                // putNextEntry also closes the previous entry, so this loop never calls closeEntry
                // itself.
                zos.putNextEntry(entry);
                while (-1 != (read = in.read(buffer))) {
                    zos.write(buffer, 0, read);
                }
                in.close();
            }
        }
    }

    /**
     * Marshals the project into a file named "temp" in the working directory, copies its non-blank
     * lines to file, then deletes the temp file. classes must include the project's runtime class
     * for the JAXB context. A JAXBException is rethrown wrapped in an IOException.
     */
    public void saveProjectToXML(GenericProject perfProject, Class[] classes, File file) throws IOException {
        JAXBContext context = null;
        try {
            context = JAXBContext.newInstance(classes);
            Marshaller m = null;
            m = context.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            File tempfile = new File("temp");
            m.marshal(perfProject, tempfile);
            List<String> linestrings = FileUtils.readLines(tempfile);
            List<String> cleanlist = new ArrayList<String>();
            for (int i = 0; i < linestrings.size(); i++) {
                String s1 = linestrings.get(i);
                // Lines that are empty or only whitespace are dropped; indented XML lines are kept
                // with their leading spaces.
                if (s1 != null && s1.trim().length() > 0) {
                    cleanlist.add(s1);
                }
            }
            // readLines and writeLines without a charset use the platform default encoding for
            // both steps.
            FileUtils.writeLines(file, cleanlist);
            FileUtils.forceDelete(tempfile);
        } catch (JAXBException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns null on any failure, including bad XML and a root object that is not a
     * GenericProject. The stream is not closed here, so the caller still owns it.
     */
    public GenericProject readProjectFileFromXML(InputStream is, Class[] classes
    ) {
        try {
            JAXBContext jc = JAXBContext.newInstance(classes);
            Unmarshaller u = jc.createUnmarshaller();
            Object obj = u.unmarshal(is);
            Marshaller m = jc.createMarshaller();
            GenericProject project = (GenericProject) obj;
            return project;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads currentVersion and minorVersion from the NetBeans startup bundle and skips a missing
     * key without failing. For example, "8.0" and "2" give "8.0 Update # 2", and when both keys
     * are missing the result is "".
     */
    public String getCurrentSoftwareVersion() {
        String currentSoftwareVersion = "";
        try {

            currentSoftwareVersion = NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion");

        } catch (MissingResourceException e) {
        }

        try {
            String minorVersion = NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("minorVersion");
            if (minorVersion != null && minorVersion.trim().length() > 0) {
                currentSoftwareVersion = currentSoftwareVersion + " Update # " + minorVersion;
            }
        } catch (MissingResourceException e) {
        }
        return currentSoftwareVersion;
    }

    /**
     * Only the project version is trimmed before the case-insensitive comparison. A mismatch shows
     * a warning and then returns, so loading is never blocked.
     */
    public void compareProjectVersions(Component parent, String projectVersion, String currentSoftwareVersion) {
        if (!projectVersion.trim().equalsIgnoreCase(currentSoftwareVersion)) {
            String message = "Software Versions do not match !. \nProject was created using " + projectVersion;
            message = message + "\nCurrent Software Version is " + currentSoftwareVersion;
            message = message + "\nClick Ok to load the project . . .";
            JOptionPane.showMessageDialog(parent,
                    message, "Version mismatch", JOptionPane.WARNING_MESSAGE);

        }
    }

    /**
     * Copies the tree recursively, creating destination folders as needed. copyFile replaces files
     * of the same name that already exist, and a source that is not a folder gives an
     * IllegalArgumentException.
     */
    public void copyDirectory(File source, File destination) throws IOException {
        if (!source.isDirectory()) {
            String errorMessage = "Source (" + source.getPath() + ") must be a directory.";
            throw new IllegalArgumentException(errorMessage);
        } else {
            if (!destination.exists()) {
                destination.mkdirs();
            }

            File[] files = source.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    copyDirectory(file, new File(destination, file.getName()));
                } else {
                    copyFile(file, new File(destination, file.getName()));
                }
            }
        }
    }

    /**
     * FileOutputStream creates the destination or truncates an existing one before the channel
     * transfer copies the source bytes.
     */
    public void copyFile(File source, File destination) throws IOException {
        FileChannel sourceChannel = new FileInputStream(source).getChannel();
        FileChannel targetChannel = new FileOutputStream(destination).getChannel();
        sourceChannel.transferTo(0, sourceChannel.size(), targetChannel);
        sourceChannel.close();
        targetChannel.close();
    }

    /**
     * Replaces every occurrence of a pattern in a string.
     *
     * @param str the text to search
     * @param pattern the text to look for
     * @param replace the replacement text
     * @return the text with all occurrences replaced
     */
    public String replace(String str, String pattern, String replace) {
        int s = 0;
        int e = 0;
        StringBuilder result = new StringBuilder();

        // Each search resumes just past the previous match, so matches never overlap: replacing
        // "aa" in "aaa" gives one replacement, and the trailing "a" is kept.
        while ((e = str.indexOf(pattern, s)) >= 0) {
            result.append(str.substring(s, e));
            result.append(replace);
            s = e + pattern.length();
        }
        result.append(str.substring(s));
        return result.toString();
    }

    // Keeps only the first name part and the last extension.
    private File _removeUnwantedExtentions(File file) {
        // split takes a regular expression, so the dot is escaped. A name such as ".docx" splits
        // into "" and "docx" and is rebuilt as ".docx".
        String[] name = file.getName().split("\\.");
        String actualName = name[0] + "." + name[name.length - 1];
        return new File(file.getParent(), actualName);
    }

    private static final Logger LOG = Logger.getLogger(PrinonexFileUtils.class.getName());
    private static final Logger LOGGER = Logger.getLogger(PrinonexFileUtils.class.getName());
}
