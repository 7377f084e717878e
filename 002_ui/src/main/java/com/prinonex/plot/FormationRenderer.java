package com.prinonex.plot;

import com.prinonex.dataorg.WellAttributes;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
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
 * Draws formation layers: each item of a YInterval dataset is a band across the whole plot width
 * from its start depth to its end depth, filled with the layer's own colour (setRgbColors, one
 * per item in item order) or else the series paint, and outlined.
 */
public class FormationRenderer extends AbstractXYItemRenderer {

    private int[] rgbColors;
    private String currentYUnit = "m";

    public FormationRenderer() {
    }

    public void setRgbColors(int[] rgb) {
        rgbColors = rgb;
        fireChangeEvent();
    }

    public void setCurrentYUnit(String unit) {
        currentYUnit = unit;
    }

    public String getCurrentYUnit() {
        return currentYUnit;
    }

    /** The layer depths come in the display depth already; the mode does not change the bands. */
    public void setRendererMode(int mode) {
    }

    public String getWellLocation() {
        return WellAttributes.ONSHORE;
    }

    public double getAirGap() {
        return 0;
    }

    public double getWaterdepth() {
        return 0;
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
        double y0 = rangeAxis.valueToJava2D(intervals.getStartYValue(series, item), dataArea, plot.getRangeAxisEdge());
        double y1 = rangeAxis.valueToJava2D(intervals.getEndYValue(series, item), dataArea, plot.getRangeAxisEdge());
        if (Double.isNaN(y0) || Double.isNaN(y1)) {
            return;
        }
        Rectangle2D band = plot.getOrientation() == PlotOrientation.VERTICAL
                ? new Rectangle2D.Double(dataArea.getMinX(), Math.min(y0, y1), dataArea.getWidth(), Math.abs(y1 - y0))
                : new Rectangle2D.Double(Math.min(y0, y1), dataArea.getMinY(), Math.abs(y1 - y0), dataArea.getHeight());
        Paint paint = rgbColors != null && item < rgbColors.length ? new Color(rgbColors[item]) : getItemPaint(series, item);
        g2.setPaint(paint);
        g2.fill(band);
        g2.setPaint(getItemOutlinePaint(series, item));
        g2.setStroke(getItemOutlineStroke(series, item));
        g2.draw(band);
        EntityCollection entities = state.getEntityCollection();
        if (entities != null) {
            addEntity(entities, band, dataset, series, item, 0.0, 0.0);
        }
    }
}
