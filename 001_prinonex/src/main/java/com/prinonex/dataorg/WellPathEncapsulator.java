package com.prinonex.dataorg;

import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;

/**
 * The well path as MD/TVD stations (metres, ascending MD). TVD between stations is interpolated
 * linearly; above the first station the path is taken as vertical, below the last one the last
 * segment is extended. Without stations TVD equals MD.
 */
public class WellPathEncapsulator {

    private static final UOM lengthUnit = UOMRegistry.createUOM("length");

    private final double[] mdMeter;
    private final double[] tvdMeter;
    private String currentYUnit = "m";

    public WellPathEncapsulator(double[] mdMeter, double[] tvdMeter) {
        this.mdMeter = mdMeter.clone();
        this.tvdMeter = tvdMeter.clone();
    }

    /** The depth unit that {@link #getTVD(double)} takes and answers in. */
    public void setCurrentYUnit(String currentYUnit) {
        this.currentYUnit = currentYUnit;
    }

    public double getTVD(double md) {
        return getTVD(md, currentYUnit, currentYUnit);
    }

    public double getTVD(double md, String mdUnit, String tvdUnit) {
        double mdM = "m".equals(mdUnit) ? md : lengthUnit.convert(md, mdUnit, "m");
        double tvdM = tvdMeterAt(mdM);
        return "m".equals(tvdUnit) ? tvdM : lengthUnit.convert(tvdM, "m", tvdUnit);
    }

    private double tvdMeterAt(double md) {
        int n = mdMeter.length;
        if (n == 0 || Double.isNaN(md)) {
            return md;
        }
        if (n == 1 || md <= mdMeter[0]) {
            return tvdMeter[0] + (md - mdMeter[0]);
        }
        int i = 1;
        while (i < n - 1 && mdMeter[i] < md) {
            i++;
        }
        double dMd = mdMeter[i] - mdMeter[i - 1];
        if (dMd == 0) {
            return tvdMeter[i];
        }
        return tvdMeter[i - 1] + (md - mdMeter[i - 1]) * (tvdMeter[i] - tvdMeter[i - 1]) / dMd;
    }
}
