/*
 * Tests the Show Data dialog of a track: its table, CSV export, the show-all-values checkbox and
 * the host constructor's flags. show queues the popup click, and waitFor polls the open windows
 * until one holds the wanted component, storing any PrinonexLogDataDialog it meets in dialog for
 * tearDown. tearDown also clears the branding and resets the static displayAllValues flag, which
 * is shared by every dialog instance. DeepRowsFilter is registered as the
 * AbstractDataFilter_Manager service and answers the dialog's depth and value checks.
 */
package com.prinonex.common.ui.dialogs;

import static org.junit.Assert.*;

import com.prinonex.common.ui.TrackCharts;
import com.prinonex.common.ui.panels.ResizableChartPanel;
import com.prinonex.data.DataFilterDescriptor;
import com.prinonex.data.DataFilterEncapsulator;
import com.prinonex.dataorg.WellAttributes;
import com.prinonex.interfaces.AbstractDataFilter_Manager;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.unitsystem.UOM;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.junit.After;
import org.junit.Test;
import org.openide.util.NbBundle;
import org.openide.util.lookup.ServiceProvider;

public class PrinonexLogDataDialogTest {

    private Window dialog;

    @After
    public void tearDown() throws Exception {
        NbBundle.setBranding(null);
        PrinonexLogDataDialog.displayAllValues = false;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
    }

    @Test
    public void showDataListsTheTrackAndExportsCsvRows() throws Exception {
        XYPlot plot = TrackCharts.plot();
        TrackCharts.addLog(plot, 0, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 60, 40));
        JTable table = show(plot);
        // Three rows, one per sample; column 2 is named from key and unit without the space, and
        // row 1 holds the middle value 60.
        assertEquals(3, table.getRowCount());
        assertEquals("GR(gAPI)", table.getColumnName(2));
        assertEquals("60.0", table.getValueAt(1, 2));

        // nanoTime in the name stops a run from reading a file left by an earlier one.
        final File csv = new File(System.getProperty("user.dir"), "gr-" + System.nanoTime() + ".csv");
        final JMenuItem export = TrackCharts.item(((PrinonexLogDataDialog) dialog).getJMenuBar(), "Export");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                export.doClick();
            }
        });
        // Export is queued, so the file chooser it opens is found by polling before a file is
        // chosen and approved.
        final JFileChooser chooser = TrackCharts.find(waitFor(JFileChooser.class), JFileChooser.class).get(0);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                chooser.setSelectedFile(csv);
                chooser.approveSelection();
            }
        });
        assertTrue(TrackCharts.closeOptionPane());
        // The file is read only after the option pane that follows saving has been closed.
        List<String> lines = Files.readAllLines(csv.toPath());
        csv.delete();
        assertEquals(5, lines.size());
        assertEquals(",GR", lines.get(0));
        assertEquals("1000,20.0", lines.get(2));
        assertEquals("1020,40.0", lines.get(4));
    }

    @Test
    public void displayAllValuesShowsTheRowsTheDataFilterHides() throws Exception {
        NbBundle.setBranding("petraview");
        DataFilterEncapsulator filters = new DataFilterEncapsulator();
        DataFilterDescriptor deep = new DataFilterDescriptor();
        deep.setEnabled(true);
        filters.getDescriptorList().add(deep);
        XYPlot plot = TrackCharts.plot();
        // The renderer carries well, wellbore, the m unit and an enabled filter descriptor, so the
        // rows shown depend on DeepRowsFilter.
        MDTVDGapRenderer r = new MDTVDGapRenderer("W1", "WB1", WellAttributes.ONSHORE, 0, 0, 0, "m", null, filters);
        TrackCharts.addLog(plot, 0, r, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 60, 40));
        plot.setDataset(1, null); // the empty slot that Remove Log Data leaves
        // NPHI goes into index 2 after the empty slot, so the dialog must skip the null dataset
        // and still list NPHI.
        TrackCharts.addLog(plot, 2, "NPHI (v/v)", TrackCharts.series("NPHI", "porosity", "v/v", 0.1, 0.2, 0.3));
        JTable table = show(plot);
        // With the filter in use the table has a TVD_GL column at index 3 and keeps a single row.
        assertEquals("TVD_GL (m)", table.getColumnName(3));
        assertEquals(1, table.getRowCount());
        final JCheckBox all = TrackCharts.find(dialog, JCheckBox.class).get(0);
        assertTrue(all.isEnabled());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                all.doClick();
            }
        });
        // With the box ticked all three samples are shown again; row 2 is the 1020 m sample with
        // GR 40.
        assertEquals(3, table.getRowCount());
        assertEquals("1020.0", table.getValueAt(2, 1));
        assertEquals("40.0", table.getValueAt(2, 4));
        // The second table is the NPHI log, with its three rows and the last value 0.3 in its last
        // column.
        JTable nphi = TrackCharts.find(dialog, JTable.class).get(1);
        assertEquals(3, nphi.getRowCount());
        assertEquals("0.3", nphi.getValueAt(2, nphi.getColumnCount() - 1));
    }

    @Test
    public void indexColumnAndTabFlagsOfTheHostConstructorAreKept() throws Exception {
        XYPlot plot = TrackCharts.plot();
        TrackCharts.addLog(plot, 0, "GR (gAPI)", TrackCharts.series("GR", "gamma_ray", "gAPI", 20, 60, 40));
        final JFreeChart chart = new JFreeChart(plot);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ResizableChartPanel cp = new ResizableChartPanel(chart);
                PrinonexLogDataDialog d = new PrinonexLogDataDialog(new JFrame(), false, cp, false, false);
                dialog = d;
                d.setWellPanelDisplay(true);
            }
        });
        JTable table = TrackCharts.find(dialog, JTable.class).get(0);
        // The host constructor is called with both flags false; the index column must still have a
        // width above zero, and the table's tab pane must not sit inside another tab pane.
        assertTrue(table.getColumnModel().getColumn(0).getMaxWidth() > 0);
        JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, table);
        assertNull(SwingUtilities.getAncestorOfClass(JTabbedPane.class, tabs));
    }

    /** Opens Show Data from the track's popup menu, as the user does, and returns its table. */
    private JTable show(XYPlot plot) throws Exception {
        final JFreeChart chart = new JFreeChart(plot);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TrackCharts.item(new ResizableChartPanel(chart).getPopup(), "Show Data").doClick();
            }
        });
        return TrackCharts.find(waitFor(JTable.class), JTable.class).get(0);
    }

    private <T> Window waitFor(Class<T> content) throws Exception {
        // Polls up to 200 times at 50 ms, about ten seconds, before failing.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && !TrackCharts.find(w, content).isEmpty()) {
                    if (w instanceof PrinonexLogDataDialog) {
                        dialog = w;
                    }
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window with " + content.getSimpleName());
    }

    /** The host program's data filter: hides the rows below 1005 m. */
    @ServiceProvider(service = AbstractDataFilter_Manager.class)
    public static class DeepRowsFilter extends AbstractDataFilter_Manager {

        public void initFilterUtiltity(DataFilterEncapsulator e, String w, String wb, UOM x, UOM y, String xu, String yu, int t) {
        }

        public boolean isFilterDepth(double depth) {
            // True for depths strictly above 1005 m; with this filter the test expects one of the
            // three rows at 1000, 1010 and 1020 m.
            return depth > 1005;
        }

        public boolean isFilterXValue(double x) {
            return false;
        }

        public boolean isFormationSelectedForDepth(String w, String wb, double depthM) {
            return true;
        }

        public boolean isLithologySelectedForDepth(String w, String wb, double depthM) {
            return true;
        }
    }
}
