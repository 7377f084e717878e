/*
 * Builds a two-track log display from LAS data. read runs the LAS parser over every curve after
 * depth and waits for the result; show lays out Track panels and a status line in the window
 * system's main window; main chooses between a file argument and the import dialog. Each Track
 * gives each log its own domain axis, dataset and gap renderer over one shared inverted depth
 * axis. It also keeps the IDs and descriptors that its popup menu works with.
 */
package com.prinonex.example;

import com.prinonex.common.ui.LAS_Import_Dialog;
import com.prinonex.common.ui.panels.ResizableChartPanel;
import com.prinonex.data.PB_LogDiscriptor;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.DynamicChartPanelInterface;
import com.prinonex.parsers.Generic_LAS_Parser;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.plot2.components.resizable.Resizable;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.xy.XYSeriesCollection;
import org.openide.awt.StatusDisplayer;
import org.openide.awt.StatusLineElementProvider;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

/**
 * Example: plays the part of the well-log program that the two modules serve. It reads the logs
 * of a LAS file (or lets LAS_Import_Dialog read them), shows them as two tracks side by side in a
 * scroll pane, and puts the status line elements into its main window.
 */
public class TrackExample {

    /**
     * Every log is tagged with these IDs, and each Track reports them as its well and wellbore
     * names.
     */
    static final String WELL_ID = "W1", WELLBORE_ID = "WB1";
    static final float[] NULL_VALUES = {-999f, -999.25f, -999.5f}; // the import dialog's defaults

    /** A track as the program makes it: the chart panel of some logs of one wellbore. */
    static class Track extends ResizableChartPanel implements DynamicChartPanelInterface {
        private final List<String> inputIDs = new ArrayList<>();
        private final List<PB_LogDiscriptor> logProperties = new ArrayList<>();

        /** The first log is the track's own, the others are overlaid on it. */
        Track(List<DataSeries> logs) {
            // Starts from an empty plot with no title and no legend; the axes, datasets and
            // renderers are added below.
            super(new JFreeChart(null, null, new XYPlot(), false));
            XYPlot plot = getChart().getXYPlot();
            // The first log's depth unit names the shared depth axis and goes to every renderer,
            // so all logs are expected in that depth unit.
            String depthUnit = logs.get(0).getYunits().getCurrentUnitSymbol();
            NumberAxis depth = new NumberAxis("Measured Depth_RT(" + depthUnit + ")");
            // The axis is inverted so depth grows downward, and without zero forced into the range
            // it fits the logged interval.
            depth.setInverted(true);
            depth.setAutoRangeIncludesZero(false);
            plot.setRangeAxis(depth);
            for (int i = 0; i < logs.size(); i++) {
                DataSeries log = logs.get(i);
                String unit = log.getXunits().getCurrentUnitSymbol();
                NumberAxis axis = new NumberAxis(log.getKey() + " (" + unit + ")");
                axis.setAutoRangeIncludesZero(false);
                MDTVDGapRenderer renderer = new MDTVDGapRenderer(WELL_ID, WELLBORE_ID, null, 0, 0, 0, depthUnit, null, null);
                renderer.setCurrentSeriesUnit(0, unit);
                // Log i gets domain axis i, dataset i and renderer i, so a log in other units
                // scales on its own axis while sharing the depth axis.
                plot.setDomainAxis(i, axis);
                plot.setDataset(i, new XYSeriesCollection(log));
                plot.mapDatasetToDomainAxis(i, i);
                plot.setRenderer(i, renderer);
                // The series key becomes the log ID, so two logs with the same key would share an
                // ID.
                log.setLogID(log.getKey().toString());
                log.setWellID(WELL_ID);
                log.setWellboreID(WELLBORE_ID);
                inputIDs.add(log.getLogID());
                // The last argument is false only for the first log, the track's own.
                logProperties.add(new PB_LogDiscriptor(WELL_ID, WELLBORE_ID, log.getLogID(), i > 0));
            }
            getChart().addSubtitle(new TextTitle(logs.get(0).getKey().toString()));
            setPanelResizable(true);
            setDomainZoomable(false); // a track zooms in depth only
            getPopup().setRemoveLogVisible(true);
            getPopup().enableSmartRendering(true);
            // The popup uses feet only when the depth unit is exactly ft, and unit returns the
            // registry's spelling of the symbol.
            getPopup().setDepthUnitFeet("ft".equals(depthUnit));
            setPreferredSize(new Dimension(260, 600));
        }

        public int getDatum() {
            return 0;
        }

        public Collection<String> getInputIDs() {
            return inputIDs;
        }

        public List<PB_LogDiscriptor> getLogProperties() {
            return logProperties;
        }

        public String getWellName() {
            return WELL_ID;
        }

        public String getWellBoreName() {
            return WELLBORE_ID;
        }

        /**
         * Removes every descriptor whose well, wellbore and log IDs all match; if none match, the
         * list is unchanged.
         */
        public void removeLogProperty(String wellID, String wellboreID, String logID) {
            logProperties.removeIf(d -> d.getWellID().equals(wellID) && d.getWellBoreID().equals(wellboreID)
                    && d.getDataID().equals(logID));
        }
    }

    /** The unit of the registry whose symbol is the LAS unit (ignoring case); null when none. */
    static UOM unit(String symbol) {
        // Categories are scanned in registry order, and the first option equal to the LAS unit,
        // ignoring case, wins; a category with no options is skipped.
        for (UnitCategory uc : UOMRegistry.getUnitCategories()) {
            String[] options = UOMRegistry.getPossibleUnitsForCategory(uc);
            for (int i = 0; options != null && i < options.length; i++) {
                if (options[i].equalsIgnoreCase(symbol)) {
                    // A fresh unit of the category's class gets the registry's spelling of the
                    // symbol, not the file's.
                    UOM uom = UOMRegistry.createUnit(uc.getUnitClass());
                    uom.setCurrentUnitSymbol(options[i]);
                    uom.setCategory(uc.getCategoryName());
                    return uom;
                }
            }
        }
        return null;
    }

    /** Reads every curve after the depth whose unit the registry knows, as the import dialog does. */
    static DataSeries[] read(File file) throws Exception {
        Generic_LAS_Parser parser = new Generic_LAS_Parser();
        parser.processOnce(file);
        // Curve 0 is the depth and the rest are read. With DEPT, GR, NPHI and RHOB, count is 3 and
        // the indices are 1, 2 and 3.
        int count = parser.getCurveList().size() - 1;
        UOM[] units = new UOM[count];
        int[] indices = new int[count];
        for (int i = 0; i < count; i++) {
            indices[i] = i + 1;
            // A null entry stands for a curve whose unit the registry does not know.
            units[i] = unit(parser.getCurveList().get(i + 1).getUnitString());
        }
        CountDownLatch done = new CountDownLatch(1);
        // The listener is added before processing starts, so the event reporting progress 100
        // cannot be missed.
        parser.addPropertyChangeListener(e -> { // as the dialog, takes the series at progress 100
            if ("progress".equals(e.getPropertyName()) && (Integer) e.getNewValue() == 100) {
                done.countDown();
            }
        });
        String depthUnit = unit(parser.getCurveList().get(0).getUnitString()).getCurrentUnitSymbol();
        parser.processSelectedCurves(depthUnit, units, indices, Files.readAllLines(file.toPath()).size(), NULL_VALUES);
        // Blocks until progress reaches 100; the selected series are taken only after that.
        done.await();
        return parser.getSelectedDataSeries();
    }

    /** Shows the first log in one track and the second, with the others overlaid, in the next. */
    static JFrame show(DataSeries[] logs) {
        // The second track swaps the first two logs, so logs[1] becomes its own and the rest
        // overlay it: GR, NPHI becomes NPHI, GR. At least two logs are needed, or the swap throws.
        List<DataSeries> second = new ArrayList<>(List.of(logs));
        Collections.swap(second, 0, 1);
        JPanel tracks = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // Tracks fill the height but, with no horizontal weight, keep their preferred width.
        c.fill = GridBagConstraints.VERTICAL;
        c.weighty = 1;
        for (Track track : List.of(new Track(List.of(logs[0])), new Track(second))) {
            tracks.add(new Resizable(track), c);
        }
        // The glue takes all spare width, keeping the tracks packed to the left.
        c.weightx = 1;
        tracks.add(Box.createHorizontalGlue(), c);
        JScrollPane scrollPane = new JScrollPane(tracks);
        scrollPane.setRowHeaderView(new JPanel(new GridLayout(1, 0))); // the fixed tracks: none
        JLabel statusText = new JLabel(" ");
        // The status text follows every change of the global status displayer.
        StatusDisplayer.getDefault().addChangeListener(e -> statusText.setText(StatusDisplayer.getDefault().getStatusText()));
        JPanel elements = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        // Status line elements come from every registered provider, in lookup order; a provider
        // that returns null adds nothing.
        for (StatusLineElementProvider provider : Lookup.getDefault().lookupAll(StatusLineElementProvider.class)) {
            Component element = provider.getStatusLineElement();
            if (element != null) {
                elements.add(element);
            }
        }
        JPanel statusLine = new JPanel(new BorderLayout());
        statusLine.add(statusText, BorderLayout.CENTER);
        statusLine.add(elements, BorderLayout.EAST);
        // The program's main window is the window system's: the track menu's dialogs size on it.
        JFrame frame = (JFrame) WindowManager.getDefault().getMainWindow();
        frame.setTitle("Track example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
        frame.getContentPane().add(statusLine, BorderLayout.SOUTH);
        frame.setSize(1200, 750);
        frame.setVisible(true);
        return frame;
    }

    public static void main(String[] args) throws Exception {
        // With a file argument, the logs are read on the main thread, so waiting on the parser
        // does not hold up the event thread; they are then shown on the event thread.
        if (args.length > 0) {
            DataSeries[] logs = read(new File(args[0]));
            SwingUtilities.invokeLater(() -> show(logs));
        } else {
            // Without an argument, the import dialog reads the logs, and its isDone override
            // closes it and shows the series it selected.
            SwingUtilities.invokeLater(() -> new LAS_Import_Dialog(WindowManager.getDefault().getMainWindow(), true) {
                @Override
                protected void isDone() {
                    dispose();
                    TrackExample.show(getSelectedDataSeries());
                }
            }.setVisible(true));
        }
    }
}
