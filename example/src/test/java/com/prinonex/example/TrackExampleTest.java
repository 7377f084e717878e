/*
 * Reads sample.las through TrackExample.read and shows it. The test then walks the frame's
 * component tree to check the two tracks, their logs and axes and the single progress panel, and
 * opens a track's popup menu with a right press.
 */
package com.prinonex.example;

import static org.junit.Assert.*;

import com.prinonex.common.ui.panels.ResizableChartPanel;
import com.prinonex.common.utils.PrinonexProgressPanel;
import com.prinonex.dataorg.DataSeries;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.plot.XYPlot;
import org.junit.Test;

public class TrackExampleTest {

    @Test
    public void showsTheLasLogsAsTwoTracksWithTheirMenu() throws Exception {
        // basedir falls back to two directories up when the build does not set it.
        DataSeries[] logs = TrackExample.read(new File(System.getProperty("basedir", "../.."), "sample.las"));
        // A one-element array carries the frame out of the lambda run on the event thread.
        final JFrame[] frame = new JFrame[1];
        // MouseEvent is loaded before a window shows: loaded first on the event thread while the X
        // toolkit thread handles the window's first pointer event, the two threads deadlock.
        Class.forName(MouseEvent.class.getName());
        // show builds Swing components, so it runs on the event thread while the test waits.
        SwingUtilities.invokeAndWait(() -> frame[0] = TrackExample.show(logs));
        try {
            List<ResizableChartPanel> tracks = find(frame[0], ResizableChartPanel.class);
            assertEquals(2, tracks.size());
            // RHOB (G/C3) has no unit of the registry, so GR and NPHI are read; NPHI's track overlays GR
            XYPlot first = tracks.get(0).getChart().getXYPlot(), second = tracks.get(1).getChart().getXYPlot();
            assertEquals("GR", first.getDataset(0).getSeriesKey(0));
            assertEquals(97, first.getDataset(0).getItemCount(0)); // 100 rows, 3 null values
            assertEquals("NPHI", second.getDataset(0).getSeriesKey(0));
            assertEquals("GR", second.getDataset(1).getSeriesKey(0));
            assertTrue(first.getRangeAxis().isInverted());
            assertEquals(1, find(frame[0], PrinonexProgressPanel.class).size());

            ResizableChartPanel track = tracks.get(1);
            // A right-button press marked as the popup trigger, dispatched on the event thread,
            // must open the menu with the remove-log entry that Track enabled.
            SwingUtilities.invokeAndWait(() -> track.dispatchEvent(new MouseEvent(track, MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 100, 200, 1, true, MouseEvent.BUTTON3)));
            assertTrue(track.getPopup().isVisible());
            assertTrue(track.getRemoveLogDataMenu().isVisible());
        } finally {
            // The frame is disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }

    /**
     * Collects components of the given type depth first; the search does not look inside a
     * matching container, so matches nested in it are not counted.
     */
    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            } else if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }
}
