/*
 * Exercises the depth-series helpers on small hand-built logs. It covers splicing depth windows of
 * several logs into a composite with unit conversion and segment records, and resampling to a
 * fixed depth step. It also covers reading values at a depth by linear, stepwise, nearest and
 * extrapolated lookup. Every log keeps values on x and depth on y.
 */
package com.prinonex.common.utils;

import java.util.List;

import org.jfree.data.xy.XYSeries;
import org.junit.Test;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PB_XYDataSeriesInstance;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.xkria.calculation.dataorg.util.InterpolationUtil;

import static org.junit.Assert.*;

public class DataSeriesUtilsTest {

    /**
     * xy holds x,y pairs, so an odd count runs past the array end. x takes the gamma_ray class's
     * current unit and y takes the given length unit.
     */
    private static DataSeries log(String id, String yUnit, double... xy) {
        DataSeries s = new DataSeries(id, false, true);
        s.setDescription(id);
        UOM x = UOMRegistry.createUOM("gamma_ray");
        UOM y = UOMRegistry.createUOM("length");
        y.setCurrentUnitSymbol(yUnit);
        s.setXunits(x);
        s.setYunits(y);
        for (int i = 0; i < xy.length; i += 2) {
            s.add(xy[i], xy[i + 1]);
        }
        return s;
    }

    /**
     * Min and max Y are the first and last elements, so y must be ascending. The mutators do
     * nothing and both units are null.
     */
    private static PB_XYDataSeriesInstance pbLog(final float[] x, final float[] y) {
        return new PB_XYDataSeriesInstance() {
            public int getItemCount() { return y.length; }
            public float getX(int index) { return x[index]; }
            public float getY(int index) { return y[index]; }
            public float getMinY() { return y[0]; }
            public float getMaxY() { return y[y.length - 1]; }
            public float[] getYArray() { return y; }
            public void add(double x, double y) { }
            public void clear() { }
            public void setNotify(boolean notify) { }
            public void setName(String name) { }
            public String getName() { return "PB"; }
            public UOM getXunits() { return null; }
            public UOM getYunits() { return null; }
        };
    }

    /** Splice depth windows of logs into a composite, keep the segments as XML, remove a log's data. */
    @Test
    public void spliceWindowsIntoComposite() {
        DataSeries comp = log("Composite GR", "m");   // a fresh composite: its description is no segment XML
        DataSeries a = log("A", "m", 1, 0, 11, 10, 21, 20, 31, 30, 41, 40, 51, 50, 61, 60, 71, 70, 81, 80, 91, 90, 101, 100);
        DataSeries b = log("B", "ft", 7, 150, 7, 160, 7, 170, 7, 180, 7, 190);   // 45.72 m to 57.912 m
        // A's window from 0 to 100 m goes in first. B, given in feet, is converted to metres and
        // takes over 45.72 to 57.912 m, displacing A's sample at 50. The expected array holds no
        // sample at 0 or 100.
        DataSeriesOperationUtil.mergeOutOfRangeWithDifferentUnits(comp, a, 0, 100, false);
        DataSeriesOperationUtil.mergeOutOfRangeWithDifferentUnits(comp, b, false);

        double[] expected = {10, 20, 30, 40, 45.72, 48.768, 51.816, 54.864, 57.912, 60, 70, 80, 90};
        assertArrayEquals(expected, comp.getYArray(), 1e-9);
        // Index 5 is B's 160 ft sample, which is 48.768 m.
        assertEquals(7, comp.getX(5), 1e-9);
        List<YIntervalSegment> segs = ((YIntervalEncapsulator) YIntervalSegment_XML_IO.getObjectFromXml(comp.getDescription())).getSegList();
        // B's window splits A's segment in two, giving A, B, A with shared boundaries.
        assertEquals(3, segs.size());
        String[] ids = {"A", "B", "A"};
        double[][] bounds = {{0, 45.72}, {45.72, 57.912}, {57.912, 100}};
        for (int i = 0; i < 3; i++) {
            assertEquals(ids[i], segs.get(i).getParentLogId());
            assertEquals(bounds[i][0], segs.get(i).getStartY(), 1e-9);
            assertEquals(bounds[i][1], segs.get(i).getStopY(), 1e-9);
        }

        DataSeriesOperationUtil.removeCompositeData(comp, a);
        assertArrayEquals(new double[]{45.72, 48.768, 51.816, 54.864, 57.912}, comp.getYArray(), 1e-9);
    }

    /** Resample to a finer step; value at a depth (linear, stepwise, extrapolated); nearest index. */
    @Test
    public void resampleAndValueAtDepth() {
        DataSeries s = log("GR", "m", 1, 100, 4, 103, 5, 103.5);
        // Step 1 from 100 fills in 101 and 102 and keeps the last depth, 103.5, even though it is
        // off the step. x is interpolated, and the source log still has its three samples.
        DataSeries fine = DataSeriesResampleUtil.stretchAndInterpolate(s, 1.0);
        assertArrayEquals(new double[]{100, 101, 102, 103, 103.5}, fine.getYArray(), 1e-9);
        assertArrayEquals(new double[]{1, 2, 3, 4, 5}, fine.getXArray(), 1e-9);
        assertEquals(3, s.getItemCount());
        // one sample a step at 100 + k * step, without a second one just below each sample
        DataSeries metre = log("GR", "m", 1, 100, 2, 101, 3, 102, 4, 103);
        fine = DataSeriesResampleUtil.stretchAndInterpolate(metre, 0.1);
        assertEquals(31, fine.getItemCount());
        assertEquals(101.0, fine.getY(10).doubleValue(), 0);
        // 3 m / 0.1524 is 19.69, so steps k = 0..19 reach 102.8956, and the final 103 sample makes
        // 21.
        assertEquals(21, DataSeriesResampleUtil.stretchAndInterpolate(metre, 0.1524).getItemCount());

        double[] y = s.getYArray();
        // 101.5 lies between (1, 100) and (4, 103), so x is 1 + 3 × 1.5 / 3 = 2.5. With 2 instead
        // of 5 as the last argument, the same lookup gives NaN; the bracketing depths are 3 apart.
        assertEquals(2.5, DataSeriesResampleUtil.getDataForMD(s, y, 101.5, 5), 1e-9);
        assertTrue(Double.isNaN(DataSeriesResampleUtil.getDataForMD(s, y, 101.5, 2)));
        // The stepwise lookup keeps the value of the sample at 100, not the one at 103.
        assertEquals(1, DataSeriesResampleUtil.getDataForMDWithoutInterPolation(s, y, 102), 0);
        // 103.2 is 0.2 from 103 and 0.3 from 103.5, so the result is index 1.
        assertEquals(1, DataSeriesResampleUtil.getNearestIndex(s, y, 103.2));
        assertEquals(2.5, InterpolationUtil.getInstance(s).getDataForMD(101.5), 1e-9);
        // A depth above the first sample gives NaN, not an extrapolated value.
        assertTrue(Double.isNaN(InterpolationUtil.getInstance(s).getDataForMD(99)));
        // The line through x 1 at depth 0 and x 3 at depth 2 has a slope of 1, so at depth 4, x is
        // 5.
        assertEquals(5, DataSeriesResampleUtil.getDataForMD_Extrapolated(log("T", "m", 1, 0, 3, 2), 4), 1e-9);
        // The NaN value at depth 1 is skipped, so the line through the other two samples again
        // gives 5.
        assertEquals(5, DataSeriesResampleUtil.getDataForMD_Extrapolated(log("T", "m", 1, 0, Double.NaN, 1, 3, 2), 4), 1e-9);
        // two samples at one float depth, the search landing on the second: their mean
        PB_XYDataSeriesInstance pb = pbLog(new float[]{1, 2, 4, 5, 6, 7}, new float[]{10, 10.05f, 10.05f, 10.1f, 10.2f, 10.3f});
        assertEquals(3, InterpolationUtil.getInstance(pb).getDataForMD(10.05), 1e-9);

        XYSeries depths = new XYSeries("d", false, true);
        depths.add(1, 1000.2);
        depths.add(2, 1000.7);
        depths.add(3, 1001);
        // 1000.5 falls between items 0 and 1 and maps to 1; a depth past the last item gives -1.
        assertEquals(1, XYSeriesSearch.getIndexForDepth(1000.5, depths));
        assertEquals(-1, XYSeriesSearch.getIndexForDepth(1002, depths));
    }
}
