package com.prinonex.dataorg;

/**
 * Converts depths between measured depth and true vertical depth.
 */
public interface IDepthConvertor {

    double getTVD(double md, String mdUnitSymbol, String tvdUnitSymbol);

    double getMD(double tvd, String tvdUnitSymbol, String mdUnitSymbol);

    /** {@link WellAttributes#MD_MODE} or {@link WellAttributes#TVD_MODE}. */
    Integer getMode();

    String getDepthUnit();
}
