/*
 * Drives table copy and paste, the stroke and colour pickers, and Escape-to-close through their
 * real Swing bindings. Key presses go through the press helper, which fires the bound action
 * directly. The copy/paste test shares one table and the system clipboard across its steps, so
 * each step depends on the contents the previous one left.
 */
package com.prinonex.common.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import static org.junit.Assert.*;

public class SwingUtilsTest {

    /**
     * Looks up the action bound to ks in the given input map and runs it through
     * SwingUtilities.notifyAction, so bindings are tested without focus or real key dispatch.
     */
    private static void press(JComponent c, int condition, KeyStroke ks) {
        Object key = c.getInputMap(condition).get(ks);
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, ks.getModifiers(), ks.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
        SwingUtilities.notifyAction(c.getActionMap().get(key), ks, e, c, ks.getModifiers());
    }

    /** Ctrl+C / Ctrl+V and the right-click Copy/Paste menu, with reserved header rows. */
    @Test
    public void copyPasteCellBlockKeepsHeaderRows() throws Exception {
        CopyPasteTable table = new CopyPasteTable();
        table.setModel(new DefaultTableModel(new Object[][]{{"H", "H"}, {"H", "H"}, {"a", "b"}, {"c", "d"}}, new Object[]{"X", "Y"}));
        // The adapter is not kept, so its effect shows only through the table's key bindings and
        // popup menu.
        new MDDCopyPasteExcelAdapter(table);
        JFrame frame = new JFrame();
        frame.add(table);
        frame.pack();
        // Showing the frame gives the popup menu a component on screen to open over.
        frame.setVisible(true);
        try {
            // Rows 2 and 3 of column 0 copy as "a\nc\n": one value per line, each line ended by a
            // newline.
            table.setRowSelectionInterval(2, 3);
            table.setColumnSelectionInterval(0, 0);
            press(table, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
            assertEquals("a\nc\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

            // paste into a header row: the right-click menu opens on press and the paste moves to row 2
            table.setRowSelectionInterval(0, 0);
            table.setColumnSelectionInterval(1, 1);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
            assertTrue(table.getPopupMenu().isVisible());
            // The menu is hidden and its item at index 1 is clicked directly, pasting "a" and "c"
            // into rows 2 and 3 of column 1 even though row 0 is selected.
            table.getPopupMenu().setVisible(false);
            ((JMenuItem) table.getPopupMenu().getComponent(1)).doClick();
            // below the header rows the paste starts at the selection and grows the table
            table.setRowSelectionInterval(3, 3);
            // Pasting at row 3, column 0 writes "a" there and "c" into a new row 4, so the table
            // grows to 5 rows and row 4, column 1 stays null.
            table.setColumnSelectionInterval(0, 0);
            press(table, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));

            // Row 2 keeps its own "a" and gets "a" from the first paste, while row 3 holds "a"
            // from the second paste and "c" from the first.
            Object[][] expected = {{"H", "H"}, {"H", "H"}, {"a", "a"}, {"a", "c"}, {"c", null}};
            assertEquals(expected.length, table.getRowCount());
            for (int r = 0; r < expected.length; r++) {
                for (int c = 0; c < 2; c++) {
                    assertEquals("row " + r + " col " + c, expected[r][c], table.getValueAt(r, c));
                }
            }

            // an empty cell copies as empty text; with nothing selected the paste goes to row 2, column 0
            table.setRowSelectionInterval(3, 4);
            table.setColumnSelectionInterval(0, 1);
            press(table, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK, false));
            // Columns are joined by tabs and rows end in newlines, so the null in row 4, column 1
            // copies as nothing between the last tab and the newline.
            assertEquals("a\tc\nc\t\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            table.clearSelection();
            ((JMenuItem) table.getPopupMenu().getComponent(1)).doClick();
            // With no selection, the 2 x 2 block lands on rows 2-3 and columns 0-1, which puts "c"
            // at (2, 1) and at (3, 0).
            assertEquals("c", table.getValueAt(2, 1));
            assertEquals("c", table.getValueAt(3, 0));
        } finally {
            // Disposing in finally keeps a failed assertion from leaving the frame open.
            frame.dispose();
        }
    }

    /** The thickness picker holds 15 solid then 15 dashed strokes, in list order. */
    @Test
    public void thicknessPickerStrokes() {
        // The box holds 30 strokes. Index 14 is the last solid one, width 7.5 and no dash array.
        // Index 15 is the first dashed one at width 0.5, and index 29 the last dashed one at 7.5.
        assertEquals(30, DisplayUtility.getInstance().getThicknessBox().getItemCount());
        BasicStroke lastSolid = (BasicStroke) ThicknessSelectorBox.getStroke(14);
        assertNull(lastSolid.getDashArray());
        assertEquals(7.5f, lastSolid.getLineWidth(), 0);
        BasicStroke firstDashed = (BasicStroke) ThicknessSelectorBox.getStroke(15);
        assertNotNull(firstDashed.getDashArray());
        assertEquals(0.5f, firstDashed.getLineWidth(), 0);
        assertEquals(7.5f, ((BasicStroke) ThicknessSelectorBox.getStroke(29)).getLineWidth(), 0);
        // Index 30 returns the same stroke instance as index 0, so an index past the end wraps
        // round instead of failing.
        assertSame(ThicknessSelectorBox.getStroke(0), ThicknessSelectorBox.getStroke(30));
    }

    /** The default series palette. */
    @Test
    public void defaultSeriesColours() {
        PrinonexColorProvider provider = PrinonexColorProvider.getInstance();
        assertEquals(23, provider.getColorList().size());
        assertEquals(Color.red, provider.getColorList().get(0));
        assertEquals(Color.blue, provider.getColorArray()[1]);
        // Writing into the returned array leaves the provider's first colour red, so each
        // getColorArray call hands out a separate array.
        provider.getColorArray()[0] = Color.green;
        assertEquals(Color.red, provider.getColorArray()[0]);
    }

    /** Escape closes a dialog or frame as the title-bar close does. */
    @Test
    public void escapeClosesDialogAndFrame() {
        JDialog dialog = new JDialog();
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        PrinonexKeyBoardUtil.installEscapeCloseOperation(dialog);
        PrinonexKeyBoardUtil.installEscapeCloseOperation(frame);
        dialog.setVisible(true);
        frame.setVisible(true);
        KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        press(dialog.getRootPane(), JComponent.WHEN_IN_FOCUSED_WINDOW, esc);
        press(frame.getRootPane(), JComponent.WHEN_IN_FOCUSED_WINDOW, esc);
        // Both windows use DISPOSE_ON_CLOSE, so a false isDisplayable shows that Escape in the
        // root pane's focused-window map ran each window's close operation.
        assertFalse(dialog.isDisplayable());
        assertFalse(frame.isDisplayable());
    }
}
