/*
 * Checks the two progress front ends. The generic progress is started on the status line and
 * polled until a pause button appears beside the cancel button, then finished and restarted as
 * indeterminate. The panel from getInstance runs a determinate task to its maximum and an
 * indeterminate task that is cancelled. It then starts twice in a row, after which at most one new
 * timer thread may remain.
 */
package com.prinonex.common.utils;

import java.awt.Component;
import java.awt.Container;
import java.util.HashSet;
import java.util.Set;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.Test;
import org.netbeans.modules.progress.spi.SwingController;

import static org.junit.Assert.*;

public class ProgressTest {

    /**
     * Depth-first search of the component tree for the first JButton whose name equals the given
     * name, returning null when none matches.
     */
    private static JButton find(Component c, String name) {
        if (c instanceof JButton && name.equals(c.getName())) {
            return (JButton) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JButton b = find(child, name);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** A determinate task on the status line gets a pause button beside its cancel button. */
    @Test
    public void genericProgressAddsPauseButtonToStatusLine() throws Exception {
        final Component[] statusLine = new Component[1];
        // The status line component is fetched on the event thread, and the one-element array
        // carries it out of the lambda.
        SwingUtilities.invokeAndWait(() -> statusLine[0] = SwingController.getDefault().getVisualComponent());
        PrinonexGenericProgress progress = PrinonexGenericProgress.getInstance(true);
        progress.initializeProgress(10, "Loading logs");
        JButton pause = null;
        // The loop polls up to 99 times, 100 ms apart. Progress i % 10 stays below the maximum of
        // 10, and the empty invokeAndWait lets queued event-thread work finish before the tree is
        // searched.
        for (int i = 1; i < 100 && pause == null; i++) {
            progress.setProgress(i % 10);
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
            pause = find(statusLine[0], "pauseButton");
        }
        assertNotNull("pause button on the status line", pause);
        assertNotNull(find(statusLine[0], "StatusLine.Progress.CancelButton"));
        assertTrue(progress.isRunning());
        // finish ends the task, so isRunning turns false, and the same instance can then start an
        // indeterminate task.
        progress.finish();
        assertFalse(progress.isRunning());

        progress.initializeProgressInDeterminate("Reading");
        assertTrue(progress.isRunning());
        progress.finish();
    }

    /** The status-bar panel is found through its service registration and runs a task. */
    @Test
    public void progressPanelFromLookupRunsDeterminateTask() throws Exception {
        PrinonexProgressPanel panel = PrinonexProgressPanel.getInstance();
        assertNotNull(panel);
        panel.initProgressBarDeterminate("Loading", 10, true, true);
        panel.setProgress(4);
        assertTrue(panel.isRunning());
        assertEquals(10, panel.getMaximumProgress());
        // Reaching the maximum of 10 marks the task finished, so it no longer counts as running.
        panel.setProgress(10);
        assertTrue(panel.isFinished());
        assertFalse(panel.isRunning());

        panel.initProgressBarInDeterminate("Waiting", false, true);
        assertTrue(panel.isRunning());
        // forceCancelRunningTask returns true when it stops the running task.
        assertTrue(panel.forceCancelRunningTask());
        assertFalse(panel.isRunning());
        panel.finish();

        // starting again while running leaves one repaint thread, not one per start
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        panel.initProgressBarInDeterminate("One", false, true);
        panel.initProgressBarInDeterminate("Two", false, true);
        // Starting the count at 2 makes the loop run at least once. It polls up to 20 times, 100
        // ms apart, counting new threads with the "Timer-" prefix that java.util.Timer gives its
        // threads, and stops once one or none is left.
        long timers = 2;
        for (int i = 0; i < 20 && timers > 1; i++) {
            Thread.sleep(100);
            timers = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).count();
        }
        assertEquals(1, timers);
        panel.finish();
    }
}
