/*
 * Test helpers that build chart tracks and search Swing trees. series, plot, addLog and renderer
 * put together an XYPlot with an inverted depth range axis, plus one data set, domain axis and
 * renderer for each index. panel wraps the plot in a ResizableChartPanel built on the event
 * thread. item, find and closeOptionPane look up menu items, components and message boxes.
 */
package com.prinonex.common.ui;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.WellAttributes;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import com.prinonex.common.ui.panels.ResizableChartPanel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Builds tracks the way the program does: logs as DataSeries (depth 1000 m on) drawn by an
 * MDTVDGapRenderer against an inverted depth axis; plus Swing lookups for the tests.
 */
public final class TrackCharts {

    /**
     * The i-th value goes at depth 1000 + 10·i, so three values sit at 1000, 1010 and 1020 m, with
     * the value as x and depth as y. A null unit class leaves the series without x units, while
     * depth always gets metres.
     */
    public static DataSeries series(String key, String unitClass, String unit, double... x) {
        DataSeries s = new DataSeries(key, false, true);
        if (unitClass != null) {
            UOM xu = UOMRegistry.createUOM(unitClass);
            xu.setCurrentUnitSymbol(unit);
            s.setXunits(xu);
        }
        UOM yu = UOMRegistry.createUOM("length");
        yu.setCurrentUnitSymbol("m");
        s.setYunits(yu);
        for (int i = 0; i < x.length; i++) {
            s.add(x[i], 1000.0 + 10 * i);
        }
        return s;
    }

    public static XYPlot plot() {
        NumberAxis depth = new NumberAxis("Depth");
        depth.setInverted(true);
        // The range 1000 to 2000 covers the depths that series writes for up to 101 values.
        // Inverting the axis draws depth increasing downward.
        depth.setRange(1000, 2000);
        // Depth is the range axis; the domain axes come from addLog, one for each data set.
        return new XYPlot(null, null, depth, null);
    }

    /** Adds a data set with its own domain axis and gap renderer at the index. */
    public static MDTVDGapRenderer addLog(XYPlot plot, int index, MDTVDGapRenderer r, String label, DataSeries... series) {
        XYSeriesCollection c = new XYSeriesCollection();
        for (int i = 0; i < series.length; i++) {
            c.addSeries(series[i]);
            // The renderer learns each series' x unit symbol by series index, or null when the
            // series has none.
            r.setCurrentSeriesUnit(i, series[i].getXunits() == null ? null : series[i].getXunits().getCurrentUnitSymbol());
        }
        ValueAxis axis = new NumberAxis(label);
        plot.setDomainAxis(index, axis);
        plot.setDataset(index, c);
        // Data set, domain axis and renderer all share the same index, so each log keeps its own
        // horizontal scale.
        plot.mapDatasetToDomainAxis(index, index);
        plot.setRenderer(index, r);
        return r;
    }

    public static MDTVDGapRenderer addLog(XYPlot plot, int index, String label, DataSeries... series) {
        return addLog(plot, index, renderer(), label, series);
    }

    public static MDTVDGapRenderer renderer() {
        // Each call returns a new renderer, so series units set on one by addLog do not carry over
        // to another log.
        return new MDTVDGapRenderer("W1", "WB1", WellAttributes.ONSHORE, 0, 0, 0, "m", null, null);
    }

    /** Builds the track's panel on the event thread, as Swing components are built. */
    public static ResizableChartPanel panel(final XYPlot plot) throws Exception {
        // The one-element array carries the panel out of the runnable back to the caller.
        final ResizableChartPanel[] cp = new ResizableChartPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                cp[0] = new ResizableChartPanel(new JFreeChart(plot));
            }
        });
        return cp[0];
    }

    /** The menu item with that text, searched through the submenus; null when none. */
    public static JMenuItem item(MenuElement menu, String text) {
        // Searches depth-first through the submenus, and the first item whose text matches wins.
        // text must not be null.
        for (MenuElement e : menu.getSubElements()) {
            if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) {
                return (JMenuItem) e;
            }
            JMenuItem found = item(e, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static <T> List<T> find(Container root, Class<T> type) {
        // Collects every descendant of the type at any depth, parents before their children; the
        // root itself is not checked.
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /** Waits for a message box and closes it; false when none came. */
    public static boolean closeOptionPane() throws Exception {
        // Tries 100 times, 50 ms apart (about five seconds). Only a showing JDialog that holds a
        // JOptionPane counts, and the first one found is disposed on the event thread.
        for (int i = 0; i < 100; i++) {
            for (final Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && !find((JDialog) w, JOptionPane.class).isEmpty()) {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            w.dispose();
                        }
                    });
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
