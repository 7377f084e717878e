/*
 * Checks the data-scale helpers in three ways. It looks up default axis ranges by unit category
 * and unit. It takes the min and max EMW or pressure gradient of a pressure-depth curve, chosen by
 * the renderer's rendering type. It also checks that the per-unit option template is covered by
 * the shipped DataScale bundle. The stub renderer at the end supplies the EMW and gradient
 * formulas, so every expected number follows from those formulas plus unit conversion.
 */
package com.prinonex.common.utils;

import static org.junit.Assert.*;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PressureUpdatable;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.ResourceBundle;
import org.junit.Test;

public class DataScaleTest {

    @Test
    public void defaultRangesByCategoryAndUnit() {
        assertArrayEquals(new String[]{"0.4", "1"}, DataScaleReader.getRangeForPlot("Pressure Gradient", "psi/ft"));
        // The category arrives with a leading space and still resolves, here through the second
        // lookup class.
        assertArrayEquals(new String[]{"0", "16000"}, ReadDefaultAxisUtility.getRangeForPlot(" Measured Depth", "ft"));
        // An unknown category and unit pair gives null rather than an empty array.
        assertNull(DataScaleReader.getRangeForPlot("pressure", "furlong"));
    }

    @Test
    public void minMaxOfPressureCurveShownAsEMWAndGradient() {
        DataSeries ds = new DataSeries("PP", false, true);
        UOM x = UOMRegistry.createUOM("pressure");
        x.setCurrentUnitSymbol("psi");
        UOM y = UOMRegistry.createUOM("length");
        y.setCurrentUnitSymbol("ft");
        ds.setXunits(x);
        ds.setYunits(y);
        ds.add(1000, 1000 / 0.3048);   // 1000 psi at 1000 m
        ds.add(3000, 2000 / 0.3048);   // 3000 psi at 2000 m
        Renderer r = new Renderer();
        r.type = 1;
        // Rendering type 1 asks for EMW. For example, 1000 psi is 6 894 757 Pa; divided by 9.81 ×
        // 1000 m that is about 702.8 kg/m3, or about 5.87 ppg. The 3000 psi point gives about 8.80
        // ppg, so index 0 holds the smaller value.
        double[] emw = DataScaleReader.getMinMaxEMW_GradientValues(r, ds, "ppg");
        double kgm3PerPpg = 119.82642731689663;
        assertEquals(1000 * 6894.757293168361 / (9.81 * 1000) / kgm3PerPpg, emw[0], 1e-9);
        assertEquals(3000 * 6894.757293168361 / (9.81 * 2000) / kgm3PerPpg, emw[1], 1e-9);
        r.type = 2;
        // Type 2 asks for gradient: 1000 psi over 3280.84 ft is 0.3048 psi/ft, and 3000 psi over
        // 6561.68 ft is 0.4572.
        double[] grad = DataScaleReader.getMinMaxEMW_GradientValues(r, ds, "psi/ft");
        assertEquals(0.3048, grad[0], 1e-12);
        assertEquals(1.5 * 0.3048, grad[1], 1e-12);
        DataSeries bare = new DataSeries("PP", false, true);   // no units: Pa at m
        bare.add(98100, 10);
        // A single sample makes min equal max: 98100 Pa over 10 m is 9810 Pa/m.
        assertArrayEquals(new double[]{9810, 9810}, DataScaleReader.getMinMaxEMW_GradientValues(r, bare, "Pa/m"), 1e-9);
        r.type = 1;
        // 98100 / (9.81 × 10) is 1000 kg/m3, which is 1 sg.
        assertArrayEquals(new double[]{1, 1}, DataScaleReader.getMinMaxEMW_GradientValues(r, bare, "sg"), 1e-9);
    }

    @Test
    public void templateListsEveryUnitOptionAndShippedRangesCoverIt() throws Exception {
        ReadDefaultAxisUtility.readUnitsFromSystem(UOMRegistry.getUnitCategories());
        Properties template = new Properties();
        // The template is read from the working directory after readUnitsFromSystem. Its keys have
        // the form key.unit.unit.option.
        try (InputStream in = new FileInputStream(new File(System.getProperty("user.dir"), "DataScale.properties"))) {
            template.load(in);
        }
        assertTrue(template.containsKey("caliper.in.unit.option"));
        assertFalse(template.containsKey("caliper.ft.unit.option"));
        assertTrue(template.containsKey("mud_weight.ppg.unit.option"));
        ResourceBundle shipped = ResourceBundle.getBundle("com/prinonex/common/utils/DataScale");
        // Every template key must also exist in the bundle on the classpath; the key is the
        // failure message.
        for (String key : template.stringPropertyNames()) {
            assertTrue(key, shipped.containsKey(key));
        }
    }

    /**
     * EMW in kg/m3 is pressure over 9.81 × depth, and gradient is pressure over depth. The type
     * field selects which of the two the scale reader returns.
     */
    private static class Renderer implements PressureUpdatable {

        int type;

        public int getRenderingType() {
            return type;
        }

        public void setRenderingType(int renderingType) {
            type = renderingType;
        }

        public boolean isAllowGradientChange() {
            return true;
        }

        public double getEMWKgm3FromPressure(double pressPa, double depthM) {
            return pressPa / (9.81 * depthM);
        }

        /**
         * The air gap is subtracted from the depth first; the datum argument is ignored.
         */
        public double getEMWKgm3FromPressure(double pressPa, double depthM, double airGapM, int datum) {
            return getEMWKgm3FromPressure(pressPa, depthM - airGapM);
        }

        public double getPressGradientPa_m(double pressPa, double depthM) {
            return pressPa / depthM;
        }
    }
}
