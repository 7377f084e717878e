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
import org.jfree.data.Range;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;

/**
 * Draws perforations: each item of a YInterval dataset (x the casing wall, start and end the
 * perforated depths) becomes a row of shots pointing out of the casing wall across the interval.
 * An item without a wall (x NaN, below every casing shoe) is drawn on the deepest casing wall;
 * its side follows the pairs the items come in (+x, then -x).
 */
public class PerforationsRenderer extends AbstractXYItemRenderer {

    private static final double SHOT_LENGTH = 10.0;
    private static final double SHOT_SPACING = 4.0;
    private boolean showOneHalf;
    private XYSeries casingSeries;

    public PerforationsRenderer() {
    }

    /** Draws only the shots on the positive (right) casing wall. */
    public void setShowOneHalf(boolean showOneHalf) {
        this.showOneHalf = showOneHalf;
    }

    public void setCasingSeries(XYSeries casingSeries) {
        this.casingSeries = casingSeries;
    }

    @Override
    public Range findRangeBounds(XYDataset dataset) {
        return findRangeBounds(dataset, true);
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
            XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
            CrosshairState crosshairState, int pass) {
        if (!getItemVisible(series, item) || !(dataset instanceof IntervalXYDataset)) {
            return;
        }
        IntervalXYDataset intervals = (IntervalXYDataset) dataset;
        double x = intervals.getXValue(series, item);
        double side = x < 0 || (Double.isNaN(x) && item % 2 == 1) ? -1 : 1;
        if (showOneHalf && side < 0) {
            return;
        }
        double wall = Double.isNaN(x) ? deepestCasingWall() : Math.abs(x);
        double tx = domainAxis.valueToJava2D(side * wall, dataArea, plot.getDomainAxisEdge());
        double top = rangeAxis.valueToJava2D(intervals.getStartYValue(series, item), dataArea, plot.getRangeAxisEdge());
        double bottom = rangeAxis.valueToJava2D(intervals.getEndYValue(series, item), dataArea, plot.getRangeAxisEdge());
        if (Double.isNaN(tx) || Double.isNaN(top) || Double.isNaN(bottom)) {
            return;
        }
        // Out of the casing is away from the axis centre line (x = 0).
        double out = domainAxis.valueToJava2D(0, dataArea, plot.getDomainAxisEdge()) > tx ? -SHOT_LENGTH : SHOT_LENGTH;
        GeneralPath shots = new GeneralPath();
        double from = Math.min(top, bottom), to = Math.max(top, bottom);
        for (double y = from; y <= to; y += SHOT_SPACING) {
            shot(shots, plot.getOrientation(), tx, y, out);
        }
        shot(shots, plot.getOrientation(), tx, to, out);
        g2.setPaint(getItemPaint(series, item));
        g2.setStroke(getItemStroke(series, item));
        g2.draw(shots);
    }

    private static void shot(GeneralPath shots, PlotOrientation orientation, double wall, double depth, double out) {
        if (orientation == PlotOrientation.VERTICAL) {
            shots.moveTo(wall, depth);
            shots.lineTo(wall + out, depth);
        } else {
            shots.moveTo(depth, wall);
            shots.lineTo(depth, wall + out);
        }
    }

    private double deepestCasingWall() {
        double wall = Double.NaN, deepest = Double.NEGATIVE_INFINITY;
        for (int i = 0; casingSeries != null && i < casingSeries.getItemCount(); i++) {
            if (casingSeries.getY(i).doubleValue() > deepest) {
                deepest = casingSeries.getY(i).doubleValue();
                wall = Math.abs(casingSeries.getX(i).doubleValue());
            }
        }
        return wall;
    }
}
