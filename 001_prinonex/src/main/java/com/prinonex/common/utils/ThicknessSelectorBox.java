/*
 * A combo box whose items let the user pick a line thickness: 30 strokes, 15 solid and 15 dashed,
 * each shown as the filled outline of a short horizontal line. The stroke table is built once when
 * the class loads, and the combo items are shapes made from that same table in the same order, so
 * a selected index can be turned back into its stroke with getStroke. A custom renderer paints
 * each shape, offset from the left edge and centred vertically in its cell.
 */
package com.prinonex.common.utils;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class ThicknessSelectorBox extends JComboBox {

    public ThicknessSelectorBox() {
        super(_getDefaultShapes());
    }

    /**
     * An index of 30 or more falls back to index 0, the 0.5 solid stroke; for example
     * getStroke(31) returns that stroke. Indices match the combo items, since both come from
     * _DEFAULT_STROKES.
     */
    public static Stroke getStroke(int index_) {
        if (index_ >= _MAX_LENGTH) {
            index_ = 0;
        }
        return _DEFAULT_STROKES[index_];
    }

    /**
     * Solid strokes widen by 0.5 per index (index 0 is 0.5, index 14 is 7.5). Dashed strokes
     * restart at 0.5 and reach 7.5 at index 29.
     */
    private static BasicStroke[] _getStrokes() {
        BasicStroke[] strokes = new BasicStroke[_MAX_LENGTH];
        int middle = 15;
        float thickness = 0;

        int i = 0, j = 0;
        for (i = 0; i < middle; i++) {
            j = i;
            thickness += 0.5F;
            strokes[i] = new BasicStroke(thickness);
        }
        thickness = 0;

        // Starts after j, the last index the solid loop wrote (14).
        for (i = j + 1; i < strokes.length; i++) {
            thickness += 0.5F;
            // Butt caps, miter joins, a miter limit of 1, a dash pattern of 3 on and 1 off, and
            // phase 0; index 15 is the 0.5 dashed stroke.
            strokes[i] = new BasicStroke(thickness, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, _DASH, 0);
        }
        return strokes;

    }

    private static Vector _getDefaultShapes() {
        Vector v = new Vector();
        BasicStroke[] strokes = _DEFAULT_STROKES;
        for (int i = 0; i < strokes.length; i++) {
            // Each item is the outline area of the 20-unit line at that stroke width, centred on y
            // = 0; at width 7.5 it is a 20 by 7.5 band, filled by the renderer rather than drawn
            // as a line.
            v.add(strokes[i].createStrokedShape(_LINE));
        }
        return v;
    }

    // Overriden methods.
    public ListCellRenderer getRenderer() {
        // Created on first request and then shared by every cell.
        if (_cellRenderer == null) {
            _cellRenderer = new MyListCellRenderer();
        }
        return _cellRenderer;
    }

    // Inner classes.
    private class MyListCellRenderer implements ListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // Builds a new panel on each call; every combo item must be a Shape, or this cast
            // fails.
            return new MyShapeRenderer((Shape) value);
        }
    }

    private class MyShapeRenderer extends JPanel {

        private Shape _shape;

        MyShapeRenderer(Shape shape_) {
            setShape(shape_);
        }

        public Shape getShape() {
            return _shape;
        }

        public void setShape(Shape shape_) {
            _shape = shape_;
        }

        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Works on a copy, so the hint, colour and translation stay off the caller's Graphics.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(this.getForeground());
            // Because the shape sits on y = 0, moving the origin to half the height centres it
            // vertically; in a 100 by 20 cell the origin goes to (25, 10) and the line spans x 25
            // to 45.
            g2.translate(Math.round((double) this.getWidth() / 4), Math.round((double) this.getHeight() / 2));
            g2.fill(this.getShape());
        }
    }
    // Instance objects.
    private ListCellRenderer _cellRenderer;
    // Private constants.
    private static final Logger LOGGER = Logger.getLogger(ThicknessSelectorBox.class.getName());

    private static final int _MAX_LENGTH = 30;
    private static final Line2D _LINE = new Line2D.Float(0.0F, 0.0F, 20.0F, 0.0F);
    // Must be initialized before the strokes that use it.
    private static final float _DASH[] = {3.0f, 1.0f};
    /**
     * Built at class load from _MAX_LENGTH and _DASH, which are declared above it; getStroke and
     * every box share these instances.
     */
    private static final BasicStroke[] _DEFAULT_STROKES = _getStrokes();

    private static final Logger LOG = Logger.getLogger(ThicknessSelectorBox.class.getName());
}
