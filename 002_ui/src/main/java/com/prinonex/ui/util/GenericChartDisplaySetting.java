package com.prinonex.ui.util;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.WellAttributes;

import java.util.HashMap;
import java.util.Map;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Chart display settings shared by every track of the program.
 */
public class GenericChartDisplaySetting {

    private static GenericChartDisplaySetting instance;

    private int renderingMode = WellAttributes.MD_MODE;
    private boolean defaultRange = true;
    private boolean collapseDomainAxis = false;

    private GenericChartDisplaySetting() {
    }

    public static synchronized GenericChartDisplaySetting getInstance() {
        if (instance == null) {
            instance = new GenericChartDisplaySetting();
        }
        return instance;
    }

    /**
     * Global MD/TVD mode (WellAttributes.MD_MODE or TVD_MODE).
     */
    public int getRenderingMode() {
        return renderingMode;
    }

    public void setRenderingMode(int renderingMode) {
        this.renderingMode = renderingMode;
    }

    /**
     * True: after a unit change the axis gets the default range of the category and unit.
     */
    public boolean isDefaultRange() {
        return defaultRange;
    }

    public boolean isCollapseDomainAxis() {
        return collapseDomainAxis;
    }

    /**
     * Collapses the domain axes of data sets with the same unit category into the first one (the
     * others are hidden and take its range), or stacks them all visible again.
     */
    public void handledDomainAxisCollapse(ChartPanel cp, boolean collapse) {
        this.collapseDomainAxis = collapse;
        XYPlot plot = cp.getChart().getXYPlot();
        Map<String, ValueAxis> firstAxis = new HashMap<String, ValueAxis>();
        for (int i = 0; i < plot.getDatasetCount(); i++) {
            ValueAxis axis = plot.getDomainAxisForDataset(i);
            String category = getCategory(plot.getDataset(i));
            if (axis == null || category == null) {
                continue;
            }
            ValueAxis first = firstAxis.get(category);
            if (first == null || first == axis) {
                firstAxis.put(category, axis);
                axis.setVisible(true);
            } else {
                axis.setVisible(!collapse);
                if (collapse) {
                    axis.setRange(first.getRange());
                }
            }
        }
    }

    private String getCategory(XYDataset dataset) {
        if (dataset instanceof XYSeriesCollection && ((XYSeriesCollection) dataset).getSeriesCount() > 0
                && ((XYSeriesCollection) dataset).getSeries(0) instanceof DataSeries) {
            DataSeries series = (DataSeries) ((XYSeriesCollection) dataset).getSeries(0);
            if (series.getXunits() != null && series.getXunits().getCategory() != null) {
                return series.getXunits().getCategory().trim().toLowerCase();
            }
        }
        return null;
    }
}
