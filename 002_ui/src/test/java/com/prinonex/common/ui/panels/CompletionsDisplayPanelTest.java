/*
 * Checks CompletionsDisplayPanel on a well with two tubulars, two perforations and one green layer
 * after switching the display to feet. The test reads the plot's datasets, axis bounds, renderer
 * and annotations, then renders the chart to an image. It samples pixels to confirm that the layer
 * band is painted and that the perforation stands apart from it. Dataset 0 holds the tubulars,
 * dataset 2 the layers and dataset 3 the perforations.
 */
package com.prinonex.common.ui.panels;

import static org.junit.Assert.*;

import com.prinonex.dataorg.Layer;
import com.prinonex.dataorg.Perforation;
import com.prinonex.dataorg.Tubular;
import com.prinonex.dataorg.Well;
import com.prinonex.plot.FormationRenderer;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.YIntervalSeriesCollection;
import org.junit.Test;

public class CompletionsDisplayPanelTest {

    @Test
    public void showsCasingPerforationsAndLayersInTheDisplayUnit() {
        Well well = new Well();
        well.getTubularList().add(new Tubular(3000, 7.0));
        well.getTubularList().add(new Tubular(1500, 9.625));
        well.getPerforationList().add(new Perforation(2500, 2600));
        well.getPerforationList().add(new Perforation(4400, 4600));
        Layer layer = new Layer();
        layer.setStartMD(1000);
        layer.setStopMD(2000);
        layer.setColorRGB(0x00FF00);
        well.getLayerList().add(layer);

        CompletionsDisplayPanel panel = new CompletionsDisplayPanel(well);
        panel.updateChart("ft");
        XYPlot plot = panel.getChartPanel().getChart().getXYPlot();

        // The two tubulars give four items in the first series.
        assertEquals(4, plot.getDataset(0).getItemCount(0));
        // The expected lower bound, −19.625, is the negative of the largest tubular size, 9.625,
        // less another 10.
        assertEquals(-19.625, plot.getDomainAxis().getLowerBound(), 1e-9);
        YIntervalSeriesCollection perfs = (YIntervalSeriesCollection) plot.getDataset(3);
        // The first perforation is drawn at x = +7.0 and −7.0, which is the size of the tubular
        // set to 3000.
        assertEquals(7.0, perfs.getXValue(0, 0), 1e-9);
        assertEquals(-7.0, perfs.getXValue(0, 1), 1e-9);
        YIntervalSeriesCollection layers = (YIntervalSeriesCollection) plot.getDataset(2);
        assertEquals(1, layers.getItemCount(0));
        // The layer's 1000 and 2000 in metres become 1000 / 0.3048 = 3280.84 and 2000 / 0.3048 =
        // 6561.68 in feet.
        assertEquals(3280.84, layers.getStartYValue(0, 0), 0.01);
        assertEquals(6561.68, layers.getEndYValue(0, 0), 0.01);
        assertTrue(plot.getRenderer(2) instanceof FormationRenderer);
        assertEquals(1, plot.getAnnotations().size());

        // The layer band is painted in the layer's colour across the track, and the perforation
        // inside it shows through.
        ChartRenderingInfo info = new ChartRenderingInfo();
        // Passing a ChartRenderingInfo records the data area, which is needed to turn axis values
        // into pixel positions in the image.
        BufferedImage image = panel.getChartPanel().getChart().createBufferedImage(300, 600, info);
        Rectangle2D area = info.getPlotInfo().getDataArea();
        // A value of 4400 on the range axis falls inside the layer band from 3280.84 to 6561.68.
        int y = (int) plot.getRangeAxis().valueToJava2D(4400, area, plot.getRangeAxisEdge());
        Color band = new Color(image.getRGB((int) area.getMinX() + 3, y));
        // At the left edge of the track, the pixel must have full green with equal red and blue
        // below 255, so the layer colour is shown, possibly lightened.
        assertTrue(band.getGreen() == 255 && band.getRed() == band.getBlue() && band.getRed() < 255);
        // Five pixels right of x = 7.0 at the same depth, the pixel must differ from the band
        // colour.
        double x = plot.getDomainAxis().valueToJava2D(7.0, area, plot.getDomainAxisEdge()) + 5;
        assertNotEquals(band, new Color(image.getRGB((int) x, y)));
    }
}
