/*
 * Checks unit conversion by symbol on UOMs built from class names, and how unit settings on a
 * category show through the registry. Conversions between symbols of different base units, or with
 * an unknown symbol, yield NaN. The second test changes shared category state, so it restores it
 * in finally.
 */
package com.prinonex.unitsystem;

import static org.junit.Assert.*;

import org.junit.Test;

public class UOMTest {

    @Test
    public void convertsBySymbolWithinBaseUnitAndGivesNaNOtherwise() {
        UOM length = UOMRegistry.createUOM("length");
        // 1000 ft × 0.3048 = 304.8 m, and the reverse call gives 1000 back.
        assertEquals(304.8, length.convert(1000, "ft", "m"), 1e-9);
        assertEquals(1000, length.convert(304.8, "m", "ft"), 1e-9);

        // a pressure UOM also converts the EMW and gradient symbols it is handed
        UOM pressure = UOMRegistry.createUOM("pressure");
        // 1 psi is 6894.757293168361 Pa. 1000 kg/m3 is 8.345404 ppg, and 1 psi/ft is that pascal
        // figure divided by 0.3048 in Pa/m.
        assertEquals(6894.757293168361, pressure.convert(1, "psi", "Pa"), 1e-6);
        assertEquals(1, pressure.convert(6894.757293168361, "Pa", "psi"), 1e-12);
        assertEquals(8.345404, pressure.convert(1000, "kg/m3", "ppg"), 1e-6);
        assertEquals(1, pressure.convert(6894.757293168361 / 0.3048, "Pa/m", "psi/ft"), 1e-12);

        UOM temperature = UOMRegistry.createUOM("temperature");
        // 100 degC is 212 degF, and -40 is the same on both scales.
        assertEquals(212, temperature.convert(100, "degC", "degF"), 1e-9);
        assertEquals(-40, temperature.convert(-40, "degF", "degC"), 1e-9);

        // inverse units: slowness and velocity
        assertEquals(3048, UOMRegistry.createUOM("sonic").convert(100, "us/ft", "m/s"), 1e-6);

        // A symbol from another base unit or an unknown symbol gives NaN, and an unknown class
        // name gives a null UOM.
        assertTrue(Double.isNaN(pressure.convert(1, "m", "psi")));
        assertTrue(Double.isNaN(pressure.convert(1, "furlong", "m")));
        assertNull(UOMRegistry.createUOM("no_such_class"));
    }

    @Test
    public void depthUnitSetOnCategoryIsWhatRegistryReports() {
        UnitCategory md = UOMRegistry.getUnitCategoryForName("Measured Depth");
        String before = md.getUnitString();
        try {
            // The name lookup ignores case, and the length UOM reports the category's unit as its
            // current symbol.
            md.setUnitString("ft");
            assertEquals("ft", UOMRegistry.getUnitCategoryForName("measured depth").getUnitString());
            assertEquals("ft", UOMRegistry.createUOM("length").getCurrentUnitSymbol());
        } finally {
            md.setUnitString(before);
        }
        assertNull(UOMRegistry.getUnitCategoryForName("no such category"));
        // An options key lists the allowed units, and a key with no options gives null.
        assertArrayEquals(new String[]{"m", "ft"}, UOMRegistry.getPossibleUnitOptions("measured_depth.options"));
        assertNull(UOMRegistry.getPossibleUnitOptions("temperature.options"));
        assertTrue(UOMRegistry.isInverseUnitCategory("Sonic"));
        assertFalse(UOMRegistry.isInverseUnitCategory("pressure"));
    }
}
