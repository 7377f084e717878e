/*
 * Exercises the UI module's shared utilities: the recursive LAS file finder, the three key-value
 * stores and main window sizing, the hole and casing size tables and the colour palette. It also
 * covers two listeners: one selects a tab and shows a popup from its tab label, the other calls
 * row and column hooks on table selection changes. The store test points user.dir and user.home at
 * temporary folders and restores them afterwards.
 */
package com.prinonex.common.ui.util;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openide.windows.WindowManager;

public class UtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsLasFilesInTheWholeTree() throws Exception {
        // The tree holds a.las at the root, b.las two levels down and one text file, so exactly
        // two LAS files are found.
        tmp.newFolder("well1", "runs");
        tmp.newFile("a.las");
        tmp.newFile("well1/runs/b.las");
        tmp.newFile("well1/notes.txt");
        FindLASFiles finder = new FindLASFiles();
        assertEquals(2, finder._findLASFiles(tmp.getRoot()).size());
        assertEquals(2, finder.getLasFilesCount());
        // A second search on the nested folder leaves only b.las, so the finder's list and count
        // reflect the latest search alone.
        finder._findLASFiles(new File(tmp.getRoot(), "well1/runs"));
        assertEquals("b.las", finder.getLasFiles().get(0).getName());
        assertEquals(1, finder.getLasFilesCount());
    }

    @Test
    public void keyValueStoresAndMainWindowSize() throws Exception {
        // The old values are kept so the finally block can restore them for the tests that follow.
        String dir = System.getProperty("user.dir"), home = System.getProperty("user.home");
        try {
            System.setProperty("user.dir", tmp.newFolder("dir").getPath());
            System.setProperty("user.home", tmp.newFolder("home").getPath());
            // A resources folder is made under the temporary working directory before the
            // application store is written.
            new File(System.getProperty("user.dir"), "resources").mkdir();
            PrinonexAppUtilities.setProperty(PrinonexAppUtilities.APP_MODE_PROPERTY, "admin");
            PrinonexAppUtilities.setProperty(PrinonexAppUtilities.TUTORIALS_PATH, "/tut");
            // Removing one key leaves the others in place, and reading the removed key gives null.
            PrinonexAppUtilities.removeProperty(PrinonexAppUtilities.TUTORIALS_PATH);
            assertEquals("admin", PrinonexAppUtilities.getProperty(PrinonexAppUtilities.APP_MODE_PROPERTY));
            assertNull(PrinonexAppUtilities.getProperty(PrinonexAppUtilities.TUTORIALS_PATH));
            PrinonexHomeDataUtilities.setProperty(PrinonexHomeDataUtilities.USER_ID, "u42");
            assertEquals("u42", PrinonexHomeDataUtilities.getProperty(PrinonexHomeDataUtilities.USER_ID));
            // The home-data store writes its file, sristyapp.preferences, into user.home.
            assertTrue(new File(System.getProperty("user.home"), "sristyapp.preferences").isFile());
            PropertyFileManager.setProperty("UserName", "Ann");
            PropertyFileManager.setProperty("CC", "b@x.example");
            PropertyFileManager.removeProperty("CC");
            assertEquals("Ann", PropertyFileManager.getProperty("UserName"));
            assertNull(PropertyFileManager.getProperty("CC"));
        } finally {
            System.setProperty("user.dir", dir);
            System.setProperty("user.home", home);
        }

        // Waiting for an empty task lets work that initUI queued on the event thread finish before
        // the window is measured.
        PrinonexAppUtilities.initUI(true);
        EventQueue.invokeAndWait(() -> { });
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        JFrame frame = (JFrame) WindowManager.getDefault().getMainWindow();
        // The window takes nine tenths of the screen, capped at 1280 by 800. On a 1920 by 1080
        // screen that gives 1152 by 720; on 1024 by 768 it gives 921 by 691 after integer
        // division.
        assertEquals(Math.min(1280, screen.width) * 9 / 10, frame.getWidth());
        assertEquals(Math.min(800, screen.height) * 9 / 10, frame.getHeight());
    }

    @Test
    public void sizeTablesAndPalette() {
        PrinonexCommonUtilities u = PrinonexCommonUtilities.getInstance();
        // 17.5 is in the hole size table and shows as a fraction; 17.4 is not, so it falls back to
        // its decimal form.
        assertEquals("17 1/2", u.getHoleSizeforValue(17.5f));
        assertEquals("17.4", u.getHoleSizeforValue(17.4f));
        assertEquals("9 5/8", u.getCasingSizeforValue(9.625f));
        assertEquals(10.625f, (Float) u.getHoleSizeMap().get("10 5/8"), 0f);
        assertEquals(24, u.getRandomColors().length);
    }

    @Test
    public void tabLabelPopupAndTableSelectionHooks() throws Exception {
        JTabbedPane tabs = new JTabbedPane();
        JPopupMenu menu = new JPopupMenu();
        menu.add("Close");
        JLabel[] labels = {new JLabel("Well A"), new JLabel("Well B")};
        for (int i = 0; i < 2; i++) {
            tabs.addTab(labels[i].getText(), new JLabel());
            tabs.setTabComponentAt(i, labels[i]);
        }
        TabPanePopUpListener listener = new TabPanePopUpListener(1, menu, tabs);
        JFrame frame = new JFrame();
        frame.add(tabs);
        frame.pack();
        frame.setVisible(true);
        try {
            // A plain left-button release on the second tab's label selects that tab without
            // opening the menu.
            listener.mouseReleased(new MouseEvent(labels[1], MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
            assertEquals(1, tabs.getSelectedIndex());
            assertFalse(menu.isVisible());
            // the popup trigger on press, as on Linux
            listener.mousePressed(new MouseEvent(labels[1], MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, true, MouseEvent.BUTTON3));
            assertTrue(menu.isVisible());
            menu.setVisible(false);
            // A popup-trigger release on the first label both selects tab 0 and opens the menu.
            listener.mouseReleased(new MouseEvent(labels[0], MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, true, MouseEvent.BUTTON3));
            assertEquals(0, tabs.getSelectedIndex());
            assertTrue(menu.isVisible());
        } finally {
            menu.setVisible(false);
            frame.dispose();
        }

        final int[] calls = new int[2];
        JTable table = new JTable(3, 3);
        table.setCellSelectionEnabled(true);
        TableSelectionListener sel = new TableSelectionListener(table) {
            protected void rowSelectionChanged() {
                calls[0]++;
            }

            protected void columnSelectionChanged() {
                calls[1]++;
            }
        };
        table.getSelectionModel().addListSelectionListener(sel);
        table.getColumnModel().getSelectionModel().addListSelectionListener(sel);
        table.setRowSelectionInterval(1, 1);
        // With cell selection on, a single row selection runs both hooks once, and a later column
        // selection runs both again.
        assertArrayEquals(new int[]{1, 1}, calls);
        table.setColumnSelectionInterval(2, 2);
        assertArrayEquals(new int[]{2, 2}, calls);
    }
}
