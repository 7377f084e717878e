/*
 * Builds one temperature track over three depths, split into two clusters with fixed fit
 * coefficients, and checks the series the data object derives from it. Display units are switched
 * to feet and degrees Fahrenheit, and restored in finally because the categories are shared. A
 * second test updates a log colour for a category that starts with no colours.
 */
package com.prinonex.xkria.trendanalysis.dataorg;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.ArrayList;

import com.prinonex.common.utils.PrinonexLogColorEncapsulator;
import com.prinonex.common.utils.UnitCategoryColorDescriptor;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;
import org.junit.Test;

public class TrendAnalysisDataTest {

    /**
     * One track, "T1", at depths 1000, 1500 and 2000 m with temperatures 50, 60 and 80 degC.
     * Points 0 and 1 fall in cluster 1 and point 2 in cluster 2, with start/end pairs {0, 2} and
     * {2, 3} marking each cluster's index range.
     */
    private static TrendAnalysisData data() {
        TrendAnalysisData tad = new TrendAnalysisData();
        tad.setyValues(new float[]{1000, 1500, 2000});
        tad.setxDoubleMatrics(new double[][]{{50, 60, 80}});
        tad.setLabels(new String[]{"T1"});
        ClusteredStaticsData csd = new ClusteredStaticsData();
        csd.setClusters(new int[]{1, 1, 2});
        csd.setStartY(new int[]{0, 2});
        csd.setEndY(new int[]{2, 3});
        csd.setaArray(new double[]{0, 0});
        csd.setbArray(new double[]{0, 0});
        // With a and b at zero, c and d give x = 0.02 y + 30 for cluster 1 (1000 → 50, 1500 → 60)
        // and x = 0.04 y for cluster 2 (2000 → 80).
        csd.setcArray(new double[]{0.02, 0.04});
        csd.setdArray(new double[]{30, 0});
        csd.setSlopeArray(new double[]{0.02, 0.04});
        csd.setInterceptArray(new double[]{-30, 0});
        tad.addStatisticsData("T1", new StatisticsData(csd, 2));
        return tad;
    }

    @Test
    public void seriesInDisplayUnitsClustersAndFits() {
        TrendAnalysisData tad = data();
        UnitCategory md = UOMRegistry.getUnitCategoryForName("Measured Depth");
        UnitCategory temp = UOMRegistry.getUnitCategoryForName("temperature");
        String mdBefore = md.getUnitString();
        String tempBefore = temp.getUnitString();
        try {
            md.setUnitString("ft");
            temp.setUnitString("degF");
            DataSeries ds = tad.getDataSeries(new DataSeries("x", false, true), 0);
            assertEquals("T1", ds.getKey());
            // 50 degC × 9/5 + 32 = 122 degF, and 1000 m / 0.3048 ≈ 3280.84 ft.
            assertEquals(122, ds.getX(0), 1e-9);
            assertEquals(1000 / 0.3048, ds.getY(0), 1e-9);
            // cluster 1 fit x = 0.02 * y + 30: 11 points from 1000 m (50 degC) to 1500 m (60 degC)
            DataSeries fit = tad.getClusteredCurveFit(new DataSeries("f", false, true), 0);
            // Eleven points per cluster give 22, and point 10 ends cluster 1 at 60 degC = 140 degF
            // and 1500 m.
            assertEquals(22, fit.getItemCount());
            assertEquals(140, fit.getX(10), 1e-9);
            assertEquals(1500 / 0.3048, fit.getY(10), 1e-6);
        } finally {
            md.setUnitString(mdBefore);
            temp.setUnitString(tempBefore);
        }
        // Called after the units are restored: the first cluster holds points 0 and 1, and the
        // second starts at x 80.
        DataSeries[] clusters = tad.getClusterdDataSeries(0);
        assertEquals(2, clusters.length);
        assertEquals(2, clusters[0].getItemCount());
        assertEquals(80, clusters[1].getX(0), 0);
        DataSeries line = tad.getClusteredLineFit(0);
        // The line fit has 4 points, with x 60 at index 1 and 80 at index 3.
        assertEquals(4, line.getItemCount());
        assertEquals(60, line.getX(1), 1e-9);
        assertEquals(80, line.getX(3), 1e-9);
    }

    @Test
    public void logColourSetForCategoryWithoutColours() {
        PrinonexLogColorEncapsulator enc = new PrinonexLogColorEncapsulator();
        enc.getLogColorSettings().add(new UnitCategoryColorDescriptor("Pressure", new ArrayList<Integer>()));
        // The colour is set through the lower-case name and read back through the capitalised one,
        // even though the descriptor started with an empty colour list.
        enc.updateColorForUC("pressure", Color.blue);
        assertEquals(Color.blue, enc.getColorForUC("Pressure"));
    }
}
