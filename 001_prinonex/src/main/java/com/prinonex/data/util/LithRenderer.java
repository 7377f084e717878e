/*
 * Draws each item of an interval dataset as a band between its start and end Y, spanning the whole
 * data area across the other direction. drawItem turns both Y values into screen positions through
 * the range axis, builds the band, fills it when lithology fill is on, outlines it, and records a
 * chart entity. setLithologyFill switches the fill mode and fires a change event so the chart
 * repaints.
 */
package com.prinonex.data.util;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.Range;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Draws a lithology column: each item of an interval dataset is a depth interval (start to end
 * Y) across the plot width, outlined, and filled with its series paint when lithology fill is on.
 */
public class LithRenderer extends AbstractXYItemRenderer {

    private boolean lithologyFill;

    public void setLithologyFill(boolean fill) {
        lithologyFill = fill;
        fireChangeEvent();
    }

    @Override
    public Range findRangeBounds(XYDataset dataset) {
        // Passing true includes the intervals, so the range axis covers every start and end Y
        // instead of only the plain Y values.
        return findRangeBounds(dataset, true);
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
            XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
            CrosshairState crosshairState, int pass) {
        // Needs start and end Y, so it draws nothing for a dataset without intervals.
        if (!getItemVisible(series, item) || !(dataset instanceof IntervalXYDataset)) {
            return;
        }
        IntervalXYDataset intervals = (IntervalXYDataset) dataset;
        double y0 = rangeAxis.valueToJava2D(intervals.getStartYValue(series, item), dataArea, plot.getRangeAxisEdge());
        double y1 = rangeAxis.valueToJava2D(intervals.getEndYValue(series, item), dataArea, plot.getRangeAxisEdge());
        if (Double.isNaN(y0) || Double.isNaN(y1)) {
            return;
        }
        // The band's screen position is built from min and abs, so the order of the two ends does
        // not matter: y0 300 and y1 220 give a band from 220 with height 80.
        Rectangle2D band = plot.getOrientation() == PlotOrientation.VERTICAL
                ? new Rectangle2D.Double(dataArea.getMinX(), Math.min(y0, y1), dataArea.getWidth(), Math.abs(y1 - y0))
                : new Rectangle2D.Double(Math.min(y0, y1), dataArea.getMinY(), Math.abs(y1 - y0), dataArea.getHeight());
        if (lithologyFill) {
            g2.setPaint(getItemPaint(series, item));
            g2.fill(band);
        }
        // With fill on, the outline paint sets the band apart from its fill; with fill off, the
        // series paint draws the outline alone.
        g2.setPaint(lithologyFill ? getItemOutlinePaint(series, item) : getItemPaint(series, item));
        g2.setStroke(getItemOutlineStroke(series, item));
        g2.draw(band);
        EntityCollection entities = state.getEntityCollection();
        if (entities != null) {
            // Registers the band as the hotspot so tooltips and clicks can find the item.
            addEntity(entities, band, dataset, series, item, 0.0, 0.0);
        }
    }
}
