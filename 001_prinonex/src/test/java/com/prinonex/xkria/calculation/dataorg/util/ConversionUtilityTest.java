package com.prinonex.xkria.calculation.dataorg.util;

import static org.junit.Assert.*;

import com.prinonex.dataorg.WellPathEncapsulator;
import org.junit.Test;

public class ConversionUtilityTest {

    @Test
    public void emwFromPressureAndTvdOrMd() {
        ConversionUtility cu = new ConversionUtility();
        assertEquals(1000, cu.getEMWKgm3(98100, 10), 1e-9);
        // datums 1 and 2 measure below the air gap, others use the depth as given
        assertEquals(1000, cu.getEMWForDatum(98100, 20, 10, 1, null), 1e-9);
        assertEquals(500, cu.getEMWForDatum(98100, 20, 10, 0, null), 1e-9);
        assertTrue(Double.isNaN(cu.getEMWForDatum(98100, 10, 10, 2)));
        // MD 40 m on a path with TVD = MD / 2 gives TVD 20 m
        WellPathEncapsulator wpe = new WellPathEncapsulator(new double[]{0, 100}, new double[]{0, 50});
        assertEquals(1000, cu.getEMWForDatum(98100, 40, 10, 2, wpe), 1e-9);
    }
}
