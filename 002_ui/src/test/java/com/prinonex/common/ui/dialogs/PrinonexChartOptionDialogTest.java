/*
 * Exercises the Chart Options dialog on plots from TrackCharts. open builds a gamma-ray log,
 * optionally on a given depth axis and with a second two-curve log, and openDialog binds a new
 * dialog to a ChartPanel of that plot on the event thread. Tests change fields in the dialog's
 * panels, press OK through ok or clickOk, and check axes, renderers and redraw flags. Dialogs
 * opened from a menu item or main are found by polling the open windows. tearDown disposes the
 * dialog field, so every test must set it.
 */
package com.prinonex.common.ui.dialogs;

import static org.junit.Assert.*;

import com.prinonex.common.ui.TrackCharts;
import com.prinonex.common.ui.panels.AxisSettingPanel;
import com.prinonex.common.ui.panels.ResizableChartPanel;
import com.prinonex.common.ui.panels.SeriesDisplaySettingPanel;
import com.prinonex.common.ui.util.ComboBoxShapeRenderer.ShapeType;
import com.prinonex.common.ui.util.XKria_Shape;
import com.prinonex.plot.MDTVDGapRenderer;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxisExt;
import org.jfree.chart.axis.NumberAxisExt;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.YIntervalSeries;
import org.jfree.data.xy.YIntervalSeriesCollection;
import org.junit.After;
import org.junit.Test;

public class PrinonexChartOptionDialogTest {

    private PrinonexChartOptionDialog dialog;
    private XYPlot plot;
    private ChartPanel chart;
    /**
     * gr is the gamma-ray renderer; twoCurves is only set when open is asked for the two-curve
     * log.
     */
    private MDTVDGapRenderer gr;
    private MDTVDGapRenderer twoCurves;

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
    }

    /** A gamma ray log and a two-curve log in m (its axis unlabelled, so it has no axis tab). */
    private ChartPanel open(ValueAxis depthAxis, boolean withTwoCurveLog) throws Exception {
        plot = TrackCharts.plot();
        // A null axis keeps the helper plot's own range axis; a given one gets the range 1000 to
        // 2000 before it replaces the range axis.
        if (depthAxis != null) {
            depthAxis.setRange(1000, 2000);
            plot.setRangeAxis(depthAxis);
        }
        gr = TrackCharts.addLog(plot, 0, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 60, 40));
        gr.setSeriesPaint(0, Color.BLUE);
        if (withTwoCurveLog) {
            twoCurves = TrackCharts.addLog(plot, 1, null, TrackCharts.series("A", "length", "m", 1, 2),
                    TrackCharts.series("B", "length", "m", 3, 4));
            // Curve 0 gets a diamond and curve 1 an ellipse, each set as both the drawn shape and
            // the shape number, so a later test can tell whether OK keeps them apart.
            for (int i = 0; i < 2; i++) {
                ShapeType shape = i == 0 ? ShapeType.DIAMOND : ShapeType.ELLIPSE;
                twoCurves.setSeriesShape(i, shape.getShape());
                twoCurves.setSeriesShapesVisible(i, true);
                twoCurves.setShapeSelection(i, XKria_Shape.getShapeNumber(shape));
            }
        }
        return openDialog();
    }

    /** Chart Options on a chart of plot. */
    private ChartPanel openDialog() throws Exception {
        // The panel is kept in chart so tests can read the chart's notify flag after OK.
        final ChartPanel cp = chart = new ChartPanel(new JFreeChart(plot));
        cp.setSize(300, 600);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog = new PrinonexChartOptionDialog(null, false);
                dialog.setParentPlot(cp);
            }
        });
        return cp;
    }

    /**
     * Polls every 50 ms, at most 100 times (about five seconds), for a showing Chart Options
     * dialog, and fails with an AssertionError if none appears.
     */
    private static PrinonexChartOptionDialog showingDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof PrinonexChartOptionDialog && w.isShowing()) {
                    return (PrinonexChartOptionDialog) w;
                }
            }
        }
        throw new AssertionError("no Chart Options dialog");
    }

    private AxisSettingPanel depthPanel() {
        for (AxisSettingPanel p : TrackCharts.find(dialog.getContentPane(), AxisSettingPanel.class)) {
            // The axis panel for depth is the one whose isRangeAsis is true; null comes back when
            // no such panel exists.
            if (p.isRangeAsis()) {
                return p;
            }
        }
        return null;
    }

    private void clickOk() {
        // Clicks every button labelled OK; if there is none it does nothing.
        for (JButton b : TrackCharts.find(dialog.getContentPane(), JButton.class)) {
            if ("OK".equals(b.getText())) {
                b.doClick();
            }
        }
    }

    /**
     * Runs clickOk through invokeAndWait, so the OK handling has finished on the event thread
     * before the caller asserts.
     */
    private void ok() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                clickOk();
            }
        });
    }

    @Test
    public void chartOptionsOfTheTrackMenuApplyDepthRangeAndCurveColour() throws Exception {
        plot = TrackCharts.plot();
        gr = TrackCharts.addLog(plot, 0, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 60, 40));
        final ResizableChartPanel cp = TrackCharts.panel(plot);
        chart = cp;
        cp.setSize(300, 600);
        // The click is queued rather than awaited, and the dialog it opens is then found by
        // showingDialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                for (JMenuItem item : TrackCharts.find(cp.getPopupMenu(), JMenuItem.class)) {
                    if ("Chart Options".equals(item.getText())) {
                        item.doClick();
                    }
                }
            }
        });
        dialog = showingDialog();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                depthPanel().setMinimumRangeValue("1200");
                depthPanel().setMaximumRangeValue("1800");
                SeriesDisplaySettingPanel series = TrackCharts.find(dialog.getContentPane(), SeriesDisplaySettingPanel.class).get(0);
                assertEquals("GR", series.getSeriesName());
                series.setCurveColor(Color.RED);
            }
        });
        ok();
        // An empty invokeAndWait returns only after the events that OK queued on the event thread
        // have been processed.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertFalse(dialog.isShowing());
        assertEquals(new Range(1200, 1800), plot.getRangeAxis().getRange());
        assertTrue(dialog.isDepthRangeUpdated());
        assertEquals(Color.RED, gr.getSeriesPaint(0));
        // Redrawing must be switched back on after OK, so the chart's notify flag is true again.
        assertTrue(chart.getChart().isNotify());
    }

    @Test
    public void mainShowsTheDialog() throws Exception {
        LookAndFeel laf = UIManager.getLookAndFeel();
        PrinonexChartOptionDialog.main(new String[0]);
        dialog = showingDialog();
        assertEquals("Chart Options", dialog.getTitle());
        assertTrue(dialog.isModal());
        // Disposing the owner also disposes the dialog it owns; the look and feel is restored
        // because main may change it.
        dialog.getOwner().dispose();
        UIManager.setLookAndFeel(laf);
    }

    @Test
    public void failedCheckLeavesTheChartRedrawing() throws Exception {
        open(null, false);
        // Setting the maximum equal to the minimum gives an empty range. clickOk is queued rather
        // than awaited because the option pane that follows is closed from this thread by
        // closeOptionPane.
        depthPanel().setMaximumRangeValue(depthPanel().getMinimumRangeValue());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                clickOk();
            }
        });
        assertTrue(TrackCharts.closeOptionPane());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // Even after the failed check, both chart and plot must still notify so the track keeps
        // redrawing.
        assertTrue(chart.getChart().isNotify());
        assertTrue(plot.isNotify());
    }

    @Test
    public void logDepthAxisIsSwappedOnTheRangeSide() throws Exception {
        open(new LogarithmicAxisExt("Depth"), false);
        ValueAxis grAxis = plot.getDomainAxis();
        ok();
        // The gamma-ray log's axis object must stay the same instance, while the logarithmic depth
        // axis is replaced by a NumberAxisExt with the same 1000 to 2000 range.
        assertSame(grAxis, plot.getDomainAxis());
        assertTrue(plot.getRangeAxis() instanceof NumberAxisExt);
        assertEquals(new Range(1000, 2000), plot.getRangeAxis().getRange());
    }

    @Test
    public void unitChangeRangesATwoCurveLogFromBothCurves() throws Exception {
        open(null, true);
        // Every combo box whose model lists ft is switched to it; the cast expects each box to use
        // a DefaultComboBoxModel.
        for (JComboBox box : TrackCharts.find(dialog.getContentPane(), JComboBox.class)) {
            if (((javax.swing.DefaultComboBoxModel) box.getModel()).getIndexOf("ft") >= 0) {
                box.setSelectedItem("ft");
            }
        }
        ok();
        assertEquals("ft", twoCurves.getCurrentSeriesUnit(1));
        // Curve A holds 1 and 2 m and curve B 3 and 4 m, so the axis must span 1 to 4 m, that is
        // 1/0.3048 ≈ 3.281 ft to 4/0.3048 ≈ 13.123 ft. A range from one curve alone would be 1 to
        // 2 or 3 to 4 instead.
        assertEquals(1 / 0.3048, plot.getDomainAxis(1).getLowerBound(), 1e-6);
        assertEquals(4 / 0.3048, plot.getDomainAxis(1).getUpperBound(), 1e-6);
    }

    @Test
    public void okKeepsTheGapSettingsOfAnIntervalLog() throws Exception {
        plot = TrackCharts.plot();
        YIntervalSeries composite = new YIntervalSeries("Composite");
        // One interval item at x 5 with depth 1010 and bounds 1000 to 1020, so the renderer draws
        // interval data with its gap and mixed-rendering flags set.
        composite.add(5, 1010, 1000, 1020);
        YIntervalSeriesCollection intervals = new YIntervalSeriesCollection();
        intervals.addSeries(composite);
        gr = TrackCharts.renderer();
        gr.setIgnoreGaps(true);
        gr.setMixedRenderingMode(true);
        plot.setDataset(intervals);
        plot.setRenderer(gr);
        openDialog();
        ok();
        assertTrue(gr.isIgnoreGaps());
        assertTrue(gr.isMixedRenderingMode());
    }

    @Test
    public void okKeepsEachCurveItsOwnShape() throws Exception {
        open(null, true);
        ok();
        assertEquals(XKria_Shape.getShapeNumber(ShapeType.DIAMOND), twoCurves.getShapeSelection(0));
        assertEquals(XKria_Shape.getShapeNumber(ShapeType.ELLIPSE), twoCurves.getShapeSelection(1));
    }
}
