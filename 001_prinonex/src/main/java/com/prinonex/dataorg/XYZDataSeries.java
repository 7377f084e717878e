/*
 * Acts as a one-series JFreeChart XYZ dataset backed by a list of triples. add appends a point,
 * widens the running x and y extents and notifies listeners. The item accessors ignore the series
 * index because only one series exists. The extents are kept as points arrive, so reading them
 * costs nothing; z is not tracked.
 */
package com.prinonex.dataorg;

import com.prinonex.unitsystem.UOM;
import java.util.ArrayList;
import java.util.List;
import org.jfree.data.xy.AbstractXYZDataset;

/**
 * One series of (x, y, z) points, x the value and y the depth in the units of its UOMs, drawn as
 * blocks coloured by z.
 */
public class XYZDataSeries extends AbstractXYZDataset {

    private final Comparable key;
    /**
     * Each entry is {x, y, z} in insertion order, and the item index is the list position; nothing
     * sorts the points.
     */
    private final List<double[]> points = new ArrayList<double[]>();
    private UOM xunits;
    private UOM yunits;
    /**
     * NaN means no point yet; min and max treat NaN as absent, so after add(3, 100, z) and add(1,
     * 120, z) the extents are minx 1, maxx 3, minY 100, maxY 120.
     */
    private double minx = Double.NaN, maxx = Double.NaN, minY = Double.NaN, maxY = Double.NaN;

    public XYZDataSeries(Comparable key) {
        this.key = key;
    }

    public void add(double x, double y, double z) {
        points.add(new double[]{x, y, z});
        minx = min(minx, x);
        maxx = max(maxx, x);
        minY = min(minY, y);
        maxY = max(maxY, y);
        // Fires one change event per point, so listeners are notified once for every added point.
        fireDatasetChanged();
    }

    private static double min(double a, double b) {
        return Double.isNaN(a) ? b : (Double.isNaN(b) ? a : Math.min(a, b));
    }

    private static double max(double a, double b) {
        return Double.isNaN(a) ? b : (Double.isNaN(b) ? a : Math.max(a, b));
    }

    public UOM getXunits() {
        return xunits;
    }

    public void setXunits(UOM xunits) {
        this.xunits = xunits;
    }

    public UOM getYunits() {
        return yunits;
    }

    public void setYunits(UOM yunits) {
        this.yunits = yunits;
    }

    public double getMinx() {
        return minx;
    }

    public double getMaxx() {
        return maxx;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }

    @Override
    public int getSeriesCount() {
        return 1;
    }

    @Override
    public Comparable getSeriesKey(int series) {
        return key;
    }

    @Override
    public int getItemCount(int series) {
        return points.size();
    }

    @Override
    public Number getX(int series, int item) {
        return points.get(item)[0];
    }

    @Override
    public Number getY(int series, int item) {
        return points.get(item)[1];
    }

    @Override
    public Number getZ(int series, int item) {
        return points.get(item)[2];
    }
}
