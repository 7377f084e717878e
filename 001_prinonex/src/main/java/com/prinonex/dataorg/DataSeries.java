package com.prinonex.dataorg;

import com.prinonex.unitsystem.UOM;
import java.util.Collections;
import java.util.Comparator;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYSeries;

/**
 * One log curve: X holds the log value and Y the depth, each with its unit of measurement. The
 * series also knows the IDs of the log, well and wellbore it came from.
 */
public class DataSeries extends XYSeries {

    private UOM xunits;
    private UOM yunits;
    private String logID;
    private String wellID;
    private String wellboreID;

    public DataSeries(String key, boolean autoSort, boolean allowDuplicateXValues) {
        super(key, autoSort, allowDuplicateXValues);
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

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getWellID() {
        return wellID;
    }

    public void setWellID(String wellID) {
        this.wellID = wellID;
    }

    public String getWellboreID() {
        return wellboreID;
    }

    public void setWellboreID(String wellboreID) {
        this.wellboreID = wellboreID;
    }

    @Override
    public Double getX(int index) {
        return toDouble(super.getX(index));
    }

    @Override
    public Double getY(int index) {
        return toDouble(super.getY(index));
    }

    private static Double toDouble(Number n) {
        return (n == null || n instanceof Double) ? (Double) n : Double.valueOf(n.doubleValue());
    }

    /**
     * Index of the item whose Y is nearest to y (an exact match when there is one); -1 when the
     * series is empty.
     */
    public int getNearestIndex(double y) {
        int nearest = -1;
        double best = Double.POSITIVE_INFINITY;
        for (int i = 0; i < getItemCount(); i++) {
            double d = Math.abs(getDataItem(i).getYValue() - y);
            if (d < best || nearest < 0) {
                best = d;
                nearest = i;
                if (d == 0) {
                    break;
                }
            }
        }
        return nearest;
    }

    /**
     * Sorts the items in place by ascending Y.
     */
    @SuppressWarnings("unchecked")
    public void sortY() {
        Collections.sort(data, new Comparator<XYDataItem>() {
            @Override
            public int compare(XYDataItem a, XYDataItem b) {
                return Double.compare(a.getYValue(), b.getYValue());
            }
        });
        fireSeriesChanged();
    }

    public double[] getXArray() {
        double[] values = new double[getItemCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = getDataItem(i).getXValue();
        }
        return values;
    }

    public double[] getYArray() {
        double[] values = new double[getItemCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = getDataItem(i).getYValue();
        }
        return values;
    }

    public float getMinXValue() {
        return (float) getMinX();
    }

    public float getMaxXValue() {
        return (float) getMaxX();
    }
}
