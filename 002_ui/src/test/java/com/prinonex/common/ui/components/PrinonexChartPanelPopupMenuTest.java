/*
 * Drives a log track's right-click menu as a user would. It builds a plot with one gamma-ray log
 * in feet, wraps the panel in Resizable inside a scroll pane with a row header, shows the frame
 * and presses the right button on the chart. On the event thread it then clicks the grid-line,
 * depth-unit and smooth-rendering items and checks the plot, the renderer and the registry's
 * Measured Depth category. tearDown restores that category's unit string, which is shared state
 * outside this test, and disposes the frame.
 */
package com.prinonex.common.ui.components;

import static org.junit.Assert.*;

import com.prinonex.common.ui.TrackCharts;
import com.prinonex.common.ui.panels.ResizableChartPanel;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.plot2.components.resizable.Resizable;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.util.ResourceBundle;

import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.junit.After;
import org.junit.Test;

public class PrinonexChartPanelPopupMenuTest {

    /**
     * The category comes from the registry and the test switches its unit, so its starting unit is
     * saved here for tearDown.
     */
    private final UnitCategory depth = UOMRegistry.getUnitCategoryForName("Measured Depth");
    private final String depthUnit = depth.getUnitString();

    private JFrame frame;

    @After
    public void tearDown() throws Exception {
        depth.setUnitString(depthUnit);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    @Test
    public void trackMenuDrivesGridLinesDepthUnitAndSmoothRendering() throws Exception {
        final XYPlot plot = TrackCharts.plot();
        MDTVDGapRenderer r = TrackCharts.addLog(plot, 0, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 60, 40));
        // The renderer starts in ft so that choosing m is a real change of unit, and the upper
        // bound checked later comes from converted depths.
        r.setCurrentYUnit("ft");
        plot.setDomainGridlinesVisible(true);
        plot.setRangeGridlinesVisible(false);
        final ResizableChartPanel cp = TrackCharts.panel(plot);
        // The program's layout: tracks wrapped in Resizable, fixed ones in the row header.
        JPanel tracks = new JPanel();
        tracks.add(new Resizable(cp));
        final JScrollPane sp = new JScrollPane(tracks);
        sp.setRowHeaderView(new JPanel());
        final JPopupMenu popup = cp.getPopupMenu();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new JFrame();
                frame.add(sp);
                frame.setSize(400, 600);
                frame.setVisible(true);
                // Dispatched on the event thread right after the frame is made visible, so the
                // panel is showing when this press arrives; the boolean true argument marks it as
                // a popup trigger.
                cp.dispatchEvent(new MouseEvent(cp, MouseEvent.MOUSE_PRESSED, 0L, 0, 50, 50, 1, true, MouseEvent.BUTTON3));
            }
        });
        // invokeAndWait has returned, so the press has been handled and the popup can be checked
        // from the test thread.
        assertTrue(popup.isShowing());

        // The grid items show what is drawn: vertical lines are the domain grid lines.
        assertTrue(TrackCharts.item(popup, "Vertical Grid Line").isSelected());
        assertFalse(TrackCharts.item(popup, "Horizontal Grid Line").isSelected());
        // Each grid item toggles its line: horizontal goes on and vertical goes off, the opposite
        // of the settings made above.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TrackCharts.item(popup, "Horizontal Grid Line").doClick();
                TrackCharts.item(popup, "Vertical Grid Line").doClick();
                // Choosing m changes the registry-wide depth unit, not only this track's, which is
                // why tearDown puts the old unit back.
                TrackCharts.item(popup, "m").doClick();
                TrackCharts.item(popup, "Smooth Rendering").doClick();
            }
        });
        assertTrue(plot.isRangeGridlinesVisible());
        assertFalse(plot.isDomainGridlinesVisible());
        assertEquals("m", depth.getUnitString());
        // The axis label is built from the category name, the _RT suffix and the new unit in
        // parentheses.
        assertEquals("Measured Depth_RT(m)", plot.getRangeAxis().getLabel());
        assertEquals("m", r.getCurrentYUnit());
        // The depth range of the tracks reaches the deepest data in the new unit.
        assertEquals(1020, plot.getRangeAxis().getUpperBound(), 1e-6);
        assertTrue(r.getDrawSeriesLineAsPath());
        // JFreeChart's Copy and Save as entries are moved into the track menu.
        assertNotNull(TrackCharts.item(popup, "Copy"));
        assertNotNull(TrackCharts.item(popup, ResourceBundle.getBundle("org.jfree.chart.LocalizationBundle").getString("Save_as")));
    }
}
