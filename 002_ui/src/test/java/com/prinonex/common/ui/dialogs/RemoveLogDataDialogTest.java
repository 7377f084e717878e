/*
 * Drives Remove Log Data end to end on a Track, a ResizableChartPanel that also implements
 * DynamicChartPanelInterface and keeps input ids and log descriptors in plain lists. Two logs sit
 * in datasets 0 and 1, and only the RHOB descriptor is built with true, so the dialog lists just
 * RHOB. After RHOB is selected, Remove pressed and the confirmation answered Yes, the dialog must
 * close and dataset 1 must be null. Both lists must then have lost the RHOB entry. Clicks that
 * open windows are queued, and the windows are found by polling.
 */
package com.prinonex.common.ui.dialogs;

import static org.junit.Assert.*;

import com.prinonex.common.ui.TrackCharts;
import com.prinonex.common.ui.panels.ResizableChartPanel;
import com.prinonex.data.PB_LogDiscriptor;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.DynamicChartPanelInterface;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.junit.Test;

public class RemoveLogDataDialogTest {

    @Test
    public void removesTheChosenOverlaidLogFromChartAndInputIds() throws Exception {
        XYPlot plot = TrackCharts.plot();
        TrackCharts.addLog(plot, 0, "GR (gAPI)", log("GR", "log-gr"));
        TrackCharts.addLog(plot, 1, "RHOB (g/cm3)", log("RHOB", "log-rhob"));
        final JFreeChart chart = new JFreeChart(plot);
        // A one-element array lets the Runnable hand back the panel it builds on the event thread,
        // since a captured local cannot be reassigned.
        final Track[] track = new Track[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                track[0] = new Track(chart);
            }
        });
        Track cp = track[0];
        cp.props.add(new PB_LogDiscriptor("W1", "WB1", "log-gr", false));
        // Only the last constructor argument differs between the two descriptors: false for GR,
        // true for RHOB.
        cp.props.add(new PB_LogDiscriptor("W1", "WB1", "log-rhob", true));
        cp.ids.add("log-gr");
        cp.ids.add("log-rhob");
        // The Remove Log Data item is switched on before it is looked up and clicked.
        cp.getPopup().setRemoveLogVisible(true);
        final JMenuItem remove = TrackCharts.item(cp.getPopup(), "Remove Log Data");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                remove.doClick();
            }
        });
        final RemoveLogDataDialog dialog = waitFor(RemoveLogDataDialog.class);
        final JList list = TrackCharts.find(dialog, JList.class).get(0);
        assertEquals(1, list.getModel().getSize());
        assertEquals("RHOB", list.getModel().getElementAt(0).toString());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                list.setSelectedIndex(0);
                for (JButton b : TrackCharts.find(dialog, JButton.class)) {
                    if ("Remove".equals(b.getText())) {
                        b.doClick();
                    }
                }
            }
        });
        // Remove asks for confirmation in an option pane; setting its value to YES_OPTION answers
        // it as the Yes button would.
        final JOptionPane confirm = waitFor(JOptionPane.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                confirm.setValue(JOptionPane.YES_OPTION);
            }
        });
        // Removal finishes on the event thread, so the test polls up to about five seconds until
        // the dialog is no longer displayable.
        for (int i = 0; i < 100 && dialog.isDisplayable(); i++) {
            Thread.sleep(50);
        }
        assertFalse(dialog.isDisplayable());
        assertNull(plot.getDataset(1));
        // The GR dataset is untouched and still holds its single series.
        assertEquals(1, plot.getDataset(0).getSeriesCount());
        assertEquals("[log-gr]", cp.ids.toString());
        assertEquals(1, cp.props.size());
    }

    @Test
    public void mainOpensAnEmptyList() throws Exception {
        // main may change the look and feel, so it is saved here and restored in finally.
        LookAndFeel laf = UIManager.getLookAndFeel();
        try {
            RemoveLogDataDialog.main(new String[0]);
            final RemoveLogDataDialog dialog = waitFor(RemoveLogDataDialog.class);
            // Started from main with no track, the dialog lists nothing.
            assertEquals(0, TrackCharts.find(dialog, JList.class).get(0).getModel().getSize());
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dialog.dispose();
                }
            });
        } finally {
            UIManager.setLookAndFeel(laf);
        }
    }

    private static DataSeries log(String key, String logID) {
        // Three samples 1, 2 and 3 with no category or unit; the log, well and wellbore ids match
        // the descriptors and the id list.
        DataSeries s = TrackCharts.series(key, null, null, 1, 2, 3);
        s.setLogID(logID);
        s.setWellID("W1");
        s.setWellboreID("WB1");
        return s;
    }

    /** Waits for a showing window of the type, or one holding such a component. */
    private static <T> T waitFor(Class<T> type) throws Exception {
        // Polls up to 200 times at 50 ms. It returns the window itself when it is of the type,
        // otherwise the first such component inside a showing window, which is how the JOptionPane
        // within its dialog is found. The raw Class casts let find take the generic type.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && type.isInstance(w)) {
                    return type.cast(w);
                }
                if (w.isShowing() && !type.isInstance(w) && !TrackCharts.find(w, (Class) type).isEmpty()) {
                    return type.cast(TrackCharts.find(w, (Class) type).get(0));
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The program's track of one wellbore (the host provides this interface). */
    static class Track extends ResizableChartPanel implements DynamicChartPanelInterface {
        final List<String> ids = new ArrayList<String>();
        final List<PB_LogDiscriptor> props = new ArrayList<PB_LogDiscriptor>();

        Track(JFreeChart chart) {
            super(chart);
        }

        public int getDatum() {
            return 0;
        }

        public Collection<String> getInputIDs() {
            return ids;
        }

        public List<PB_LogDiscriptor> getLogProperties() {
            return props;
        }

        public void removeLogProperty(String wellID, String wellboreID, String logID) {
            // Walks from the end so each removal leaves the indexes still to be checked unchanged;
            // every descriptor matching both log id and wellbore id is removed, whatever the
            // wellID.
            for (int i = props.size() - 1; i >= 0; i--) {
                if (props.get(i).getDataID().equals(logID) && props.get(i).getWellBoreID().equals(wellboreID)) {
                    props.remove(i);
                }
            }
        }

        public String getWellName() {
            return "Well 1";
        }

        public String getWellBoreName() {
            return "Wellbore 1";
        }
    }
}
