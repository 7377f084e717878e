/*
 * Draws each visible series line once per repaint, on item 0, as a single cached path, and returns
 * early for the other items of the first pass. A key built from the plot area, the axis ranges,
 * the orientation, the dataset and the item counts decides when the cache is dropped. Other
 * passes, and items that are hidden or have no line, fall back to the superclass.
 */
package com.prinonex.plot;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * A line renderer for long logs: each series line is one path holding a point per screen pixel
 * step, built once and reused while the plot area, the axis ranges and the item counts stay the
 * same. resetGeneralPath drops the cached paths (after the data changed in place).
 */
public class SmartLogRenderer extends XYLineAndShapeRenderer {

    /**
     * Series index to its built path, all in Java2D coordinates for the current key.
     */
    private final Map<Integer, GeneralPath> paths = new HashMap<Integer, GeneralPath>();
    /**
     * Describes the geometry the cached paths were built for; a different key clears every path.
     */
    private List<Object> pathKey;

    public SmartLogRenderer(boolean lines, boolean shapes) {
        super(lines, shapes);
    }

    public void resetGeneralPath() {
        paths.clear();
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
            XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
            CrosshairState crosshairState, int pass) {
        // Other passes, such as shape drawing, and items with no line are left to the superclass
        // item by item.
        if (pass != 0 || !getItemVisible(series, item) || !getItemLineVisible(series, item)) {
            super.drawItem(g2, state, dataArea, info, plot, domainAxis, rangeAxis, dataset, series, item,
                    crosshairState, pass);
            return;
        }
        // The whole path was drawn when item 0 was handled, so later items add nothing on this
        // pass.
        if (item != 0) {
            return;
        }
        // Item counts are in the key so appended or removed data rebuilds the paths; edits that
        // keep the count do not, which is what resetGeneralPath covers.
        int[] counts = new int[dataset.getSeriesCount()];
        for (int s = 0; s < counts.length; s++) {
            counts[s] = dataset.getItemCount(s);
        }
        // Any zoom, pan or resize changes a range or the bounds, so the paths are rebuilt at the
        // new scale.
        List<Object> key = Arrays.asList(dataArea.getBounds2D(), domainAxis.getRange(), rangeAxis.getRange(),
                plot.getOrientation(), dataset, Arrays.toString(counts));
        if (!key.equals(pathKey)) {
            paths.clear();
            pathKey = key;
        }
        GeneralPath path = paths.get(series);
        if (path == null) {
            path = buildPath(dataArea, plot, domainAxis, rangeAxis, dataset, series);
            paths.put(series, path);
        }
        g2.setPaint(getItemPaint(series, item));
        g2.setStroke(getItemStroke(series, item));
        g2.draw(path);
    }

    /** The series line in Java2D space; NaN values break it, points on the same pixel are skipped. */
    private static GeneralPath buildPath(Rectangle2D dataArea, XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis,
            XYDataset dataset, int series) {
        GeneralPath path = new GeneralPath();
        boolean lastGood = false;
        long lastX = Long.MIN_VALUE, lastY = Long.MIN_VALUE;
        for (int i = 0; i < dataset.getItemCount(series); i++) {
            double tx = domainAxis.valueToJava2D(dataset.getXValue(series, i), dataArea, plot.getDomainAxisEdge());
            double ty = rangeAxis.valueToJava2D(dataset.getYValue(series, i), dataArea, plot.getRangeAxisEdge());
            if (Double.isNaN(tx) || Double.isNaN(ty)) {
                lastGood = false;
                continue;
            }
            // In a horizontal plot the depth axis runs across the screen, so the domain and range
            // coordinates swap.
            float px = (float) (plot.getOrientation() == PlotOrientation.VERTICAL ? tx : ty);
            float py = (float) (plot.getOrientation() == PlotOrientation.VERTICAL ? ty : tx);
            if (!lastGood) {
                path.moveTo(px, py);
            } else if (Math.round(px) != lastX || Math.round(py) != lastY) {
                path.lineTo(px, py);
            } else {
                continue;
            }
            lastGood = true;
            lastX = Math.round(px);
            lastY = Math.round(py);
        }
        return path;
    }
}
