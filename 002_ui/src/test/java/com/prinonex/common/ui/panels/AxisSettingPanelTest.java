/*
 * Checks AxisSettingPanel against a two-track plot built by TrackCharts: "Fit to Data" must use
 * only the logs on the panel's own axis, and each show method must hide only its own button.
 */
package com.prinonex.common.ui.panels;

import static org.junit.Assert.*;

import com.prinonex.common.ui.TrackCharts;

import javax.swing.JButton;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.junit.Test;

public class AxisSettingPanelTest {

    @Test
    public void fitToDataOfADomainAxisUsesOnlyItsOwnLogs() {
        XYPlot plot = TrackCharts.plot();
        TrackCharts.addLog(plot, 0, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 80));
        TrackCharts.addLog(plot, 1, "CAL (m)", TrackCharts.series("CAL", "length", "m", 1, 3.5));
        AxisSettingPanel panel = new AxisSettingPanel();
        panel.setAxis(plot.getDomainAxis(1));
        panel.setChartpanel(new ChartPanel(new JFreeChart(plot)));
        // Buttons are found by their text, so renaming "Fit to Data" breaks this lookup without a
        // compile error.
        for (JButton b : TrackCharts.find(panel, JButton.class)) {
            if ("Fit to Data".equals(b.getText())) {
                b.doClick();
            }
        }
        assertEquals("0.0", panel.getMinimumRangeValue());
        assertEquals("4.0", panel.getMaximumRangeValue());
    }

    @Test
    public void eachShowMethodHidesItsOwnButton() {
        AxisSettingPanel panel = new AxisSettingPanel();
        panel.showResetRangeDefaultButton(false);
        for (JButton b : TrackCharts.find(panel, JButton.class)) {
            // For every button, it must be visible unless its text is "Reset"; the button text is
            // the assertion message, so a failure names the button.
            assertEquals(b.getText(), !"Reset".equals(b.getText()), b.isVisible());
        }
        panel.showResetRangeDefaultButton(true);
        // Reset is shown again first, so this loop checks that only "Fit to Data" is hidden.
        panel.showResetRangeDatascaleButton(false);
        for (JButton b : TrackCharts.find(panel, JButton.class)) {
            assertEquals(b.getText(), !"Fit to Data".equals(b.getText()), b.isVisible());
        }
    }
}
