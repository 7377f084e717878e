/*
 * Checks LocaleTable's number handling, and checks the per-cell editors of MultiRowEditorTable
 * with the two combo box editors whose items can be replaced or added to.
 */
package com.prinonex.common.ui.table;

import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableEditorsTest {

    @Test
    public void localeTableKeepsNumbersInEnUsForm() {
        LocaleTable table = new LocaleTable();
        table.setModel(new DefaultTableModel(2, 1));
        table.setDoubleValueForDisplay("1234.5", 0, 0);
        // Text that is not a number is stored as an empty cell, and reading that cell back as a
        // number gives NaN.
        table.setDoubleValueForDisplay("abc", 1, 0);
        assertEquals(1234.5, table.getDoubleValueInEnUS(0, 0), 1e-9);
        assertEquals("", table.getValueAt(1, 0));
        assertTrue(Double.isNaN(table.getDoubleValueInEnUS(1, 0)));
    }

    @Test
    public void perCellEditorsAndReplaceableComboItems() {
        MultiRowEditorTable table = new MultiRowEditorTable();
        table.setModel(new DefaultTableModel(3, 2));
        UpdatableComboBoxEditor units = new UpdatableComboBoxEditor(new String[]{"m", "ft"});
        UpdatableComboBoxEditorExt shapes = new UpdatableComboBoxEditorExt(new Object[]{1, 2});
        // Editors are registered for single cells at row 1, columns 1 and 0; other cells keep the
        // table's default editor.
        table.updateEditor(1, 1, units);
        table.updateEditor(1, 0, shapes);
        assertSame(units, table.getCellEditor(1, 1));
        assertSame(shapes, table.getCellEditor(1, 0));
        assertNotSame(units, table.getCellEditor(0, 1));
        // Removing row 1's editors drops both registrations, so cell (1, 1) falls back to the
        // default editor.
        table.removeEditorsAtRow(1);
        assertNotSame(units, table.getCellEditor(1, 1));

        // updateValues replaces the items with three new ones, and updateValue adds "kPa" after
        // them, giving 3 + 1 = 4 items with "kPa" last.
        units.updateValues(new String[]{"psi", "bar", "Pa"});
        units.updateValue(new String[]{"kPa"});
        JComboBox cb = (JComboBox) units.getComponent();
        assertEquals(4, cb.getItemCount());
        assertEquals("psi", cb.getItemAt(0));
        assertEquals("kPa", cb.getItemAt(3));
        // The same replace-then-add on the Object version gives items 7 and 8, so there are 2
        // items and 7 is first.
        shapes.updateValues(new Object[]{7});
        shapes.updateValue(new Object[]{8});
        cb = (JComboBox) shapes.getComponent();
        assertEquals(2, cb.getItemCount());
        assertEquals(7, cb.getItemAt(0));
    }
}
