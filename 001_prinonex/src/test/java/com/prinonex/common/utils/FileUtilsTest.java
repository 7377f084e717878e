/*
 * Tests file helpers against temporary folders. The cache test runs the cleanup in a child JVM
 * with its own APPDATA, user.home and working directory. Other tests cover the compositor menu,
 * deleting files by extension, XML round trips of formation points and log colours, and Base64
 * images. The rest cover delimited column files, real-time text dumps, the rendering log and zip
 * archives. Most tests write inputs with the write helper, call one utility and read the result
 * back. The rendering-log test switches user.dir and resets the logger singleton in finally.
 */
package com.prinonex.common.utils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.JMenu;

import org.apache.commons.io.FileUtils;
import org.jfree.data.xy.XYSeries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.prinonex.xkria.trendanalysis.dataorg.PrinonexLogColor_XML_IO;

import static org.junit.Assert.*;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Commons IO creates missing parent folders, so nested paths need no mkdirs.
     */
    private static File write(File f, String text) throws Exception {
        FileUtils.writeStringToFile(f, text, StandardCharsets.UTF_8);
        return f;
    }

    private static String read(File f) throws Exception {
        return FileUtils.readFileToString(f, StandardCharsets.UTF_8);
    }

    /** Started in a child JVM by the cache test, since the program takes the cache folder from APPDATA. */
    public static void main(String[] args) {
        CacheClearUtility.cleanUpCache(args[0]);
        CacheClearUtility.checkSettings(args[0]);
        CacheClearUtility.checkSettings(args[1]);
    }

    /** The cache is cleared but settings and message logs stay; a missing layout is seeded. */
    @Test
    public void cacheClearKeepsSettingsAndSeedsLayout() throws Exception {
        // appdata is passed as APPDATA, home as user.home and work as the child's working
        // directory. The default layout sits under work's resources/config.
        File appdata = tmp.newFolder("appdata"), home = tmp.newFolder("home"), work = tmp.newFolder("work");
        File layout = new File(appdata, "P/dev/config/Windows2Local/WindowManager.wswmgr");
        write(layout, "mine");
        write(new File(appdata, "P/cache.dat"), "x");
        write(new File(appdata, "P/junk/x.bin"), "x");
        write(new File(appdata, "P/var/log/messages.log"), "log");
        write(new File(work, "resources/config/Windows2Local/WindowManager.wswmgr"), "default");

        // The child uses this JVM's class path and runs main above. The builder is kept so the
        // second run starts an identical process.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Duser.home=" + home, FileUtilsTest.class.getName(), "P", "Q");
        pb.environment().put("APPDATA", appdata.getPath());
        // All output is discarded; only the exit code is checked, which is 0 when main returns
        // normally.
        pb.directory(work).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        assertEquals(0, pb.start().waitFor());

        // P's own layout survives and Q is seeded with the default from the working directory. The
        // message log stays, other cache files and folders are removed, and no P entry is left
        // under user.home.
        assertEquals("mine", read(layout));
        assertEquals("default", read(new File(appdata, "Q/dev/config/Windows2Local/WindowManager.wswmgr")));
        assertTrue(new File(appdata, "P/var/log/messages.log").exists());
        assertFalse(new File(appdata, "P/cache.dat").exists());
        assertFalse(new File(appdata, "P/junk").exists());
        assertFalse(new File(home, "P").exists());

        // no backup can be made when a file takes the backup folder's name: the config stays
        write(new File(home, "P"), "file");
        assertEquals(0, pb.start().waitFor());
        assertEquals("mine", read(layout));
    }

    /** The "Add Compositor" menu from a bundle or a file, and similar names of a type. */
    @Test
    public void compositorMenuAndSimilarNames() throws Exception {
        // On each line, the first name becomes a menu item and the remaining names are its similar
        // names.
        File props = write(tmp.newFile("c.properties"), "a=Shale,Clay,Mudstone\nb=Sand\n");
        for (JMenu menu : new JMenu[]{CompositorMenuCreator.createMenu(props),
            CompositorMenuCreator.createMenu("com/prinonex/common/utils/compositors")}) {
            Set<String> labels = new HashSet<>();
            for (int i = 0; i < menu.getItemCount(); i++) {
                labels.add(menu.getItem(i).getText());
            }
            assertEquals("Add Compositor", menu.getText());
            assertEquals(new HashSet<>(Arrays.asList("Shale", "Sand")), labels);
        }
        // The type matches regardless of case; a missing file gives an empty list rather than an
        // exception.
        assertEquals(Arrays.asList("Clay", "Mudstone"), CompositorMenuCreator.getSimilarNamesForType("SHALE", props));
        assertTrue(CompositorMenuCreator.getSimilarNamesForType("shale", new File(tmp.getRoot(), "none")).isEmpty());
    }

    /** Files of one extension are deleted in the whole tree, others stay. */
    @Test
    public void deleteFilesOfOneExtension() throws Exception {
        File dir = tmp.newFolder("d");
        File a = write(new File(dir, "a.txt"), "a"), b = write(new File(dir, "sub/b.txt"), "b"), c = write(new File(dir, "c.log"), "c");
        // Files in subfolders are deleted too; c.log has another extension and stays.
        ExtensionFileHandler.getInstance().deleteFiles(dir.getPath(), "txt");
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
    }

    /** Formation measurement points to XML and back. */
    @Test
    public void formationPointsXmlRoundTrip() {
        FormationMeasurementDataPoint p = new FormationMeasurementDataPoint();
        p.setMdInMetter(1200.5);
        p.setPressureValueInPsi(3000);
        p.setFrictionangleindeg(30);
        p.setType(FormationMesurementDataEncapsulator.RFT);
        FormationMesurementDataEncapsulator enc = new FormationMesurementDataEncapsulator();
        enc.addFormationMeasurementDataPoint(p);
        String xml = FormationMesurementDataEncapsulator.getXmlText(enc);
        assertTrue(xml, xml.contains("<frictionangleindeg>30.0</frictionangleindeg>"));
        FormationMeasurementDataPoint back = FormationMesurementDataEncapsulator.getObjectFromXmal(xml).getDataPoints().get(0);
        assertEquals(1200.5, back.getMdInMetter(), 0);
        assertEquals(3000, back.getPressureValueInPsi(), 0);
        assertEquals(30, back.getFrictionangleindeg(), 0);
        // The RFT constant reads back as the string rft.
        assertEquals("rft", back.getType());
        // The UCS unit was never set, yet it reads back as psi.
        assertEquals("psi", back.getUcsUnit());
        // Unparsable XML gives null instead of throwing.
        assertNull(FormationMesurementDataEncapsulator.getObjectFromXmal("<not xml"));
    }

    /** Image to Base64 text and back to a file. */
    @Test
    public void imageToBase64AndBack() throws Exception {
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        // PNG is lossless, so this one pixel must come back exactly. getRGB returns ARGB, hence
        // the mask on the alpha byte.
        img.setRGB(1, 1, 0x123456);
        File src = tmp.newFile("in.png");
        ImageIO.write(img, "png", src);
        String text = HDFImageHandlar.convertImageToString(src, "png");
        File out = HDFImageHandlar.getImageFromString(text, tmp.getRoot().getPath(), "out.png", "png");
        BufferedImage back = ImageIO.read(out);
        assertEquals(3, back.getWidth());
        assertEquals(0x123456, back.getRGB(1, 1) & 0xFFFFFF);
        // A missing file and a file that is not an image both give a single space, not null or an
        // exception.
        assertEquals(" ", HDFImageHandlar.convertImageToString(new File(tmp.getRoot(), "missing.png"), "png"));
        assertEquals(" ", HDFImageHandlar.convertImageToString(write(tmp.newFile("text.png"), "not an image"), "png"));
    }

    /** Delimited numeric columns written and read back; blank and text cells read as NaN. */
    @Test
    public void columnDataWriteAndRead() throws Exception {
        HashMap<String, double[]> data = new HashMap<>();
        data.put("DEPT", new double[]{100, 100.5});
        data.put("GR", new double[]{45.25, -3});
        File f = tmp.newFile("cols.csv");
        PrinonexColumnDataParser.writeData(f, data, ',', 2);
        HashMap<String, double[]> back = PrinonexColumnDataParser.readData(f, ',');
        assertEquals(2, back.size());
        assertArrayEquals(data.get("DEPT"), back.get("DEPT"), 0);
        assertArrayEquals(data.get("GR"), back.get("GR"), 0);

        // Header B has a trailing space yet is read as B; the empty cell and the text x both
        // become NaN.
        back = PrinonexColumnDataParser.readData(write(tmp.newFile("b.txt"), "A\tB \n1\t\n2\tx\n"), '\t');
        assertArrayEquals(new double[]{1, 2}, back.get("A"), 0);
        assertArrayEquals(new double[]{Double.NaN, Double.NaN}, back.get("B"), 0);

        // a trailing delimiter gives a row one cell more than the header
        back = PrinonexColumnDataParser.readData(write(tmp.newFile("t.txt"), "A\tB\n1\t2\t\n"), '\t');
        assertArrayEquals(new double[]{2}, back.get("B"), 0);
    }

    /** Log colours per unit category, saved to XML and loaded; lookups and updates ignore case. */
    @Test
    public void logColoursXmlAndUpdate() throws Exception {
        PrinonexLogColorEncapsulator enc = new PrinonexLogColorEncapsulator();
        // Colours are packed RGB ints per category: 0xFF0000 is red at index 0 and 0x00FF00 is
        // green at index 1.
        enc.getLogColorSettings().add(new UnitCategoryColorDescriptor("Pressure", new ArrayList<>(Arrays.asList(0xFF0000, 0x00FF00))));
        File f = new File(tmp.getRoot(), "colors.xml");
        PrinonexLogColor_XML_IO.marshal(f.getPath(), enc);
        PrinonexLogColorEncapsulator loaded = PrinonexLogColor_XML_IO.unmarshal(f);
        // getColorForUC gives the first colour of the category, matched regardless of case.
        assertEquals(Color.red, loaded.getColorForUC("pressure"));
        assertEquals(Color.green, loaded.getColorForUCUsingIndex("PRESSURE", 1));
        // The update also matches regardless of case, and it survives a round trip through the XML
        // string.
        loaded.updateColorForUC("PRESSURE", Color.blue);
        PrinonexLogColorEncapsulator again = PrinonexLogColor_XML_IO.getColorFromXML(PrinonexLogColor_XML_IO.getLogDataXMLFromObject(loaded));
        assertEquals(Color.blue, again.getColorForUC("Pressure"));
        assertNull(again.getColorForUC("Temperature"));
    }

    /** Each real-time series goes to its own text file, depth first. */
    @Test
    public void realTimeSeriesToText() throws Exception {
        XYSeries gr = new XYSeries("GR");
        gr.add(50.0, 1000.0);
        gr.add(55.5, 1000.5);
        File dir = new File(tmp.getRoot(), "rt/logs");
        // dir does not exist yet and is created. Each series goes to a file named after its key.
        RealTimeTextWriter.dumpDataToText(dir, "ft", new XYSeries[]{gr});
        // The header is MD in the given unit followed by the series name; each row is depth (y)
        // then value (x).
        assertEquals(Arrays.asList("MD(ft),GR", "1000.0,50.0", "1000.5,55.5"),
                FileUtils.readLines(new File(dir, "GR"), StandardCharsets.UTF_8));
    }

    /** Paint counts per view are kept and saved under user.dir/resources. */
    @Test
    public void renderingLogSaved() throws Exception {
        String userDir = System.getProperty("user.dir");
        File dir = tmp.newFolder("rundir");
        new File(dir, "resources").mkdir();
        // The logger resolves resources under user.dir, so the property is switched before
        // getInstance. reset in finally drops the singleton so later tests do not write to this
        // folder.
        System.setProperty("user.dir", dir.getPath());
        try {
            ViewRenderingLogger logger = ViewRenderingLogger.getInstance();
            logger.addPaintCount("My View", "P1", "Line Chart", 3);
            logger.addPaintCount("Other", "P2", "Bar", 1);
            // Clearing with a lower-case view name removes My View, whose key would otherwise be
            // saved as My_View.
            logger.clearViewFromProperty("my view");
            logger.savePropertyFile();
            String saved = read(new File(dir, "resources/RenderingLog.properties"));
            assertTrue(saved, saved.contains("Other,P2_Bar=1"));
            assertFalse(saved, saved.contains("My_View"));
        } finally {
            System.setProperty("user.dir", userDir);
            ViewRenderingLogger.reset();
        }
    }

    /** True while this process holds the file open (Linux). */
    private static boolean isOpen(File f) throws Exception {
        // Each entry under /proc/self/fd links to a file this process has open, and canonicalising
        // resolves the link. Other systems lack this folder and throw.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                if (fd.toFile().getCanonicalFile().equals(f.getCanonicalFile())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Export a project folder as an archive; compress a tree and extract it again. */
    @Test
    public void zipExportCompressAndExtract() throws Exception {
        File project = tmp.newFolder("well");
        write(new File(project, "datascanner/scan1.xml"), "s1");
        new File(project, "datascanner/old").mkdir();
        // The archive is written beside the project. It is expected to hold the project's files
        // under bare names, and the empty old folder adds no entry.
        ZipImportExport.exportFileAsZip(project.getPath());
        try (ZipFile zip = new ZipFile(project.getPath() + ".petrahub")) {
            assertEquals(1, zip.size());
            assertEquals("scan1.xml", Collections.list(zip.entries()).get(0).getName());
        }
        // A folder already using the archive's name makes the export fail with IOException.
        new File(tmp.getRoot(), "taken.petrahub").mkdir();
        try {
            ZipImportExport.exportFileAsZip(new File(tmp.getRoot(), "taken").getPath());
            fail("the archive cannot be written");
        } catch (IOException expected) {
        }

        write(new File(project, "logs/deep/a.las"), "las");
        new File(project, "empty").mkdir();
        File archive = new File(tmp.getRoot(), "tree.zip");
        // The archive goes outside the folder it compresses.
        ZipImportExport.generateCompressedFile(archive.getPath(), project.getPath());
        File dest = tmp.newFolder("out");
        ZipImportExport.decompressFile(archive.getPath(), dest.getPath());
        // Extraction must leave the archive closed. The nested file, the datascanner file and the
        // empty folder all come back.
        assertFalse(isOpen(archive));
        assertEquals("las", read(new File(dest, "logs/deep/a.las")));
        assertEquals("s1", read(new File(dest, "datascanner/scan1.xml")));
        assertTrue(new File(dest, "empty").isDirectory());
    }
}
