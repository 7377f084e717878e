/*
 * Scroll bar that pans, and shows the position of, the range axis of a chart's XY plot. The scroll
 * model spans 0 to Integer.MAX_VALUE and maps linearly onto the full axis range captured in
 * setChart (RangeMin to RangeMax): axis changes become a value and visible amount in updateValue,
 * and user scrolling becomes an axis range again in adjust. The updateFromInside flag keeps the
 * bar's own updates from being pushed back to the axis. A static instance can be fetched, replaced
 * or reset, and the bar hides itself whenever the axis shows its whole captured range.
 */
package com.prinonex.common.ui.util;

import java.awt.AWTEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseWheelEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.AxisChangeListener;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.xy.YIntervalSeriesCollection;

public class DepthScrollBar extends JScrollBar implements AxisChangeListener, AdjustmentListener {

    private static final int SCROLL_MIN = 0;
    /**
     * Resolution of the scroll model: the whole captured axis range equals this many scroll units.
     */
    private static final int SCROLL_MAX = Integer.MAX_VALUE;
    JFreeChart chart = null;
    ValueAxis depthAxis = null;
    /**
     * Full axis range captured when the chart is set; every conversion between scroll units and
     * axis values is relative to this pair.
     */
    private double RangeMin = 0;
    private double RangeMax = 1;
    /**
     * True only while the runnable from updateValue writes the model, so adjustmentValueChanged
     * does not turn those writes back into axis changes.
     */
    private boolean updateFromInside = false;
    /**
     * When true, the first adjustment event is consumed without touching the axis.
     */
    private boolean isCreationEvent = false;

    private static DepthScrollBar _singletone;

    /**
     * This class is not to be instantiate from outside.
     *
     * @see setDepthScrollBar(DepthScrollBar)
     */
    private DepthScrollBar() {
        // Enabling the wheel mask makes Swing deliver wheel events to processMouseWheelEvent even
        // with no wheel listener registered.
        enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    }

    public static DepthScrollBar getInstance() {
        if (_singletone == null) {
            // The instance created here has no chart and does not listen to its own adjustments
            // until a chart constructor or setChart sets it up.
            _singletone = new DepthScrollBar();
        }
        return _singletone;
    }

    /**
     * Set new instance of this class to singleton instance.
     *
     * @param depthScrollBar new instance of this class.
     * @see getInstance()
     */
    public static void setDepthScrollBar(DepthScrollBar depthScrollBar) {
        _singletone = depthScrollBar;
    }

    /**
     * Empties every XY series of the shared chart, then detaches from the axis and drops chart,
     * axis and instance; exceptions are swallowed, so a missing chart still completes the reset.
     */
    public static void reset() {
        if (_singletone != null) {
            // Removed before anything else, so nothing during the reset reaches
            // adjustmentValueChanged on this instance.
            _singletone.removeAdjustmentListener(_singletone);
            try {
                XYPlot xyPlot = _singletone.chart.getXYPlot();
                for (int i = 0; i < xyPlot.getDatasetCount(); i++) {
                    XYDataset dataset = xyPlot.getDataset(i);
                    if (dataset != null) {
                        if (dataset instanceof XYSeriesCollection) {
                            XYSeriesCollection collection = (XYSeriesCollection) dataset;
                            for (int j = 0; j < collection.getSeriesCount(); j++) {
                                if (collection.getSeries(j) != null) {
                                    collection.getSeries(j).clear();
                                }
                            }
                        } else if (dataset instanceof YIntervalSeriesCollection) {
                            YIntervalSeriesCollection collection = (YIntervalSeriesCollection) dataset;
                            for (int j = 0; j < collection.getSeriesCount(); j++) {
                                if (collection.getSeries(j) != null) {
                                    collection.getSeries(j).clear();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            _singletone.chart = null;
            if (_singletone.depthAxis != null) {
                // Detaching stops the axis from calling axisChanged on the discarded instance.
                _singletone.depthAxis.removeChangeListener(_singletone);
            }
            _singletone.depthAxis = null;
            _singletone = null;
        }
    }

    /**
     * Creates a scroll bar bound to the range axis of the given chart.
     *
     * @param chart the chart whose range axis is scrolled.
     */
    public DepthScrollBar(JFreeChart chart) {
        // Runs the private constructor first so the wheel events are enabled before the chart is
        // bound.
        this();
        setChart(chart);
        setMinimum(SCROLL_MIN);
        setMaximum(SCROLL_MAX);
        this.addAdjustmentListener(this);
        // The step is the model span divided by the configured count; with the default 100 it is
        // 21,474,836 units, one hundredth of the full range.
        this.setUnitIncrement(SCROLL_MAX / _getDefaultUnitIncrement());
    }
    
    public void processMouseWheelEvent(MouseWheelEvent e) {
        e.getWheelRotation();
        if (!this.isVisible()) {
            return;
        }

        // Only unit scrolls move the bar; block scrolls are ignored.
        if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
            // Use e.getUnitsToScroll instead of e.getWheelRotation
            // See the getUnitsToScroll() docs for more info.
            long value = getValue();
            long maximum = getMaximum();
            long minimum = getMinimum();
            long val = value + e.getUnitsToScroll() * this.getUnitIncrement(1);
            if ((val >= minimum) && (val <= maximum)) {
                this.setValue((int) val);
            } else if (val < minimum) {
                this.setValue((int) minimum);
            } else if (val > maximum) {
                this.setValue((int) maximum);
            }
        }


    }

    public DepthScrollBar(JFreeChart chart, boolean isCreationEvent) {
        // Set before the model is configured and the listener added, so the first adjustment event
        // that reaches this bar is consumed instead of rewriting the axis.
        this.isCreationEvent = isCreationEvent;
        setChart(chart);
        setMinimum(SCROLL_MIN);
        setMaximum(SCROLL_MAX);
        this.addAdjustmentListener(this);
        this.setUnitIncrement(Integer.MAX_VALUE / _getDefaultUnitIncrement());
    }

    public double getRangeMin() {
        return RangeMin;
    }

    public double getRangeMax() {
        return RangeMax;
    }

    /**
     * Null until an axis has been bound.
     */
    public Range getCurrentRange() {
        if (depthAxis != null) {
            return depthAxis.getRange();
        }
        return null;
    }

    /**
     * Rebinding drops the old axis listener first, then takes the new axis's current range as the
     * full range, so the bar starts at value 0 with the whole span visible; plots other than
     * XYPlot leave no axis bound.
     */
    public void setChart(JFreeChart chart) {
        this.chart = chart;
        
        if(depthAxis != null ) {
            depthAxis.removeChangeListener(this);
            depthAxis = null;
        }
        
        if(this.chart.getPlot() instanceof XYPlot) {
            XYPlot plot = (XYPlot) this.chart.getPlot();
            depthAxis = plot.getRangeAxis();

            if(depthAxis != null) {
                depthAxis.addChangeListener(this);
                Range range = depthAxis.getRange();
                this.RangeMin = range.getLowerBound();
                this.RangeMax = range.getUpperBound();
                updateValue(this.RangeMin, this.RangeMax);
            }
        }
    }

    private void setVisibility(boolean isVisible) {
        this.setVisible(isVisible);
    }

    /**
     * Called on the event thread after adjust has applied a new range; it does nothing here.
     */
    protected void handledDepthChanged() {
        
    }

    private void updateValue(double min, double max) {
        // With a full range of 0 to 1000 and a window of 250 to 500, both the visible amount and
        // the value come out as 0.25 of the span, 536,870,911.
        final int visibleVal = (int) (((max - min) / (RangeMax - RangeMin)) * Integer.MAX_VALUE);
        final int scrollVal = (int) (SCROLL_MIN + ((min - RangeMin) / (RangeMax - RangeMin)) * Integer.MAX_VALUE);

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                updateFromInside = true;
                // The visible amount is zeroed before the value is set so the model does not clamp
                // the new value against the old extent, then the real extent is put back.
                DepthScrollBar.this.setVisibleAmount(0);
                DepthScrollBar.this.setValue(scrollVal);
                DepthScrollBar.this.setVisibleAmount(visibleVal);
                updateFromInside = false;
            }
        });
    }

    /**
     * Also fires for ranges set by adjust; these come back through updateValue with
     * updateFromInside set, which stops the cycle.
     */
    public void axisChanged(AxisChangeEvent ace) {
        Range range = depthAxis.getRange();
        updateValue(range.getLowerBound(), range.getUpperBound());
    }

    private void adjust() {
        final ValueAxis yaxis = depthAxis;
        // Inverse of updateValue: value and value plus visible amount are scaled back into the
        // captured range; with 0 to 1000, a value of half the span and an extent of a quarter give
        // 500 to 750.
        final Range range = new Range(
                ((getValue() - SCROLL_MIN) / (double) SCROLL_MAX) * (RangeMax - RangeMin) + RangeMin,
                (((double) getValue() + getVisibleAmount() - SCROLL_MIN) / (double) SCROLL_MAX) * (RangeMax - RangeMin) + RangeMin);

        // The axis is copied into a final local so the deferred runnable sets the range on the
        // axis bound when the event arrived.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                    yaxis.setRange(range);
                    handledDepthChanged();
            }
        });
    }

    public void adjustmentValueChanged(AdjustmentEvent ae) {
        if (isCreationEvent) {
            isCreationEvent = false;
        } else if ((depthAxis.getLowerBound() != RangeMin
                || depthAxis.getUpperBound() != RangeMax) && !updateFromInside) {
            adjust();
        }
        // Hidden whenever the axis spans exactly the captured range, since there is nothing to
        // scroll; any zoom shows it again.
        if (depthAxis.getLowerBound() == RangeMin
                && depthAxis.getUpperBound() == RangeMax) {
            setVisibility(false);
        } else {
            setVisibility(true);
        }
    }

    /**
     * Reads the step count from a properties file under the working directory and falls back to
     * 100 when the file is missing or unreadable or the key is blank; a non-numeric value makes
     * parseInt throw NumberFormatException, which is not caught here.
     */
    private int _getDefaultUnitIncrement() {
        Properties prop = new Properties();
        InputStream input = null;
        String value = "100";
        String defaultValue = "100";
        String configFile = "resources/petrabytes_app.properties";
        try {
            String workingDirectory = System.getProperty("user.dir");
            File file = new File(workingDirectory, configFile);

            input = new FileInputStream(file);
            prop.load(input);
            value = prop.getProperty("depthscrollbar.unitincrement");
            if (value == null || value.trim().length() == 0) {
                value = defaultValue;
            }
        } catch (IOException ex) {
            value = defaultValue;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    value = defaultValue;
                }
            }
        }
        return Integer.parseInt(value);
    }
}
