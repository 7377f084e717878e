/*
 * Parses a small wrapped LAS 2.0 file and checks the curve list. It then reads two chosen curves
 * and checks their depths, values and units, and that null values are dropped.
 */
package com.prinonex.parsers;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import static org.junit.Assert.*;

public class Generic_LAS_ParserTest {

    @Test
    public void wrappedDataIsReadAcrossLinesAndNullsAreDropped() throws Exception {
        File las = File.createTempFile("wrapped", ".las");
        las.deleteOnExit();
        // With WRAP YES, each depth sits alone on a line and its three values follow on the next
        // lines: depth 1000.0 has GR 45, DT null and ILD 12.5.
        Files.write(las.toPath(), ("~V\n VERS. 2.0 : LAS 2\n WRAP. YES : wrapped\n"
                + "~C\n DEPT.FT : depth\n GR.GAPI : gamma\n DT.US/F : sonic\n ILD.OHMM : resistivity\n"
                + "~A\n1000.0\n 45.0 -999.25\n 12.5\n1000.5\n -999.25 80.0 13.0\n1001.0\n 50.0 81.0 14.0\n").getBytes());
        Generic_LAS_Parser parser = new Generic_LAS_Parser();
        parser.processOnce(las);
        assertEquals(4, parser.getCurveList().size());
        assertEquals("DT", parser.getCurveList().get(2).getMnemonic());
        assertEquals("US/F", parser.getCurveList().get(2).getUnitString());

        UOM gr = UOMRegistry.createUnit("gamma_ray");
        UOM ild = UOMRegistry.createUnit("resistivity");
        // Curves 1 and 3 are GR and ILD, given the gamma-ray and resistivity units, with -999.25
        // as the null value.
        parser.processSelectedCurves("ft", new UOM[]{gr, ild}, new int[]{1, 3}, 10, new float[]{-999.25f});
        // The selected series appear only once processing ends, so the test polls for up to five
        // seconds.
        for (int i = 0; i < 500 && parser.getSelectedDataSeries() == null; i++) {
            Thread.sleep(10);
        }
        DataSeries[] series = parser.getSelectedDataSeries();
        assertEquals(2, series.length);
        assertEquals("GR", series[0].getKey());
        // GR loses its null at 1000.5, leaving points at 1000 and 1001. X holds the log value and
        // Y the depth, so point 1 is 50 at 1001.
        assertEquals(2, series[0].getItemCount());
        assertEquals(50.0, series[0].getX(1), 0);
        assertEquals(1001.0, series[0].getY(1), 0);
        assertSame(gr, series[0].getXunits());
        assertEquals("ft", series[0].getYunits().getCurrentUnitSymbol());
        // ILD has no null, so all three depths remain and point 1 is 13 at 1000.5.
        assertEquals(3, series[1].getItemCount());
        assertEquals(13.0, series[1].getX(1), 0);
    }
}
