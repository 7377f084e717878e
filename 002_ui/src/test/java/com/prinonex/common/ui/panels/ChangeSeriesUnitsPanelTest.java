/*
 * Builds ChangeSeriesUnitsPanel from plots of logs and checks the map from data kind to unit that
 * it returns. One check makes sure a log without a kind or unit is skipped without ending the
 * scan. The other check makes sure that choosing EMW on a pressure row moves that row's unit from
 * "pressure" to "EMW".
 */
package com.prinonex.common.ui.panels;

import static org.junit.Assert.*;

import com.prinonex.common.ui.TrackCharts;
import com.prinonex.interfaces.PressureUpdatable;
import com.prinonex.plot.MDTVDGapRenderer;

import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.junit.Test;

public class ChangeSeriesUnitsPanelTest {

    /** A pressure renderer that offers the EMW / gradient choice (test stand-in). */
    static class PressureRenderer extends MDTVDGapRenderer implements PressureUpdatable {
        /**
         * Holds whatever rendering type the panel sets; nothing in these tests reads it back.
         */
        int type;

        PressureRenderer() {
            super("W1", "WB1", null, 0, 0, 0, "m", null, null);
        }

        public int getRenderingType() {
            return type;
        }

        public void setRenderingType(int type) {
            this.type = type;
        }

        /**
         * Always true, so the panel offers the EMW choice for this renderer's row.
         */
        public boolean isAllowGradientChange() {
            return true;
        }

        /**
         * Equivalent mud weight is pressure divided by standard gravity 9.80665 times depth; for
         * example, 98066.5 Pa at 10 m gives 1000 kg/m³.
         */
        public double getEMWKgm3FromPressure(double pressPa, double depthM) {
            return pressPa / (9.80665 * depthM);
        }

        /**
         * The air gap and datum are ignored, so this overload gives the same result as the
         * two-argument one.
         */
        public double getEMWKgm3FromPressure(double pressPa, double depthM, double airGapM, int datum) {
            return getEMWKgm3FromPressure(pressPa, depthM);
        }

        /**
         * Gradient in Pa per metre; for example, 10000 Pa at 100 m gives 100.
         */
        public double getPressGradientPa_m(double pressPa, double depthM) {
            return pressPa / depthM;
        }
    }

    @Test
    public void logWithoutUnitsDoesNotEndTheList() {
        XYPlot plot = TrackCharts.plot();
        TrackCharts.addLog(plot, 0, "X", TrackCharts.series("X", null, null, 1, 2));
        TrackCharts.addLog(plot, 1, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 80));
        Map map = new ChangeSeriesUnitsPanel(new ChartPanel(new JFreeChart(plot))).getUnitMap();
        assertEquals("gAPI", map.get("gamma_ray"));
    }

    @Test
    public void switchingToEmwTakesThePressureUnitAway() {
        XYPlot plot = TrackCharts.plot();
        TrackCharts.addLog(plot, 0, new PressureRenderer(), "P (psi)", TrackCharts.series("P", "pressure", "psi", 3000, 4000));
        TrackCharts.addLog(plot, 1, "P2 (psi)", TrackCharts.series("P2", "pressure", "psi", 3100, 4100));
        ChangeSeriesUnitsPanel panel = new ChangeSeriesUnitsPanel(new ChartPanel(new JFreeChart(plot)));
        // Only the combo box whose model contains "EMW" is switched; the other boxes keep their
        // selection.
        for (JComboBox box : TrackCharts.find(panel, JComboBox.class)) {
            if (((DefaultComboBoxModel) box.getModel()).getIndexOf("EMW") >= 0) {
                box.setSelectedItem("EMW");
            }
        }
        Map map = panel.getUnitMap();
        assertEquals("ppg", map.get("EMW"));
        // the row no longer stands for pressure, so no EMW unit is sent to the pressure data sets
        assertNull(map.get("pressure"));
    }
}
