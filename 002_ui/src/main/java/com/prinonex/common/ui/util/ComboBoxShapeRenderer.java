/*
 * Draws list and combo box entries as small filled marker shapes centred in a fixed 50x20 panel.
 * One panel instance is returned for every cell: getListCellRendererComponent records either a
 * ShapeType or a raw Shape, and paintComponent later fills whichever is set, with a ShapeType
 * taking precedence. The nested enum builds each marker around the origin, which is why painting
 * translates to the panel centre before filling.
 */
package com.prinonex.common.ui.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.jfree.util.ShapeUtilities;

public class ComboBoxShapeRenderer extends JPanel implements ListCellRenderer{
    private Shape shape;

    private ShapeType shapeType;

    public static ShapeType[] getShapeTypes() {
        return ShapeType.values();
    }

    /**
     * Values that are neither a ShapeType nor a Shape leave the previous state untouched, so the
     * panel repaints the last shape it was given; the selection and focus flags are ignored.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        if(value instanceof ShapeType){
            setShapeType((ShapeType)value);
        }else if(value instanceof Shape){
            setShape((Shape) value);
            // Cleared so the ShapeType check in paintComponent does not hide the raw shape just
            // stored.
            setShapeType(null);
        }
        return this;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = ((Graphics2D)g);
        if(shapeType!=null) {
            // Markers are built around (0,0), so moving the origin to the centre centres them; at
            // the preferred 50x20 size that point is (25,10).
            g2d.translate(this.getWidth()/2, this.getHeight()/2);
            // getShape builds a new Shape on each paint.
            g2d.fill(shapeType.getShape());
        } else if(shape!=null){
            g2d.translate(this.getWidth()/2, this.getHeight()/2);
            g2d.fill(shape);
        }
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    private void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    @Override
    public Dimension getPreferredSize() {
        // Fixed whatever shape is drawn, so every entry asks for the same 50x20 area.
        return new Dimension(50,20);
    }

    public enum ShapeType {
        DIAMOND{
            @Override
            public Shape getShape() {
                return ShapeUtilities.createDiamond(3f);
            }
        },
        DOWN_TRANGLE {
            @Override
            public Shape getShape() {
                return ShapeUtilities.createDownTriangle(3f);
            }
        },
        RECTANGLE{
            @Override
            public Shape getShape() {
                final double size = 6.0;
                final double delta = size / 2.0;
                // A 6x6 square running from (-3,-3) to (3,3), centred on the origin like the other
                // markers.
                return new Rectangle2D.Double(-delta, -delta, size, size);
            }
        },
        ELLIPSE{
            @Override
            public Shape getShape() {
                final double size = 8.0;
                final double delta = size / 2.0;
                // An 8-unit circle spanning -4 to 4 on both axes, slightly larger than the square.
                return new Ellipse2D.Double(-delta, -delta, size, size);
            }
        },
        DIGONAL_CROSS{
            @Override
            public Shape getShape() {
                return ShapeUtilities.createDiagonalCross(1f, 3f);
            }
        },
        UP_TRANGLE{
            @Override
            public Shape getShape() {
                return ShapeUtilities.createUpTriangle(3f);
            }
        },
        LINE{
            @Override
            public Shape getShape() {
                final double size = 6.0;
                final double delta = size / 2.0;
                // Runs from (-3,-3) to (3,3); createLineRegion turns it into a fillable band 1
                // unit wide.
                Line2D line=new Line2D.Double(-delta, -delta, delta, delta);
                return ShapeUtilities.createLineRegion(line, 1f);
            }
        },
        REGULAR_CROSS{
            @Override
            public Shape getShape() {
                return ShapeUtilities.createRegularCross(1f, 3f);
            }
            
        };

        /**
         * Each constant returns a newly built Shape centred on the origin; callers translate
         * before filling it.
         */
        public abstract Shape getShape();
    }
}
