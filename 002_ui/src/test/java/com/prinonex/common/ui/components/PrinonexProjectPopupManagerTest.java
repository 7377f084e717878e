/*
 * Builds the project's Custom Tracks menu from resources/PopupMenu.xml under the working
 * directory. It checks the menu's shape and that a click reaches the action class named in the
 * file. The manager comes from the static getinstance and is cleared by reset, so reset runs
 * before each reading of a changed file and again in tearDown. tearDown also clears the workflow
 * property and deletes the file and then its folder.
 */
package com.prinonex.common.ui.components;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JMenu;

import org.junit.After;
import org.junit.Test;

public class PrinonexProjectPopupManagerTest {

    private final File xml = new File(System.getProperty("user.dir"), "resources/PopupMenu.xml");

    @After
    public void tearDown() {
        PrinonexProjectPopupManager.reset();
        System.clearProperty("Dynamic_Workflow_Enabled");
        xml.delete();
        // File.delete on a directory succeeds only when it is empty, so the folder is removed
        // after the file.
        xml.getParentFile().delete();
    }

    @Test
    public void defaultFileBuildsCustomTracksAndHandsClicksOn() throws Exception {
        xml.getParentFile().mkdirs();
        PrinonexPopupMenuXmlGenerator.generateXml();
        assertTrue(xml.isFile());
        // Reset after generating the file so the following getinstance reads the new file.
        PrinonexProjectPopupManager.reset();
        PrinonexProjectPopupManager manager = PrinonexProjectPopupManager.getinstance();
        manager.setEventHandler(new Prinonex_EventHandler() {
            public void invokeActionMethod(String methodname, Object object) {
            }

            public void invokeActionMethod(String classRef, String parameter, String customTrack) {
            }
        });
        JMenu menu = manager.getPrinonexProjectPopMenu();
        assertEquals("Custom Tracks", menu.getText());
        // Four top-level entries are expected: Compositer first and Results/Analysis last, the
        // last holding a single item.
        assertEquals(4, menu.getItemCount());
        JMenu compositer = (JMenu) menu.getItem(0);
        assertEquals("Compositer", compositer.getText());
        assertEquals("Results/Analysis", menu.getItem(3).getText());
        assertEquals(1, ((JMenu) menu.getItem(3)).getItemCount());

        // The action class is looked up by its bare name and exposes a public static int named
        // performed. Reading it before and after one click shows that the click ran the action
        // exactly once.
        Field performed = Class.forName("View_Compositer_action").getField("performed");
        int before = performed.getInt(null);
        compositer.getItem(0).doClick();
        assertEquals(before + 1, performed.getInt(null));
    }

    @Test
    public void hiddenWorkflowWithoutMenuFileGivesNoMenu() throws Exception {
        xml.delete();
        System.setProperty("Dynamic_Workflow_Enabled", "true");
        // With the workflow property set and no file present, no menu is returned.
        assertNull(PrinonexProjectPopupManager.getinstance().getPrinonexProjectPopMenu());
        // a file without entries gives no menu either, and the manager still resets
        PrinonexProjectPopupManager.reset();
        xml.getParentFile().mkdirs();
        Files.write(xml.toPath(), "<prinonexPopupMenuEncapsulator/>".getBytes("UTF-8"));
        assertNull(PrinonexProjectPopupManager.getinstance().getPrinonexProjectPopMenu());
        PrinonexProjectPopupManager.reset();
    }
}
