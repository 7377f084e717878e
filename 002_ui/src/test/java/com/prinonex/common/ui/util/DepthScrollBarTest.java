/*
 * Drives a DepthScrollBar attached to a vertical chart whose range axis holds depth. Zooming the
 * axis places the bar at the matching position, wheel events on the bar shift the axis, and a
 * reset detaches the bar from the axis. The flush helper lets event-thread work settle before each
 * check.
 */
package com.prinonex.common.ui.util;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class DepthScrollBarTest {

    @Test
    public void theWheelScrollsAZoomedDepthAxis() throws Exception {
        XYSeries log = new XYSeries("GR");
        log.add(10, 0);
        log.add(20, 1000);
        JFreeChart chart = ChartFactory.createXYLineChart("", "GR", "MD", new XYSeriesCollection(log),
                PlotOrientation.VERTICAL, false, false, false);
        ValueAxis depth = chart.getXYPlot().getRangeAxis();
        // The axis spans 0 to 1000 when the bar is built, and the later zoom to 250..500 is
        // measured against that span.
        depth.setRange(0, 1000);
        final DepthScrollBar bar = new DepthScrollBar(chart);
        depth.setRange(250, 500);
        flush();
        assertTrue(bar.isVisible());
        // The view starts a quarter of the way down the 0..1000 span, so the value is 0.25 of
        // Integer.MAX_VALUE, within 2 for rounding.
        assertEquals(0.25 * Integer.MAX_VALUE, bar.getValue(), 2);

        // Three wheel units of 1/100 of the full range each move the view down by 30.
        bar.dispatchEvent(new MouseWheelEvent(bar, MouseEvent.MOUSE_WHEEL, 0L, 0, 1, 1, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 3));
        flush();
        // The span of 250 is kept, so 250..500 becomes 280..530.
        assertEquals(280, depth.getLowerBound(), 0.01);
        assertEquals(530, depth.getUpperBound(), 0.01);
    }

    @Test
    public void resetLeavesTheDepthAxisFreeToChange() throws Exception {
        JFreeChart chart = ChartFactory.createXYLineChart("", "GR", "MD", new XYSeriesCollection(),
                PlotOrientation.VERTICAL, false, false, false);
        ValueAxis depth = chart.getXYPlot().getRangeAxis();
        DepthScrollBar bar = new DepthScrollBar(chart);
        DepthScrollBar.setDepthScrollBar(bar);
        DepthScrollBar.reset();
        depth.setRange(100, 200);
        flush();
        // After the reset, the zoom to 100..200 must not reach the bar, which is no longer
        // registered on the axis.
        assertFalse(depth.hasListener(bar));
    }

    /**
     * Waits three times for an empty task on the event thread. This lets work posted there by axis
     * and wheel events run before the assertions, including work that such work posts in turn.
     */
    private static void flush() throws Exception {
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        }
    }
}
