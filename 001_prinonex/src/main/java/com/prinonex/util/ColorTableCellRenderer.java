package com.prinonex.util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a table cell holding a packed RGB int (as Integer or String) in that colour; a value
 * that is no number leaves the cell in the table's background colour.
 */
public class ColorTableCellRenderer extends JLabel implements TableCellRenderer {

    public ColorTableCellRenderer() {
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Color color = table.getBackground();
        try {
            if (value != null) {
                color = new Color(Integer.parseInt(value.toString().trim()));
            }
        } catch (NumberFormatException ex) {
            // not a colour: keep the background
        }
        setBackground(color);
        setBorder(isSelected ? BorderFactory.createLineBorder(table.getSelectionBackground(), 2) : null);
        return this;
    }
}
