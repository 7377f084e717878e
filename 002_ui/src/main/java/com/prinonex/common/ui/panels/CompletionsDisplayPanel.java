/*
 * Shows a well's completions chart and overlays its formation layers as depth intervals. The
 * constructor builds the plot once from the well's tubulars and perforations. updateChart must
 * then be called, with a depth unit, to redraw the layers from the well's layer list. The interval
 * series, the renderer and the plot are shared between init and updateChart.
 */
package com.prinonex.common.ui.panels;

import com.prinonex.common.ui.GenericPlotManager;
import com.prinonex.dataorg.Layer;
import com.prinonex.dataorg.Well;
import com.prinonex.plot.FormationRenderer;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.YIntervalSeries;
import org.openide.util.NbBundle;

/**
 * Panel to show the completions of a well
 */
public class CompletionsDisplayPanel extends JPanel {

    private NumberAxis depthAxis = new NumberAxis("MD (ft)");
    private NumberAxis casingAxis = new NumberAxis("Completions (in)");
    private XYSeries casingSeries = new XYSeries("Casing", false, false);
    /**
     * Built with duplicate x values allowed, which updateChart needs because every layer is added
     * at x = 0.
     */
    private YIntervalSeries formationIntervalSeries;
    private FormationRenderer formationRenderer;
    private Well well;
    private ChartPanel cp;
    /**
     * Shared by all instances; converts layer depths from metres to the display unit.
     */
    private static UOM lengthUnit = UOMRegistry.createUnit("length");

    public CompletionsDisplayPanel(Well well) {
        initComponents();
        this.well = well;
        init();
    }

    private void init() {

        formationIntervalSeries = new YIntervalSeries("Layers", false, true);

        formationRenderer = new FormationRenderer();
        cp = GenericPlotManager.createCompletionsPlot2(well.getTubularList(), well.getPerforationList(), depthAxis, casingAxis, casingSeries, formationIntervalSeries, formationRenderer);

        add(cp);
    }

    /**
     * Clears and rebuilds all layers on each call, so it can be called again when the display unit
     * changes. Axis labels are not touched here.
     */
    public void updateChart(String displayDepthUnit) {

        List<Layer> formationList = well.getLayerList();
        formationIntervalSeries.clear();
        XYPlot plot = cp.getChart().getXYPlot();
        // Removes every annotation on the plot before the layer labels are re-added, so labels
        // don't pile up across calls.
        plot.clearAnnotations();
        int size = formationList.size();
        // Colour i goes with the i-th interval added, in the well's layer order, and the whole
        // array is passed to the renderer after the loop.
        int[] rgbColors = new int[size];
        for (int i = 0; i < size; i++) {
            Layer layer = formationList.get(i);
            double bottom = layer.getStopMD();
            bottom = lengthUnit.convert(bottom, "m", displayDepthUnit);
            rgbColors[i] = layer.getColorRGB();
            double top = layer.getStartMD();
            top = lengthUnit.convert(top, "m", displayDepthUnit);
            // Label and interval centre sit halfway between top and bottom. For example, with a
            // display unit of m, top 1000 and bottom 1200 give y = 1100.
            double y = top + (bottom - top) / 2;
            formationIntervalSeries.add(0, y, top, bottom);
            String text = "Layer # " + (i + 1);
            XYTextAnnotation annotation = new XYTextAnnotation(text, 0, y);
            plot.addAnnotation(annotation);
        }
        formationRenderer.setRgbColors(rgbColors);

    }

    public ChartPanel getChartPanel() {
        return cp;
    }

    private static final Logger LOG = Logger.getLogger(CompletionsDisplayPanel.class.getName());

    private void initComponents() {
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(CompletionsDisplayPanel.class, "CompletionsDisplayPanel.border.title")));
        setMinimumSize(new Dimension(100, 30));
        setPreferredSize(new Dimension(100, 30));
        setLayout(new BorderLayout());
    }
}
