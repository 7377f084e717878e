/*
 * Wraps the dataset handed to drawing and to axis bounds in a live view whose x and y are
 * converted from the series' own units into this renderer's current units, while z passes through
 * unchanged. Because drawing and both bounds methods go through the same view, the axes autorange
 * over the same converted values the blocks are drawn at. The x unit is fixed at construction,
 * while the y unit can be changed later and is read again on every call.
 */
package com.prinonex.plot;

import com.prinonex.dataorg.XYZDataSeries;
import com.prinonex.interfaces.DynamicUnitRendererInterface;
import com.prinonex.unitsystem.UOM;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBlockRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.Range;
import org.jfree.data.xy.AbstractXYZDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Block renderer for XYZDataSeries: x and y are drawn in the renderer's current units, converted
 * from the units the series holds (no conversion where a unit is missing).
 */
public class DynamicUnitBlockRenderer extends XYBlockRenderer implements DynamicUnitRendererInterface {

    /**
     * Final, so the x unit can only be chosen when the renderer is built; a null value turns x
     * conversion off.
     */
    private final String currXUnit;
    /**
     * Read by the view on each getY call, so a new value applies from the next draw or bounds
     * calculation on.
     */
    private String currYUnit;

    public DynamicUnitBlockRenderer(String currXUnit, String currYUnit) {
        this.currXUnit = currXUnit;
        this.currYUnit = currYUnit;
    }

    public String getCurrXUnit() {
        return currXUnit;
    }

    public String getCurrYUnit() {
        return currYUnit;
    }

    @Override
    public void setCurrentYUnit(String unit) {
        // No change event is fired here; the new unit shows only when the plot is next redrawn or
        // rescaled.
        currYUnit = unit;
    }

    /** The blocks are drawn at their stored depths in either mode. */
    @Override
    public void setRendererMode(int mode) {
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
            XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
            CrosshairState crosshairState, int pass) {
        // Passing the view means the block positions use the same converted x and y that
        // findDomainBounds and findRangeBounds report, so blocks stay inside the axis ranges.
        super.drawItem(g2, state, dataArea, info, plot, domainAxis, rangeAxis, view(dataset), series, item,
                crosshairState, pass);
    }

    @Override
    public Range findDomainBounds(XYDataset dataset) {
        return super.findDomainBounds(view(dataset));
    }

    @Override
    public Range findRangeBounds(XYDataset dataset) {
        return super.findRangeBounds(view(dataset));
    }

    /**
     * Datasets of any other type are used as they are, with no conversion; for an XYZDataSeries a
     * new wrapper is made on every call, and it reads the series live rather than keeping values.
     */
    private XYDataset view(final XYDataset dataset) {
        if (!(dataset instanceof XYZDataSeries)) {
            return dataset;
        }
        final XYZDataSeries data = (XYZDataSeries) dataset;
        return new AbstractXYZDataset() {
            @Override
            public int getSeriesCount() {
                return data.getSeriesCount();
            }

            @Override
            public Comparable getSeriesKey(int series) {
                return data.getSeriesKey(series);
            }

            @Override
            public int getItemCount(int series) {
                return data.getItemCount(series);
            }

            @Override
            public Number getX(int series, int item) {
                return convert(data.getXunits(), data.getXValue(series, item), currXUnit);
            }

            @Override
            public Number getY(int series, int item) {
                return convert(data.getYunits(), data.getYValue(series, item), currYUnit);
            }

            @Override
            public Number getZ(int series, int item) {
                // Z is not converted, so the block colours come from the stored z values.
                return data.getZ(series, item);
            }
        };
    }

    /**
     * A missing series UOM or a null target unit returns the value unchanged; otherwise it
     * converts from the UOM's current symbol to the target unit, for example 10 stored in metres
     * with target "ft" gives about 32.8.
     */
    private static double convert(UOM units, double value, String unit) {
        return units == null || unit == null ? value : units.convert(value, units.getCurrentUnitSymbol(), unit);
    }
}
