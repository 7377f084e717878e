/*
 * Interpolates an X value at a given depth over a series sorted by depth, with depth on the Y
 * axis. A static factory binds either a DataSeries or a PB_XYDataSeriesInstance into shared static
 * state and returns one shared instance. getDataForMD uses getNearestIndex to binary-search the
 * cached Y array, loads the bracketing points into fields, and getIntrepolatedXValue evaluates the
 * line between them. Because the series and instance are shared, each getInstance call replaces
 * the series for every caller, and it must precede any other call.
 */
package com.prinonex.xkria.calculation.dataorg.util;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PB_XYDataSeriesInstance;

import java.util.Arrays;

/**
 * InterpolationUtil This class as Utility method to interpolate data of Dataset
 * based on Provided Depth
 *
 */
public class InterpolationUtil {

    private static InterpolationUtil singleton;
    private static DataSeries series;
    private static PB_XYDataSeriesInstance seriespb;
    private int obindex;
    private double obdepth;
    /**
     * Bracket endpoints, with x as value and y as depth; getDataForMD sets all four before each
     * call to getIntrepolatedXValue.
     */
    private double x1, x2;
    private double y1, y2;
    private double slope;
    private static double[] _yArray;
    private static float[] _yArraypb;
    /**
     * Selects which series/array pair the methods read; getInstance nulls the other pair.
     */
    private static boolean isPBSeries = false;

    @Deprecated
    public static InterpolationUtil getInstance(DataSeries series) {
        if (singleton == null) {
            singleton = new InterpolationUtil();
        }
        isPBSeries = false;
        seriespb = null;
        _yArraypb = null;
        InterpolationUtil.series = series;
        // getNearestIndex searches this array rather than the series, so it must be sorted
        // ascending for the binary search to hold.
        _yArray = series.getYArray();
        return singleton;
    }

    @Deprecated
    public static InterpolationUtil getInstance(PB_XYDataSeriesInstance series) {
        if (singleton == null) {
            singleton = new InterpolationUtil();
        }
        isPBSeries = true;
        InterpolationUtil.series = null;
        _yArray = null;
        seriespb = series;
        _yArraypb = seriespb.getYArray();
        return singleton;
    }

    /**
     * Clears whichever series is active and drops its cached Y array; calling getInstance again
     * reloads it.
     */
    public void clearSeries() {
        if (!isPBSeries) {
            series.clear();
            _yArray = null;
        } else {
            seriespb.clear();
            _yArraypb = null;
        }
    }

    /**
     * get Data From Provided Dataset based on Depth
     */
    @Deprecated
    public double getDataForMD(double depth) {
        if (series == null && !isPBSeries) {
            return Double.NaN;
        } else if (seriespb == null && isPBSeries) {
            return Double.NaN;
        } else if (!isPBSeries) {
            if (series == null) {
                return Double.NaN;
            }
            // Depths outside the series range give NaN, so values are never extrapolated.
            if (depth < series.getMinY()) {
                return Double.NaN;
            }
            if (depth > series.getMaxY()) {
                return Double.NaN;
            }
            obindex = getNearestIndex(depth);
            if ((obindex < 0) || obindex >= series.getItemCount()) {
                return Double.NaN;
            }
            obdepth = series.getY(obindex).doubleValue();
            // An exact depth match returns the stored X without interpolating.
            if (depth == obdepth) {
                return series.getX(obindex).doubleValue();
            }
            if (depth > obdepth) {
                y1 = obdepth;
                y2 = series.getY(obindex + 1).doubleValue();
                x1 = series.getX(obindex).doubleValue();
                x2 = series.getX(obindex + 1).doubleValue();
                return getIntrepolatedXValue(depth);
            } else {
                y1 = series.getY(obindex - 1).doubleValue();
                y2 = obdepth;
                x1 = series.getX(obindex - 1).doubleValue();
                x2 = series.getX(obindex).doubleValue();
                return getIntrepolatedXValue(depth);
            }
        } else {
            if (depth < seriespb.getMinY()) {
                return Double.NaN;
            }
            if (depth > seriespb.getMaxY()) {
                return Double.NaN;
            }
            obindex = getNearestIndex(depth);
            if ((obindex < 0) || obindex >= seriespb.getItemCount()) {
                return Double.NaN;
            }
            obdepth = seriespb.getY(obindex);
            if (depth == obdepth) {
                return seriespb.getX(obindex);
            }
            if (depth > obdepth) {
                y1 = obdepth;
                y2 = seriespb.getY(obindex + 1);
                x1 = seriespb.getX(obindex);
                x2 = seriespb.getX(obindex + 1);
                return getIntrepolatedXValue(depth);
            } else {
                y1 = seriespb.getY(obindex - 1);
                y2 = obdepth;
                x1 = seriespb.getX(obindex - 1);
                x2 = seriespb.getX(obindex);
                return getIntrepolatedXValue(depth);
            }
        }
    }

    /**
     * get interpolated X value based on provided x1-x2,y1-y2 keeping Y fixed
     */
    private double getIntrepolatedXValue(double Y) {

        double temp;
        if ((x2 - x1) != 0 && (y2 - y1) != 0) {
            // Slope is dX/dY because depth is Y; with x1=10, x2=20, y1=200, y2=300 and Y=250,
            // slope is 0.1 and the result is 0.1*50+10 = 15.
            slope = (x2 - x1) / (y2 - y1);
            temp = slope * (Y - y1) + x1;
        } else if ((x2 - x1) == 0 && (y2 - y1) == 0) {
            temp = x1;
        } else if ((x2 - x1) == 0) {
            temp = x1;
        } else {
            temp = (x1 + x2) / 2;
        }

        return temp;
    }

    /**
     * get nearest index of provided depth
     */
    public int getNearestIndex(double y) {
        int index = 0;
        int size;
        if (!isPBSeries) {
            size = series.getItemCount();
        } else {
            size = seriespb.getItemCount();
        }
        // An empty series gives -1, which getDataForMD turns into NaN.
        if (size == 0) {
            return -1;
        }
        try {
            if (!isPBSeries) {
                // The exclusive bound size-1 leaves the last point out of the search, so it only
                // serves as an upper bracket end; for Y {100,200,300} and y=300 the result is 1,
                // and interpolation then reaches the last X.
                index = Arrays.binarySearch(_yArray, 0, size - 1, y);
            } else {
                if (_yArraypb == null) {
                    return -1;
                }
                index = Arrays.binarySearch(_yArraypb, 0, size - 1, (float) y);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            if (index >= size) {
                index = size - 1;
            }
        }
        if (index >= 0) {
            return index;
        } else if (index == -1) {
            return -1;
        } else {
            // ~index recovers the insertion point, and stepping back one gives the point just
            // below the depth; for Y {100,200,300} and y=250 the search returns -3, ~(-3)=2, and
            // the method returns 1.
            index = ~index;

            if (index >= size) {
                return -1;
            } else {
                return --index;
            }
        }
    }
}
