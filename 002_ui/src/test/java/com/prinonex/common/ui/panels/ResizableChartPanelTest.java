/*
 * Puts a ResizableChartPanel in a frame with no layout manager and drags its right edge to widen
 * it. It then moves the mouse over the data area and checks the depth reported through the status
 * line. Finally it adds log annotations. Each step runs on the event thread, and the frame is
 * shared with tearDown, which disposes it after the test.
 */
package com.prinonex.common.ui.panels;

import static org.junit.Assert.*;

import com.prinonex.common.ui.TrackCharts;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.plot.XYPlot;
import org.junit.After;
import org.junit.Test;
import org.openide.awt.StatusDisplayer;

public class ResizableChartPanelTest {

    private JFrame frame;

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.dispose();
            }
        });
    }

    @Test
    public void rightEdgeDragResizesAndMouseShowsValues() throws Exception {
        final XYPlot plot = TrackCharts.plot();
        // A series with values 20, 60 and 40 gives the track some data, so a mouse position has a
        // value to report.
        TrackCharts.addLog(plot, 0, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 60, 40));
        final ResizableChartPanel cp = TrackCharts.panel(plot);
        cp.setPanelResizable(true);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = new JFrame();
                // With a null layout, setBounds alone sets the panel size, and no layout manager
                // undoes the width change caused by the drag.
                frame.getContentPane().setLayout(null);
                frame.getContentPane().add(cp);
                cp.setBounds(0, 0, 200, 400);
                frame.setSize(600, 500);
                frame.setVisible(true);
                // Painting first lets the panel work out its data area before the mouse events
                // arrive.
                cp.paintImmediately(0, 0, 200, 400);
                // Pressing at x = 198, inside the right edge of the 200-wide panel, starts a
                // resize; dragging to x = 300 makes the width 300.
                cp.dispatchEvent(mouse(cp, MouseEvent.MOUSE_PRESSED, 198, 100));
                cp.dispatchEvent(mouse(cp, MouseEvent.MOUSE_DRAGGED, 300, 100));
                cp.dispatchEvent(mouse(cp, MouseEvent.MOUSE_RELEASED, 300, 100));
            }
        });
        // Both the width and the preferred width must be 300, so a later layout keeps the new
        // size; dragging must end with the release.
        assertEquals(300, cp.getWidth());
        assertEquals(300, cp.getPreferredSize().width);
        assertFalse(cp.isDragging());

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // With the range at 1000 to 2000, the centre of the data area maps to about 1500;
                // the check allows ±5 for pixel rounding.
                plot.getRangeAxis().setRange(1000, 2000);
                cp.paintImmediately(0, 0, 300, 400);
                Rectangle2D area = cp.getScreenDataArea();
                cp.dispatchEvent(mouse(cp, MouseEvent.MOUSE_MOVED, (int) area.getCenterX(), (int) area.getCenterY()));
            }
        });
        // The mouse move writes the log name in bold and the depth to the StatusDisplayer status
        // text.
        String status = StatusDisplayer.getDefault().getStatusText();
        assertTrue(status, status.contains("<b>GR (gAPI)</b> :Depth = "));
        Matcher m = Pattern.compile("Depth = ([0-9.]+)").matcher(status);
        assertTrue(m.find());
        assertEquals(1500, Double.parseDouble(m.group(1)), 5);

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                cp.showLogAnnotation();
            }
        });
        // The first of the two annotations is the log label, placed between the top of the range
        // at 1000 and its middle at 1500.
        assertEquals(2, plot.getAnnotations().size());
        XYTextAnnotation label = (XYTextAnnotation) plot.getAnnotations().get(0);
        assertEquals("GR (gAPI)", label.getText());
        assertTrue(label.getY() > 1000 && label.getY() < 1500);
    }

    private static MouseEvent mouse(ResizableChartPanel cp, int id, int x, int y) {
        // Every event except a move carries the button-1-down mask, so presses and drags look like
        // a left-button drag.
        int mods = id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1_DOWN_MASK;
        return new MouseEvent(cp, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1);
    }
}
