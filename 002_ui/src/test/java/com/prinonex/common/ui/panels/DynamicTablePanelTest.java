/*
 * Checks that DynamicTablePanel adds and removes rows with its buttons and reports each change to
 * a registered callback. It also checks that the serialised text can rebuild an equal table in a
 * new panel.
 */
package com.prinonex.common.ui.panels;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

public class DynamicTablePanelTest {

    @Test
    public void rowsAreAddedRemovedSerialisedAndRestored() {
        final List<String> texts = new ArrayList<String>();
        DynamicTablePanel panel = new DynamicTablePanel();
        // Each text the panel reports is stored, so the latest entry can be compared with the
        // current table.
        panel.registerCallback(texts::add);
        JTable table = panel.createDataTable(new String[]{"Name", "Value"});
        List<JButton> buttons = new ArrayList<JButton>();
        collect(panel, buttons);
        // The first button found in the walk adds a row; three clicks give three rows.
        buttons.get(0).doClick();
        buttons.get(0).doClick();
        buttons.get(0).doClick();
        assertEquals(3, table.getRowCount());
        // With row 1 selected, the second button removes it, leaving 2 rows.
        table.setRowSelectionInterval(1, 1);
        buttons.get(1).doClick();
        assertEquals(2, table.getRowCount());
        // The quotes and the backslash make sure the serialised form keeps these characters intact
        // through a restore.
        table.setValueAt("say \"hi\"", 0, 0);
        table.setValueAt("C:\\temp", 0, 1);
        table.setValueAt("12.5", 1, 1);

        String text = texts.get(texts.size() - 1);
        // The last callback text must equal a fresh extractTableData, so the callback has to fire
        // after cell edits as well as after row changes.
        assertEquals(panel.extractTableData(), text);

        DynamicTablePanel restored = new DynamicTablePanel();
        JTable table2 = restored.createDataTable(new String[]{"Name", "Value"});
        restored.restoreTableData(text);
        assertEquals(2, table2.getRowCount());
        assertEquals("say \"hi\"", table2.getValueAt(0, 0));
        assertEquals("C:\\temp", table2.getValueAt(0, 1));
        assertEquals("12.5", table2.getValueAt(1, 1));
        // A cell never set comes back as an empty string, not null.
        assertEquals("", table2.getValueAt(1, 0));
        assertEquals(text, restored.extractTableData());
    }

    /**
     * Walks the component tree depth first in child order and collects buttons without looking
     * inside them; the tests depend on this order to tell the add and remove buttons apart.
     */
    private static void collect(Container c, List<JButton> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                out.add((JButton) child);
            } else if (child instanceof Container) {
                collect((Container) child, out);
            }
        }
    }
}
