/*
 * Drives one shared NetBeans status-bar progress indicator and turns its cancel control into a
 * confirm-then-cancel button beside an added pause button. Callers get the single instance, start
 * a handle with initializeProgress or initializeProgressInDeterminate, push values through
 * setProgress and end with finish. The first setProgress after each start rewires the status-line
 * panel on the event thread. Both buttons end in the handle's requestCancel; a pause is told apart
 * from a cancel by callFromPause, which isPaused reports while isRunning turns false.
 */
package com.prinonex.common.utils;

import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jsoup.Jsoup;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.netbeans.modules.progress.spi.Controller;
import org.netbeans.modules.progress.spi.InternalHandle;
import org.netbeans.modules.progress.spi.SwingController;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Cancellable;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.util.Task;
import org.openide.util.TaskListener;

public class PrinonexGenericProgress{

    /**
     * Each processor runs one task at a time; RP1 serves indeterminate starts without interrupting
     * threads, RP serves determinate starts with interruption allowed.
     */
    private static final RequestProcessor RP1 = new RequestProcessor("interruptible tasks", 1, false);
    private static final RequestProcessor RP = new RequestProcessor("interruptible tasks", 1, true);
    private RequestProcessor.Task theTask = null;
    private ProgressHandle ph;
    /**
     * Set true by each initialize call and false by finish or by the handle's cancel callback, so
     * a worker loop can poll isRunning to stop.
     */
    private boolean running = true;
    private int maxValue;
    /**
     * Static guard ensuring the status-line panel is rewired at most once per started handle; both
     * initialize methods reset it.
     */
    private static boolean isEventUpdated = false;
    private String msg = "";
    public static String PROGRESS_LABEL_COLOR = "GREEN";
    /**
     * True only while a pause, not a cancel, requested the stop, which keeps the cancel callback
     * from calling finish.
     */
    private static boolean callFromPause = false;
    /**
     * False for indeterminate handles, which makes setProgress ignore them.
     */
    private boolean isCancelable = true;
    private static PrinonexGenericProgress genericProgress;
    /**
     * Captured from the status line by setProgress and cleared by finish, so repaintProgressPanel
     * does nothing outside that window.
     */
    private  JPanel progressPanel = null;
    /**
     * Read when a PauseAction1 is built, so it must be set through getInstance before the first
     * setProgress of a run.
     */
    private boolean pauseEnabled = false;

    /**
     * Lazily creates the single shared instance; each call overwrites pauseEnabled, so the latest
     * caller decides it.
     */
    public static PrinonexGenericProgress getInstance(boolean enablePause) {
        if (genericProgress == null) {
            genericProgress = new PrinonexGenericProgress();
        }
        genericProgress.pauseEnabled = enablePause;
        return genericProgress;
    }

    public static PrinonexGenericProgress getInstance() {
        if (genericProgress == null) {
            genericProgress = new PrinonexGenericProgress();
        }
        genericProgress.pauseEnabled = false;
        return genericProgress;
    }

    /**
     * For "Loading" this yields green size-4 bold HTML showing "Loading . . . Please Wait . . .",
     * the suffix that the initialize methods strip when building msg.
     */
    public static String getHTML_ProgressMessage(String text) {
        String msg = "<html><FONT COLOR=" + PROGRESS_LABEL_COLOR + " SIZE=4>" + "<b>" + text
                + " . . . Please Wait . . .<b>" + "</FONT></html>";
        return msg;
    }

    public boolean isPaused() {
        return callFromPause;
    }

    private PrinonexGenericProgress() {
    }

    /**
     * Does nothing before any handle has been started.
     */
    public void finish() {
        if (ph != null) {
            ph.finish();
            running = false;
            progressPanel = null;
        }
    }

    /**
     * Forces an immediate synchronous paint of each child and then the panel; bounds are moved to
     * the origin because paintImmediately takes coordinates local to the component being painted.
     */
    public void repaintProgressPanel() {
        if(progressPanel != null) {         
            progressPanel.revalidate();
            progressPanel.repaint();
            Component[] components = progressPanel.getComponents();
            for (Component component : components) {
                JComponent jcomp = (JComponent) component;
                Rectangle rect = jcomp.getBounds();
                rect.x = 0;
                rect.y = 0;
                jcomp.paintImmediately(rect);
            }
              Rectangle rect = progressPanel.getBounds();
            rect.x = 0;
            rect.y = 0;
            progressPanel.paintImmediately(rect);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Reports the value only for handles started by initializeProgress; the first call per run
     * also schedules the panel rewiring on the event thread.
     */
    public void setProgress(int progress) {
        if (ph != null && isCancelable) {
            ph.progress(progress);
           
            if (!isEventUpdated) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        Component c = SwingController.getDefault().getVisualComponent();

                        if (c instanceof JPanel && isEventUpdated == false) {
                            JPanel jPanel = (JPanel) c;
                            int i = 0;
                            int buttonIndex =0;
                            Component[] components = jPanel.getComponents();
                            boolean pauseButtonPresent = false;
                            // i is the 1-based position of the current child, so buttonIndex ends
                            // as the position of the last button seen.
                            for (Component component : components) {
                               i++;
                                if (component instanceof JButton) {
                                    buttonIndex = i;
                                    JButton button = (JButton) component;
                                    if (button.getName().equals("StatusLine.Progress.CancelButton")) {
                                        // Marks the panel as rewired only when the cancel button
                                        // still has the platform action; the stock listeners are
                                        // then replaced by a confirming CancelAction1.
                                        if (!(button.getAction() instanceof CancelAction1)) {
                                            isEventUpdated = true;
                                            progressPanel = jPanel;
                                            progressPanel.repaint();
                                            Rectangle rect = progressPanel.getBounds();
                                            rect.x = 0;
                                            rect.y = 0;
                                            progressPanel.paintImmediately(rect);
                                        }

                                        ActionListener[] actionListeners = button.getActionListeners();
                                        for (ActionListener actionListener : actionListeners) {
                                            button.removeActionListener(actionListener);
                                        }

                                        button.setAction(new CancelAction1(false));
                                    } else if (button.getName().equals("pauseButton")) {
                                        ActionListener[] actionListeners = button.getActionListeners();
                                        for (ActionListener actionListener : actionListeners) {
                                            button.removeActionListener(actionListener);
                                        }

                                        button.setAction(new PauseAction1(false));
                                         pauseButtonPresent = true;
                                    }
                                } else if (component instanceof JLabel) {
                                    // Dropping the label and bar mouse listeners stops clicks on
                                    // them from reaching the status line's own handlers.
                                    JLabel jLabel = (JLabel) component;
                                    MouseListener[] listeners = jLabel.getMouseListeners();
                                    for (MouseListener l : listeners) {
                                        jLabel.removeMouseListener(l);
                                    }

                                } else if (component instanceof JProgressBar) {
                                    JProgressBar progressBar = (JProgressBar) component;
                                    MouseListener[] listeners = progressBar.getMouseListeners();
                                    for (MouseListener l : listeners) {
                                        progressBar.removeMouseListener(l);
                                    }
                                }
                            }
                           // Adds a pause button only once the cancel button was rewired and none
                           // exists; for children label, bar, cancel, buttonIndex is 3 and
                           // insertion at index 2 puts pause just before cancel.
                           if (isEventUpdated &&  pauseButtonPresent == false) {
                                  JButton pauseButton = new JButton();
                                pauseButton.setName("pauseButton");
                                pauseButton.setBorderPainted(false);
                                pauseButton.setBorder(BorderFactory.createEmptyBorder());
                                pauseButton.setOpaque(false);
                                pauseButton.setContentAreaFilled(false);
                                Image img = ImageUtilities.loadImage("com/prinonex/common/utils/icons/pause.png");
                                if (null != img) {
                                    pauseButton.setIcon(new ImageIcon(img));
                                }
                                
                                // Rollover is enabled only when the look and feel supplies an
                                // image under this key.
                                img = (Image) UIManager.get("nb.progress.cancel.icon.mouseover");
                                if (null != img) {
                                    pauseButton.setRolloverEnabled(true);
                                    pauseButton.setRolloverIcon(new ImageIcon(img));
                                }
                                pauseButton.setToolTipText("Pause Running Task");
                                jPanel.add(pauseButton, buttonIndex==0?buttonIndex:(buttonIndex-1));
                               pauseButton.setAction(new PauseAction1(false));
                            }


                            MouseListener[] listeners = jPanel.getMouseListeners();
                            for (MouseListener l : listeners) {
                                jPanel.removeMouseListener(l);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Finishes any earlier handle, then starts a non-cancellable handle with no maximum;
     * setProgress ignores such handles.
     */
    public void initializeProgressInDeterminate(String taskName) {
        if (ph != null) {
            ph.finish();
        }
        isCancelable = false;
        callFromPause = false;
        running = true;
        // Jsoup strips the markup, so getHTML_ProgressMessage("Loading") becomes "Loading" for the
        // confirmation dialogs.
        msg = Jsoup.parse(taskName).text();
        msg = msg.replace(". . . Please Wait . . .", "").trim();
        isEventUpdated = false;
        ph = ProgressHandleFactory.createHandle(taskName);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ph.start();
            }
        };

        // The start runs on the processor thread; this call returns before the handle has started.
        theTask = RP1.create(runnable);
        theTask.addTaskListener(new TaskListener() {

            public void taskFinished(Task task) {
            }
        });
        // This is asynchronous, returns processor task immediately
        theTask.schedule(0);
    }

    /**
     * Like the indeterminate start, but the handle is cancellable and switched to determinate mode
     * with maxValue units after starting.
     */
    public void initializeProgress(final int maxValue, String taskName) {
        this.maxValue = maxValue;
        if (ph != null) {
            ph.finish();
        }
        isCancelable = true;
        callFromPause = false;
        running = true;
        msg = Jsoup.parse(taskName).text();
        msg = msg.replace(". . . Please Wait . . .", "").trim();
        isEventUpdated = false;
        ph = ProgressHandleFactory.createHandle(taskName, new Cancellable() {

            // Reached when a button calls requestCancel; running always turns false, but the
            // handle is finished only for a real cancel, so a paused handle stays shown.
            public boolean cancel() {
                running = false;
                if (callFromPause == false) {
                    finish();
                }
                return true;
            }
        });

        Runnable runnable = new Runnable() {
            public void run() {
                ph.start();
                ph.switchToDeterminate(maxValue);
            }
        };


        theTask = RP.create(runnable);
        theTask.addTaskListener(new TaskListener() {

            public void taskFinished(Task task) {
            }
        });
        // This is asynchronous, returns processor task immediately
        theTask.schedule(0);
    }

    private class PauseAction1 extends AbstractAction {

        /**
         * Enabled only when the progress model has a selected handle and pausing was allowed
         * through getInstance.
         */
        public PauseAction1(boolean text) {
            if (text) {
                putValue(Action.NAME, NbBundle.getMessage(null, "StatusLineComponent.Cancel"));
            } else {
                Image icon = null;
                if (icon == null) {
                    icon = ImageUtilities.loadImage("com/prinonex/common/utils/icons/pause.png");
                }
                putValue(Action.SMALL_ICON, new ImageIcon(icon));
            }
            InternalHandle hndl = Controller.getDefault().getModel().getSelectedHandle();
            setEnabled(hndl == null ? false : pauseEnabled);
        }

        public void actionPerformed(ActionEvent actionEvent) {
            InternalHandle hndl = Controller.getDefault().getModel().getSelectedHandle();
            NotifyDescriptor dd = new NotifyDescriptor("Do you want to pause " + msg + " ?", "Pause Running Task", NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE, null, null);
            Object retType = DialogDisplayer.getDefault().notify(dd);
            // The handle is read before the dialog, and the running state is checked after it, so
            // a task that ended meanwhile is not paused.
            if (retType == NotifyDescriptor.YES_OPTION && hndl != null && hndl.getState() == InternalHandle.STATE_RUNNING) {
                callFromPause = true;
                hndl.requestCancel();
            }
        }
    }

    private class CancelAction1 extends AbstractAction {

        /**
         * Falls back to the bundled stop icon when the look and feel has no cancel icon; enabled
         * only when the selected handle allows cancelling.
         */
        public CancelAction1(boolean text) {
            if (text) {
                putValue(Action.NAME, NbBundle.getMessage(null, "StatusLineComponent.Cancel"));
            } else {
                Image icon = (Image) UIManager.get("nb.progress.cancel.icon");
                if (icon == null) {
                    icon = ImageUtilities.loadImage("com/prinonex/common/utils/icons/stop.png");
                }
                putValue(Action.SMALL_ICON, new ImageIcon(icon));
            }
            InternalHandle hndl = Controller.getDefault().getModel().getSelectedHandle();
            setEnabled(hndl == null ? false : hndl.isAllowCancel());
        }

        public void actionPerformed(ActionEvent actionEvent) {
            InternalHandle hndl = Controller.getDefault().getModel().getSelectedHandle();
            if (hndl != null && hndl.getState() == InternalHandle.STATE_RUNNING) {
                NotifyDescriptor dd = new NotifyDescriptor("Do you want to cancel " + msg + " ?", "Cancel Running Task", NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE, null, null);
                Object retType = DialogDisplayer.getDefault().notify(dd);
                // The state is checked again because the task may have ended while the dialog was
                // open; clearing callFromPause makes the callback call finish.
                if (retType == NotifyDescriptor.YES_OPTION && hndl.getState() == InternalHandle.STATE_RUNNING) {
                    callFromPause = false;
                    hndl.requestCancel();
                }
            }

        }
    }
    
}
