/*
 * Checks that LayerDefinitionPanel shows a well's layers in a table and writes edited rows back to
 * the well when Preview is clicked. Rows whose MD cells are still empty are left out.
 */
package com.prinonex.common.ui.panels;

import static org.junit.Assert.*;

import com.prinonex.dataorg.Layer;
import com.prinonex.dataorg.Well;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import org.junit.Test;

public class LayerDefinitionPanelTest {

    @Test
    public void editsTheLayersOfTheWell() {
        Well well = new Well();
        Layer layer = new Layer();
        layer.setStartMD(100);
        layer.setStopMD(200);
        layer.setColorRGB(0xFF0000);
        well.getLayerList().add(layer);

        LayerDefinitionPanel panel = new LayerDefinitionPanel(well);
        List<Component> all = new ArrayList<Component>();
        collect(panel, all);
        JTable table = null;
        JButton add = null, preview = null;
        // The table and the buttons are found by type and text anywhere in the panel's component
        // tree.
        for (Component c : all) {
            if (c instanceof JTable) {
                table = (JTable) c;
            } else if (c instanceof JButton && "Add".equals(((JButton) c).getText())) {
                add = (JButton) c;
            } else if (c instanceof JButton && "Preview".equals(((JButton) c).getText())) {
                preview = (JButton) c;
            }
        }
        assertEquals(1, table.getRowCount());
        // Column 1 holds the start MD as text, so 100 is shown as "100.0".
        assertEquals("100.0", table.getValueAt(0, 1));

        add.doClick();
        assertEquals(2, table.getRowCount());
        // the new row's MD cells are still empty, so the well keeps its one layer
        preview.doClick();
        assertEquals(1, well.getLayerList().size());
        assertEquals(200, well.getLayerList().get(0).getStopMD(), 1e-9);
        // MD values are entered as strings, start in column 1 and stop in column 2, as a user
        // would type them.
        table.setValueAt("300", 1, 1);
        table.setValueAt("450.5", 1, 2);
        preview.doClick();

        assertEquals(2, well.getLayerList().size());
        Layer added = well.getLayerList().get(1);
        assertEquals(300, added.getStartMD(), 1e-9);
        assertEquals(450.5, added.getStopMD(), 1e-9);
        // The first layer keeps its colour through the write-back.
        assertEquals(0xFF0000, well.getLayerList().get(0).getColorRGB());
        // the colour column shows the layer's colour
        assertEquals(new Color(0xFF0000), table.getCellRenderer(0, 3).getTableCellRendererComponent(table, table.getValueAt(0, 3), false, false, 0, 3).getBackground());
    }

    /**
     * Collects every component depth first, adding containers themselves as well as their
     * children.
     */
    private static void collect(Container parent, List<Component> out) {
        for (Component c : parent.getComponents()) {
            out.add(c);
            if (c instanceof Container) {
                collect((Container) c, out);
            }
        }
    }
}
