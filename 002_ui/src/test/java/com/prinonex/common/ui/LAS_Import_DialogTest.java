/*
 * UI tests for LAS_Import_Dialog that drive real Swing windows. They write small LAS files, pick
 * them through the dialog's file chooser, and check the curve table, the preview, setting units
 * from the popup, the stored unit mappings, auto map, the import result and null-value entry.
 * Private widgets are reached by reflection through field, windows are found by polling with
 * window and waitFor, and every Swing access runs on the event thread through edt. Actions that
 * open a modal window are queued with invokeLater, so the test thread stays free to find and drive
 * that window.
 */
package com.prinonex.common.ui;

import com.prinonex.data.CurveInfo;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.unitsmapping.derby.UnitsMappingConnectionManager;
import com.prinonex.unitsystem.ui.GenericUnitSelectionDialog;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import javax.swing.*;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;

public class LAS_Import_DialogTest {

    @BeforeClass
    public static void tempHome() throws Exception {
        // user.home points at a new temp folder, so the unit mapping database is created anew
        // there rather than in the real home folder. Derby's test durability skips disk syncs,
        // which speeds the database up.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        System.setProperty("derby.system.durability", "test");
    }

    @Test
    public void importsChosenCurvesWithUnitsSetFromThePopup() throws Exception {
        File las = File.createTempFile("small", ".las");
        las.deleteOnExit();
        // The file has five curves and five depth rows, with -999.25 marking missing values. NPHI
        // is missing only at 101.5, so it keeps 4 of its 5 samples, and the import checks below
        // rely on that count.
        Files.write(las.toPath(), ("~VERSION INFORMATION\n VERS. 2.0 : LAS 2.0\n WRAP. NO : one line per step\n"
                + "~CURVE INFORMATION\n DEPT.M : depth\n GR  .GAPI : gamma ray\n RHOB.G/C3 : density\n NPHI.DEC : porosity\n"
                + " ILD.OHMM : resistivity\n~A\n 100.0 50.0 2.30 0.20 9\n 100.5 -999.25 2.31 0.21 9\n"
                + " 101.0 55.0 -999.25 0.22 9\n 101.5 60.0 2.33 -999.25 9\n 102.0 65.0 2.34 0.24 9\n").getBytes());
        // main shows the dialog itself, so the test then picks it out of the showing windows.
        LAS_Import_Dialog.main(new String[0]);
        LAS_Import_Dialog dialog = (LAS_Import_Dialog) window(w -> w instanceof LAS_Import_Dialog);

        // The browse click blocks inside a modal chooser, so it is queued on the event thread. The
        // chooser is then found as whichever showing window contains a JFileChooser.
        SwingUtilities.invokeLater(((JButton) field(dialog, "browseButton"))::doClick);
        JFileChooser chooser = find(window(w -> find(w, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
        edt(() -> { chooser.setSelectedFile(las); chooser.approveSelection(); return null; });
        JTable table = field(dialog, "curveTable");
        // Loading can finish after approveSelection returns, so the row count is polled. Column 2
        // holds the file unit, so row 2 (RHOB) shows G/C3.
        waitFor(() -> table.getRowCount() == 5);
        assertTrue(((JTextArea) field(dialog, "previewArea")).getText().contains("101.5 60.0"));
        assertEquals("G/C3", table.getValueAt(2, 2));

        // right button pressed on the chosen rows: Linux gives the popup trigger on press
        JPopupMenu popup = field(dialog, "popupMenu");
        // The third tab is selected before the click. Rows 0 to 3 (DEPT to NPHI) are selected so
        // that the unit dialog gets four rows.
        edt(() -> {
            ((JTabbedPane) field(dialog, "jTabbedPane1")).setSelectedIndex(2);
            table.setRowSelectionInterval(0, 3);
            // The true argument marks this press as the popup trigger, so the table's listener
            // sees a trigger on any platform.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                    5, 5, 1, true, MouseEvent.BUTTON3));
            return null;
        });
        assertTrue(popup.isVisible());
        // The menu is hidden and the item clicked later on the event thread, because Set Unit
        // opens a modal GenericUnitSelectionDialog that would otherwise block the test here.
        SwingUtilities.invokeLater(() -> { popup.setVisible(false); ((JMenuItem) field(dialog, "setUnitMenuItem")).doClick(); });
        Window units = window(w -> w instanceof GenericUnitSelectionDialog);
        edt(() -> {
            JTable unitTable = find(units, JTable.class, c -> true);
            // These are the category names and unit symbols for the four selected rows, in row
            // order. Each category is set before its unit, because a change of category clears the
            // unit.
            String[][] chosen = {{"Measured Depth", "m"}, {"Gamma Ray", "gAPI"}, {"Density", "g/cm3"}, {"Porosity", "v/v"}};
            for (int i = 0; i < chosen.length; i++) {
                unitTable.setValueAt(chosen[i][0], i, 2);
                unitTable.setValueAt(chosen[i][1], i, 3);
            }
            find(units, JButton.class, b -> "OK".equals(b.getText())).doClick();
            return null;
        });
        JButton importButton = field(dialog, "importButton");
        // Once the units are applied, the test expects Import to be enabled, column 3 to show the
        // chosen category, and NPHI's file unit DEC to be stored as v/v in UNITS_MAPPING.
        waitFor(importButton::isEnabled);
        assertEquals("Porosity", table.getValueAt(3, 3));
        try (PreparedStatement ps = UnitsMappingConnectionManager.getInstance().getConnection()
                .prepareStatement("SELECT SYSTEM_UNIT FROM UNITS_MAPPING WHERE FILE_UNIT = 'DEC'")) {
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals("v/v", rs.getString(1));
        }

        // NPHI and the unmapped ILD chosen (the depth row stays selected): Import takes NPHI alone
        edt(() -> { table.setRowSelectionInterval(3, 4); importButton.doClick(); return null; });
        // The import result comes after the click, so getSelectedDataSeries is polled until it is
        // set.
        waitFor(() -> dialog.getSelectedDataSeries() != null);
        DataSeries[] series = dialog.getSelectedDataSeries();
        // Only NPHI comes back, because ILD has no unit. Its 4 items are the rows without a
        // missing value, and item 1 is depth 100.5 with porosity 0.21. So the curve value is x
        // with the unit chosen for it, and depth is y in the depth curve's unit.
        assertEquals(1, series.length);
        assertEquals("NPHI", series[0].getKey());
        assertEquals(4, series[0].getItemCount());
        assertEquals(0.21, series[0].getX(1), 1e-6);
        assertEquals(100.5, series[0].getY(1), 0);
        assertEquals("v/v", series[0].getXunits().getCurrentUnitSymbol());
        assertEquals("m", series[0].getYunits().getCurrentUnitSymbol());

        // Auto Map with no XML file takes the stored mappings (DEC as Set Unit stored it); Import again delivers
        edt(() -> { table.setRowSelectionInterval(0, 4); dialog.getAutoMapCheckBox().doClick(); return null; });
        // Column 4 holds the mapped system unit of each of the five rows; DEC gives v/v from the
        // row stored above.
        String[] autoMapped = {"m", "gAPI", "g/cm3", "v/v", "ohm.m"};
        for (int i = 0; i < 5; i++) {
            assertEquals(autoMapped[i], table.getValueAt(i, 4));
        }
        edt(() -> { importButton.doClick(); return null; });
        // With every row selected, four series come back and the last is ILD, so the depth curve
        // is not among them.
        waitFor(() -> dialog.getSelectedDataSeries().length == 4);
        assertEquals("ILD", dialog.getSelectedDataSeries()[3].getKey());
        // Disposing the dialog keeps it from lingering into the next test's window scans.
        edt(() -> { dialog.dispose(); return null; });
    }

    @Test
    public void directoryListsTheCurvesOfTheFileTheParserReads() throws Exception {
        // Both files share the same header and depth curve but list different curves.
        File dir = Files.createTempDirectory("las").toFile();
        String head = "~VERSION INFORMATION\n VERS. 2.0 : LAS 2.0\n WRAP. NO : one line per step\n~CURVE INFORMATION\n DEPT.M : depth\n";
        Files.write(new File(dir, "a.las").toPath(), (head + " GR  .GAPI : gamma ray\n~A\n 100.0 50.0\n").getBytes());
        Files.write(new File(dir, "b.las").toPath(), (head + " RHOB.G/C3 : density\n NPHI.DEC : porosity\n~A\n 100.0 2.3 0.2\n").getBytes());
        // The dialog is built on the event thread with its own frame and as non-modal, so the
        // constructor returns and the test can drive it.
        LAS_Import_Dialog dialog = edt(() -> new LAS_Import_Dialog(new JFrame(), false));
        SwingUtilities.invokeLater(((JButton) field(dialog, "browseButton"))::doClick);
        JFileChooser chooser = find(window(w -> find(w, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
        edt(() -> { chooser.setSelectedFile(dir); chooser.approveSelection(); return null; });
        JTable table = field(dialog, "curveTable");
        // The expected curves come from the dialog's own list rather than fixed names, so the test
        // holds whichever file of the folder the parser reads; here column 1 of the table holds
        // the mnemonic.
        List<CurveInfo> curves = edt(dialog::getCurrentCurveList);
        assertEquals(curves.size(), table.getRowCount());
        for (int i = 0; i < curves.size(); i++) {
            assertEquals(curves.get(i).getMnemonic(), table.getValueAt(i, 1));
        }
        edt(() -> { dialog.dispose(); return null; });
    }

    @Test
    public void nullValueEntryRefusesEmptyAndNonNumericText() throws Exception {
        LAS_Import_Dialog dialog = edt(() -> new LAS_Import_Dialog(new JFrame(), false));
        JButton add = field(dialog, "addNullValueButton");
        // A blank value and text that is not a number are each refused with a message. A valid
        // number is appended after the three values the list already holds, which is why the size
        // reaches 4.
        assertEquals("Values cannot be empty", enterNullValue(add, " "));
        assertEquals("Please Enter Valid Number", enterNullValue(add, "abc"));
        enterNullValue(add, "-9999");
        ListModel model = ((JList) field(dialog, "nullValueList")).getModel();
        waitFor(() -> model.getSize() == 4);
        assertEquals("-9999", model.getElementAt(3));
        edt(() -> { dialog.dispose(); return null; });
    }

    /** Types text into the input pane the button opens; returns the message then shown, null if none. */
    private static String enterNullValue(JButton add, String text) throws Exception {
        // The click is queued because the input dialog it opens is modal.
        SwingUtilities.invokeLater(add::doClick);
        // getWantsInput picks the input pane out from a plain message pane.
        JOptionPane input = find(window(w -> find(w, JOptionPane.class, JOptionPane::getWantsInput) != null),
                JOptionPane.class, p -> true);
        edt(() -> {
            find(input, JTextField.class, c -> true).setText(text);
            find(input, JButton.class, b -> "OK".equals(b.getText())).doClick();
            return null;
        });
        // An empty task on the event thread lets the events queued by OK run, such as a message
        // box opening, before the windows are scanned.
        edt(() -> null);
        JOptionPane[] message = new JOptionPane[1];
        // Every showing window that holds an option pane is disposed, so no box is left for the
        // next step. The message returned comes from the last one found, and is null when OK
        // brought up none.
        edt(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && find(w, JOptionPane.class, p -> true) != null) {
                    message[0] = find(w, JOptionPane.class, p -> true);
                    w.dispose();
                }
            }
            return null;
        });
        return message[0] == null ? null : message[0].getMessage().toString();
    }

    /**
     * The task runs on the event thread while the caller waits. A checked exception is wrapped in
     * RuntimeException, which invokeAndWait then reports as an InvocationTargetException.
     */
    private static <T> T edt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return result.get();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 1000 times, 10 ms apart (about ten seconds), then asserts once more so that
        // a timeout fails the test.
        for (int i = 0; i < 1000 && !edt(condition); i++) {
            Thread.sleep(10);
        }
        assertTrue(edt(condition));
    }

    /**
     * Once a matching showing window is found it stays the result; within a single scan the last
     * match is kept.
     */
    private static Window window(Predicate<Window> test) throws Exception {
        Window[] found = new Window[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && test.test(w)) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
        if (type.isInstance(c) && test.test((T) c)) {
            return (T) c;
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(child, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            // Reads a private field of LAS_Import_Dialog by name, and a missing field fails with
            // IllegalStateException. The cast is unchecked, so a wrong expected type only fails
            // where the caller uses the value.
            Field f = LAS_Import_Dialog.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
