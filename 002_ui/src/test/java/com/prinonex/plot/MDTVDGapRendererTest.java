/*
 * Renders a chart with one red vertical log and samples pixels to find where the gap renderer
 * breaks the line. The line should break across a step deeper than the gap interval, in both line
 * and path mode, unless gaps are ignored.
 */
package com.prinonex.plot;

import static org.junit.Assert.*;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.WellAttributes;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.Test;

public class MDTVDGapRendererTest {

    @Test
    public void breaksTheLineAcrossGapsWiderThanTheGapInterval() {
        // Three points at value 50 and depths 0, 10 and 100 give one 10 m step and one 90 m step.
        DataSeries log = new DataSeries("GR", false, true);
        log.add(50.0, 0.0);
        log.add(50.0, 10.0);
        log.add(50.0, 100.0);
        MDTVDGapRenderer renderer = new MDTVDGapRenderer("W1", "WB1", WellAttributes.ONSHORE, 25, 0, 0, "m", null, null);
        renderer.setSeriesPaint(0, Color.RED);
        NumberAxis value = new NumberAxis("GR");
        value.setRange(0, 100);
        NumberAxis depth = new NumberAxis("MD");
        depth.setRange(0, 100);
        XYPlot plot = new XYPlot(new XYSeriesCollection(log), value, depth, renderer);
        plot.setBackgroundPaint(Color.WHITE);
        JFreeChart chart = new JFreeChart(plot);
        chart.removeLegend();

        // Before any gap interval is set, the 90 m step is drawn through depth 50.
        assertTrue(isRed(chart, plot, 50));
        // With an interval of 20, the 90 m step counts as a gap while the 10 m step does not.
        renderer.setGapInterval(20.0);
        assertTrue("no line across the 90 m gap", !isRed(chart, plot, 50));
        assertTrue("the 10 m step is drawn", isRed(chart, plot, 5));
        renderer.setDrawSeriesLineAsPath(true);
        assertTrue(!isRed(chart, plot, 50) && isRed(chart, plot, 5));
        renderer.setIgnoreGaps(true);
        assertTrue(isRed(chart, plot, 50));
    }

    /**
     * Renders the chart at 200 by 400 pixels and converts value 50 and the given depth to pixel
     * coordinates in the data area. It then reports whether any of the three pixels across x is
     * clearly red.
     */
    private static boolean isRed(JFreeChart chart, XYPlot plot, double depth) {
        ChartRenderingInfo info = new ChartRenderingInfo();
        BufferedImage image = chart.createBufferedImage(200, 400, info);
        Rectangle2D area = info.getPlotInfo().getDataArea();
        int x = (int) Math.round(plot.getDomainAxis().valueToJava2D(50, area, plot.getDomainAxisEdge()));
        int y = (int) Math.round(plot.getRangeAxis().valueToJava2D(depth, area, plot.getRangeAxisEdge()));
        for (int dx = -1; dx <= 1; dx++) {
            Color c = new Color(image.getRGB(x + dx, y));
            // Red exceeding green by more than 50 separates the red line from white background and
            // grey gridlines, where both channels are about equal.
            if (c.getRed() - c.getGreen() > 50) {
                return true;
            }
        }
        return false;
    }
}
