/*
 * Wraps the plot's dataset in a cached display view that converts each series' x to its chosen
 * display unit and each depth to the current depth unit, then to TVD when that mode is set and a
 * well path exists. The line-drawing overrides check each step against the gap interval, measured
 * on the raw stored depths in metres, and either skip the segment or restart the path there. The
 * same gap test, in mixed mode, makes isolated samples show their shape. The view is built on the
 * first draw or bounds call, so gap and shape checks return nothing special until the renderer has
 * been used once.
 */
package com.prinonex.plot;

import com.prinonex.data.DataFilterEncapsulator;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.WellAttributes;
import com.prinonex.dataorg.WellPathEncapsulator;
import com.prinonex.interfaces.DynamicUnitRendererInterface;
import com.prinonex.unitsystem.UOM;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Draws well logs, value on X against depth on Y. Each series is shown in its own display unit
 * and the depth in the current depth unit, as MD or (TVD mode) as TVD from the well path. The line
 * is broken where two samples lie further apart in depth than the gap interval (metres), unless
 * gaps are ignored; in mixed mode a sample cut off on both sides by such breaks gets its shape.
 */
public class MDTVDGapRenderer extends XYLineAndShapeRenderer implements DynamicUnitRendererInterface {

    /**
     * Series index to display unit for x; a series with no entry is drawn in its stored x unit.
     */
    private final Map<Integer, String> seriesUnits = new HashMap<Integer, String>();
    private final Map<Integer, Integer> shapeSelections = new HashMap<Integer, Integer>();
    private final String wellID;
    private final String wellboreID;
    private final String wellLocation;
    private final double airGap;
    private final double waterdepth;
    private final int datum;
    private final WellPathEncapsulator wpe;
    private final DataFilterEncapsulator dataFilteEncapsulator;
    /**
     * Target depth unit for the view; it is also passed on to the well path so that TVD lookups
     * use the same unit.
     */
    private String currentYUnit;
    /**
     * Read live by DisplayDataset.getYValue, so a mode change applies on the next draw or bounds
     * call.
     */
    private int rendererMode = WellAttributes.MD_MODE;
    private boolean mixedRenderingMode;
    private boolean ignoreGaps;
    /**
     * NaN by default, which turns gap breaking off until setGapInterval gives a number.
     */
    private double gapInterval = Double.NaN;
    /**
     * Built lazily by view and reused while the dataset instance stays the same; isGap and
     * getItemShapeVisible read the raw data through it.
     */
    private transient DisplayDataset display;

    /**
     * Air gap and water depth are in metres; datum is 0 RT, 1 MSL, 2 GL, 3 SS; a null well
     * location counts as onshore.
     */
    public MDTVDGapRenderer(String wellID, String wellboreID, String wellLocation, double airGap, double waterdepth,
            int datum, String currentYUnit, WellPathEncapsulator wpe, DataFilterEncapsulator dataFilteEncapsulator) {
        // Lines on, shapes off; shapes appear only where set per series or through mixed mode.
        super(true, false);
        this.wellID = wellID;
        this.wellboreID = wellboreID;
        this.wellLocation = wellLocation == null ? WellAttributes.ONSHORE : wellLocation;
        this.airGap = airGap;
        this.waterdepth = waterdepth;
        this.datum = datum;
        this.wpe = wpe;
        this.dataFilteEncapsulator = dataFilteEncapsulator;
        setCurrentYUnit(currentYUnit);
    }

    public String getCurrentSeriesUnit(int series) {
        return seriesUnits.get(series);
    }

    public void setCurrentSeriesUnit(int series, String unit) {
        seriesUnits.put(series, unit);
    }

    public String getCurrentYUnit() {
        return currentYUnit;
    }

    @Override
    public void setCurrentYUnit(String unit) {
        currentYUnit = unit;
        // A null unit is stored here but not passed on, so the well path keeps its previous unit.
        if (wpe != null && unit != null) {
            wpe.setCurrentYUnit(unit);
        }
    }

    @Override
    public void setRendererMode(int mode) {
        rendererMode = mode;
    }

    public int getDatum() {
        return datum;
    }

    public boolean isMixedRenderingMode() {
        return mixedRenderingMode;
    }

    public void setMixedRenderingMode(boolean mixed) {
        mixedRenderingMode = mixed;
    }

    public boolean isIgnoreGaps() {
        return ignoreGaps;
    }

    public void setIgnoreGaps(boolean ignore) {
        ignoreGaps = ignore;
    }

    public double getGapInterval() {
        return gapInterval;
    }

    public void setGapInterval(double metres) {
        gapInterval = metres;
    }

    /** XKria_Shape code of the series, -1 when none is set. */
    public int getShapeSelection(int series) {
        Integer shape = shapeSelections.get(series);
        // A series never given a shape reports -1 rather than a default code.
        return shape == null ? -1 : shape;
    }

    public void setShapeSelection(int series, int shapeNo) {
        shapeSelections.put(series, shapeNo);
    }

    /** Smooth rendering strokes each series as one joined path instead of separate segments. */
    public void setSmoothRenderingMode(boolean smooth) {
        setDrawSeriesLineAsPath(smooth);
    }

    /** Log ID of the series' data, null when it is not a DataSeries. */
    public String getSeriesUID(int series) {
        // Finds the dataset paired with this renderer by its index in the plot; the result is null
        // when there is no plot, when the renderer is not in it, or when that series is not a
        // DataSeries.
        XYPlot plot = getPlot();
        int index = plot == null ? -1 : plot.getIndexOf(this);
        XYDataset dataset = index < 0 ? null : plot.getDataset(index);
        DataSeries ds = seriesAt(dataset, series);
        return ds == null ? null : ds.getLogID();
    }

    public String getWellID() {
        return wellID;
    }

    public String getWellboreID() {
        return wellboreID;
    }

    public String getWellLocation() {
        return wellLocation;
    }

    public double getAirGap() {
        return airGap;
    }

    public double getWaterdepth() {
        return waterdepth;
    }

    public WellPathEncapsulator getWpe() {
        return wpe;
    }

    public DataFilterEncapsulator getDataFilteEncapsulator() {
        return dataFilteEncapsulator;
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
            XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
            CrosshairState crosshairState, int pass) {
        super.drawItem(g2, state, dataArea, info, plot, domainAxis, rangeAxis, view(dataset), series, item,
                crosshairState, pass);
    }

    @Override
    protected void drawPrimaryLine(XYItemRendererState state, Graphics2D g2, XYPlot plot, XYDataset dataset,
            int pass, int series, int item, ValueAxis domainAxis, ValueAxis rangeAxis, Rectangle2D dataArea) {
        // Skips only the segment from item-1 to item; the points on either side are still drawn by
        // the rest of the item logic.
        if (!isGap(series, item)) {
            super.drawPrimaryLine(state, g2, plot, dataset, pass, series, item, domainAxis, rangeAxis, dataArea);
        }
    }

    @Override
    protected void drawPrimaryLineAsPath(XYItemRendererState state, Graphics2D g2, XYPlot plot, XYDataset dataset,
            int pass, int series, int item, ValueAxis domainAxis, ValueAxis rangeAxis, Rectangle2D dataArea) {
        // Marking the previous point as bad makes the superclass start a new subpath with moveTo
        // at this item instead of joining it with lineTo.
        if (isGap(series, item)) {
            ((State) state).setLastPointGood(false);
        }
        super.drawPrimaryLineAsPath(state, g2, plot, dataset, pass, series, item, domainAxis, rangeAxis, dataArea);
    }

    @Override
    public boolean getItemShapeVisible(int series, int item) {
        if (super.getItemShapeVisible(series, item)) {
            return true;
        }
        // Shows a shape only for a sample with no line on either side, for example in items 0 to 4
        // with gaps before items 3 and 4: item 3 qualifies, and so does item 0 if item 1 starts
        // with a gap.
        return mixedRenderingMode && display != null && (item == 0 || isGap(series, item))
                && (item == display.getItemCount(series) - 1 || isGap(series, item + 1));
    }

    @Override
    public Range findDomainBounds(XYDataset dataset) {
        return dataset == null ? null : super.findDomainBounds(view(dataset));
    }

    @Override
    public Range findRangeBounds(XYDataset dataset) {
        return dataset == null ? null : super.findRangeBounds(view(dataset));
    }

    /** True when the depth step from item-1 to item is wider than the gap interval. */
    private boolean isGap(int series, int item) {
        // Item 0 has no earlier sample, and an index past the end has no step, so neither can be a
        // gap.
        if (ignoreGaps || Double.isNaN(gapInterval) || display == null || item < 1
                || item >= display.getItemCount(series)) {
            return false;
        }
        // The step uses raw stored depths, not the displayed TVD, so breaks stay the same in MD
        // and TVD modes.
        XYDataset raw = display.raw;
        double step = Math.abs(raw.getYValue(series, item) - raw.getYValue(series, item - 1));
        UOM units = yUnits(raw, series);
        if (units != null) {
            // The step is put in metres before the comparison, for example a stored step of 30 ft
            // becomes about 9.14 m, which is a gap when the interval is 5.
            step = units.convert(step, units.getCurrentUnitSymbol(), "m");
        }
        return step > gapInterval;
    }

    private XYDataset view(XYDataset dataset) {
        // The check is by identity, so a different dataset instance rebuilds the view, while the
        // same instance with changed contents keeps it.
        if (display == null || display.raw != dataset) {
            display = new DisplayDataset(dataset);
        }
        return display;
    }

    /**
     * Only an XYSeriesCollection whose series at that index is a DataSeries gives unit
     * information; anything else returns null, and its values are drawn unconverted.
     */
    private static DataSeries seriesAt(XYDataset dataset, int series) {
        if (dataset instanceof XYSeriesCollection && series < dataset.getSeriesCount()
                && ((XYSeriesCollection) dataset).getSeries(series) instanceof DataSeries) {
            return (DataSeries) ((XYSeriesCollection) dataset).getSeries(series);
        }
        return null;
    }

    private static UOM yUnits(XYDataset dataset, int series) {
        DataSeries ds = seriesAt(dataset, series);
        return ds == null ? null : ds.getYunits();
    }

    /** The renderer's dataset as drawn: values in the display units, depth as MD or TVD. */
    private class DisplayDataset extends AbstractXYDataset {

        private final XYDataset raw;

        DisplayDataset(XYDataset raw) {
            this.raw = raw;
        }

        @Override
        public int getSeriesCount() {
            return raw.getSeriesCount();
        }

        @Override
        public Comparable getSeriesKey(int series) {
            return raw.getSeriesKey(series);
        }

        @Override
        public int getItemCount(int series) {
            return raw.getItemCount(series);
        }

        @Override
        public Number getX(int series, int item) {
            return getXValue(series, item);
        }

        @Override
        public Number getY(int series, int item) {
            return getYValue(series, item);
        }

        @Override
        public double getXValue(int series, int item) {
            double x = raw.getXValue(series, item);
            DataSeries ds = seriesAt(raw, series);
            UOM units = ds == null ? null : ds.getXunits();
            String unit = getCurrentSeriesUnit(series);
            // A series with no display unit set, or with no x UOM, keeps its stored x.
            return units == null || unit == null ? x : units.convert(x, units.getCurrentUnitSymbol(), unit);
        }

        @Override
        public double getYValue(int series, int item) {
            double y = raw.getYValue(series, item);
            UOM units = yUnits(raw, series);
            // The unit conversion comes first, so the well path gets depths in the unit that
            // setCurrentYUnit gave it.
            if (units != null && currentYUnit != null) {
                y = units.convert(y, units.getCurrentUnitSymbol(), currentYUnit);
            }
            // TVD replaces the depth only in TVD mode with a well path; otherwise the converted MD
            // is returned.
            return rendererMode == WellAttributes.TVD_MODE && wpe != null ? wpe.getTVD(y) : y;
        }
    }
}
