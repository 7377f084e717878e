/*
 * Draws each item as a vertical wall line from depth 0 down to the shoe depth, plus a filled
 * triangle at the shoe, placing everything in Java2D space with a helper that swaps coordinates in
 * a horizontal plot. The triangle points away from the centre line x = 0 and back towards the
 * surface. With showOneHalf set, items with negative x are skipped.
 */
package com.prinonex.plot;


import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;

/**
 * Draws a casing schematic: each item (x the casing wall at +/- diameter, y the shoe depth) is a
 * casing wall running from the surface (depth 0) down to the shoe, closed by a shoe triangle
 * pointing out of the casing.
 */
public class WellCasingRenderer extends AbstractXYItemRenderer {

    /**
     * Size of the shoe triangle legs in Java2D units (pixels), not data units.
     */
    private static final double SHOE_SIZE = 6.0;
    private boolean showOneHalf;

    public WellCasingRenderer() {
    }

    /** Draws only the positive (right) walls. */
    public void setShowOneHalf(boolean showOneHalf) {
        this.showOneHalf = showOneHalf;
    }

    /** The shoe depths are MD; the schematic is drawn the same in either mode. */
    public void setRendererMode(int mode) {
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
            XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
            CrosshairState crosshairState, int pass) {
        double x = dataset.getXValue(series, item);
        // The side comes from the sign of x, so the left walls are the negative ones.
        if (!getItemVisible(series, item) || (showOneHalf && x < 0)) {
            return;
        }
        double wall = domainAxis.valueToJava2D(x, dataArea, plot.getDomainAxisEdge());
        double shoe = rangeAxis.valueToJava2D(dataset.getYValue(series, item), dataArea, plot.getRangeAxisEdge());
        // The surface is depth 0 in data units; where 0 lies off the axis range, the wall runs
        // past the data area edge.
        double surface = rangeAxis.valueToJava2D(0, dataArea, plot.getRangeAxisEdge());
        if (Double.isNaN(wall) || Double.isNaN(shoe)) {
            return;
        }
        // If the centre line lies to the right of the wall on screen, the wall is on the left, so
        // the tip points further left.
        double out = domainAxis.valueToJava2D(0, dataArea, plot.getDomainAxisEdge()) > wall ? -SHOE_SIZE : SHOE_SIZE;
        // For example, a surface at pixel 20 and a shoe at pixel 300 give -6, so the third corner
        // sits at 294, towards the surface.
        double up = shoe > surface ? -SHOE_SIZE : SHOE_SIZE;
        boolean vertical = plot.getOrientation() == PlotOrientation.VERTICAL;
        GeneralPath casing = new GeneralPath();
        // The wall is drawn from the surface down to the shoe as one segment.
        point(casing, vertical, wall, surface, true);
        point(casing, vertical, wall, shoe, false);
        GeneralPath shoeTriangle = new GeneralPath();
        // Corners are the shoe point, a point out from the wall, and a point back up along the
        // wall.
        point(shoeTriangle, vertical, wall, shoe, true);
        point(shoeTriangle, vertical, wall + out, shoe, false);
        point(shoeTriangle, vertical, wall, shoe + up, false);
        shoeTriangle.closePath();
        g2.setPaint(getItemPaint(series, item));
        g2.setStroke(getItemStroke(series, item));
        g2.draw(casing);
        g2.fill(shoeTriangle);
        if (isItemLabelVisible(series, item)) {
            // The label is anchored at the shoe, and a negative wall x passes the negative flag,
            // which decides which side the label falls on.
            drawItemLabel(g2, plot.getOrientation(), dataset, series, item, vertical ? wall : shoe,
                    vertical ? shoe : wall, x < 0);
        }
    }

    private static void point(GeneralPath path, boolean vertical, double wall, double depth, boolean move) {
        // In a horizontal plot depth runs along screen x, so the two coordinates are swapped.
        float px = (float) (vertical ? wall : depth), py = (float) (vertical ? depth : wall);
        if (move) {
            path.moveTo(px, py);
        } else {
            path.lineTo(px, py);
        }
    }
}
