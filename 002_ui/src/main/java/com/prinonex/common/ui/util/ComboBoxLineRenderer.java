/*
 * Draws line styles in a list or combo box using one shared panel. Each
 * getListCellRendererComponent call stores the stroke of the cell's value and its background, then
 * returns this panel; the list paints it right away, and paintComponent draws the stored stroke.
 * The next cell overwrites the stroke.
 */
package com.prinonex.common.ui.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Line style list renderer: draws each LineType (or a plain Stroke) as a horizontal line. One
 * panel is reused for every list cell.
 */
public class ComboBoxLineRenderer extends JPanel implements ListCellRenderer {

    /**
     * Holds the stroke of the cell being painted; null means draw only the background.
     */
    private Stroke stroke;

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        if (value instanceof LineType) {
            stroke = ((LineType) value).getStroke();
        } else if (value instanceof Stroke) {
            stroke = (Stroke) value;
        } else {
            // Any other value, such as null when nothing is selected, clears the stroke so no line
            // is drawn.
            stroke = null;
        }
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        return this;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (stroke != null) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setColor(Color.BLACK);
            g2d.setStroke(stroke);
            // Draws a black horizontal line, inset 5 pixels from each side, at mid-height; at the
            // preferred 60 by 20 it runs from x 5 to 55 at y 10.
            g2d.drawLine(5, getHeight() / 2, getWidth() - 5, getHeight() / 2);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(60, 20);
    }

    /**
     * Each call to getStroke builds a new 1-pixel BasicStroke; the dash arrays give on and off
     * lengths, so DASHED draws 6 on and 4 off.
     */
    public enum LineType {
        SOLID {
            @Override
            public Stroke getStroke() {
                return new BasicStroke(1.0f);
            }
        },
        DASHED {
            @Override
            public Stroke getStroke() {
                return new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{6.0f, 4.0f}, 0.0f);
            }
        },
        DOTTED {
            @Override
            public Stroke getStroke() {
                return new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{1.0f, 3.0f}, 0.0f);
            }
        },
        DASH_DOT {
            @Override
            public Stroke getStroke() {
                return new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{6.0f, 3.0f, 1.0f, 3.0f}, 0.0f);
            }
        };

        public abstract Stroke getStroke();
    }
}
