package com.prinonex.interfaces;

/**
 * A pressure renderer that shows pressure as absolute pressure (0), EMW (1) or pressure
 * gradient (2).
 */
public interface PressureUpdatable {

    int getRenderingType();

    void setRenderingType(int renderingType);

    boolean isAllowGradientChange();

    double getEMWKgm3FromPressure(double pressPa, double depthM);

    double getEMWKgm3FromPressure(double pressPa, double depthM, double airGapM, int datum);

    double getPressGradientPa_m(double pressPa, double depthM);
}
