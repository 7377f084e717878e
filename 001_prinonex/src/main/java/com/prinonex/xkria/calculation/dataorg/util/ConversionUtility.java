package com.prinonex.xkria.calculation.dataorg.util;

import com.prinonex.dataorg.WellPathEncapsulator;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;

/**
 * ConversionUtility This class has method to convert Pressure data to EMW data.
 *
 */
public class ConversionUtility {

    private static final UOM lengthUnit = UOMRegistry.createUOM("length");

    /**
     *
     * convert raw Pressure data(Unit:Pascal) into EMW(Unit:Kg/m^3) for given
     * TVD(unit:meter)
     *
     * @param pressPascal : raw pressure data Unit:: Pascal
     * @param tvdMeter : tvd value (Unit :Meter)
     */
    public double getEMWKgm3(double pressPascal, double tvdMeter) {
        // EMW is pressure over g times depth, with g fixed at 9.81. Example: 98100 Pa at 10 m
        // gives 1000 kg/m^3. A zero depth is not checked here and gives Infinity or NaN.
        return (pressPascal) / (9.81 * (tvdMeter));
    }

    /**
     * convert raw Pressure data(Unit:Pascal) into EMW(Unit:Kg/m^3) for the
     * given TVD(unit:meter), taking the depth datum into account. Returns NaN
     * when the resulting depth is zero.
     */
    public double getEMWForDatum(double press_pascal, double depth_tvd,
                                 double _airgapMeter, int datum) {

        // datums 1 and 2 are referenced below the air gap
        if (datum == 1 || datum == 2) {
            // Any other datum value uses the depth as passed in.
            depth_tvd = depth_tvd - _airgapMeter;
        }
        // Only an exact zero is caught, which keeps the division below from producing Infinity.
        if (depth_tvd == 0) {
            return Double.NaN;
        }
        return ((press_pascal) / (9.81 * depth_tvd));
    }

    /**
     * Same as the TVD variant, but takes a measured depth (meter) and converts
     * it to TVD using the given well path.
     */
    public double getEMWForDatum(double pressPascal, double depthMDMeter,
                                 double _arigapMeter, int datum, WellPathEncapsulator wpe) {
        // Both units are meters, so the TVD is in the unit the meter-based overload expects.
        double tvdMeter = getTVD(wpe, depthMDMeter, "m", "m");
        return getEMWForDatum(pressPascal, tvdMeter, _arigapMeter, datum);
    }

    private double getTVD(WellPathEncapsulator wellpathencapsulator, double md,
                          String mdUnitSymbol, String tvdUnitSymbol) {
        if (wellpathencapsulator != null) {
            return wellpathencapsulator.getTVD(md, mdUnitSymbol, tvdUnitSymbol);
        } else {
            // Without a well path, the MD is taken as vertical and only its unit is converted.
            return lengthUnit.convert(md, mdUnitSymbol, tvdUnitSymbol);
        }
    }
}
