/*
 * Holds application-wide settings: an app mode and two time strings that live only in static
 * fields, plus a key/value store kept in resources/sristyapp.preferences under the working
 * directory. initUI checks the screen at startup. If the screen is too narrow it shows an error
 * dialog and exits; otherwise it sizes the main window to nine tenths of the screen, or of a
 * capped test size, once the window system is ready. The three property methods reopen the file on
 * every call, so nothing is cached and the latest write on disk wins.
 */
package com.prinonex.common.ui.util;

import com.prinonex.common.utils.RCPApplicationManager;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

public class PrinonexAppUtilities {
    public static final String APP_MODE_PROPERTY = "app.mode"; // NOI18N
    public static final String USER_MODE_PROPERTY = "user.mode"; // NOI18N
    public static final String ADMIN_MODE_PROPERTY = "admin.mode"; // NOI18N
    public static final String TUTORIALS_PATH = "tutorials.path"; // NOI18N
    public static String AUTO_SAVE_MODE_PROPERTY = "auto_save.property"; // NOI18N
    public static String AUTO_SAVE_TIME_PROPERTY = "auto_save.time.property"; // NOI18N
    public static String AUTO_SAVE_TIME_MODE_PROPERTY = "auto_save.time.mode.property"; // NOI18N
    public static String MULTI_PROJECT_MODE_PROPERTY = "multi_project.property"; // NOI18N

    /**
     * appMode, time and timeValue exist only in memory. They reset on each start and are never
     * written to the preferences file.
     */
    private static String appMode = USER_MODE_PROPERTY;
    private static String time;
    private static String timeValue;

    private static PrinonexAppUtilities _singleton = null;

    public static String getAppMode() {
        return appMode;
    }

    /**
     * Creates the instance on the first call. Every field is static, so the instance carries no
     * data of its own.
     */
    public static PrinonexAppUtilities getInstance() {
        if (_singleton == null) {
            return _singleton = new PrinonexAppUtilities();
        }
        return _singleton;
    }

    public static void setAppMode(String mode) {
        appMode = mode;
    }

    public static String getTime() {
        return time;
    }

    public static void setTime(String time) {
        PrinonexAppUtilities.time = time;
    }

    public static String getTimeValue() {
        return timeValue;
    }

    public static void setTimeValue(String timeValue) {
        PrinonexAppUtilities.timeValue = timeValue;
    }

    public static void initUI(boolean useTestResolution) {
        final WindowManager manager = WindowManager.getDefault();

        // check current resolution against minimum resolutions
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension current = toolkit.getScreenSize();
        Dimension min = RCPApplicationManager.MIN_RESOLUTION_1;
        // Only the width is tested. A screen that is wide enough but shorter than the minimum
        // passes, even though the message reports both dimensions.
        if (current.width < min.width) {
            String message =
                    "Screen Resolution too low."; // NOI18N
            message +=
                    "\nCurrent Screen Resolution: " + (int) current.getWidth() + " by " + (int) current.getHeight(); // NOI18N
            message +=
                    "\nMinimum Screen Resolution Requirements: " + min.width + " by " + min.height; // NOI18N
            JOptionPane optpane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
            JDialog dialog =
                    optpane.createDialog("Screen Resolution Problem"); // NOI18N
            // The dialog is modal, so this call blocks until it is dismissed. String.valueOf never
            // returns null, so the process then exits with status 0 however the dialog was closed.
            dialog.setVisible(true);
            String option = String.valueOf(optpane.getValue());
            if (option != null) {
                System.exit(0);
            }
        }


        int height = current.height;
        int width = current.width;
        // In test mode each dimension is capped separately at MIN_RESOLUTION_3. A large screen
        // behaves like the test size, while a dimension already below it keeps its own value.
        if (useTestResolution) {
            Dimension test = RCPApplicationManager.MIN_RESOLUTION_3;
            if (test.height < current.height) {
                height = test.height;
            }
            if (test.width < current.width) {
                width = test.width;
            }
        }

        final Dimension size = new Dimension(width, height);

        // use 9/10 of screen size
        final int numerator = 9, denominator = 10;

        // The resize waits until the window system reports its UI ready, because the main window
        // may not be built before then. size and the ratio are final so that the anonymous
        // Runnable can capture them.
        manager.invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                JFrame frame = (JFrame) manager.getMainWindow();
                // Multiplying before dividing keeps integer precision. A 1920 by 1080 screen gives
                // 1920*9/10 = 1728 and 1080*9/10 = 972, whereas 9/10 alone would truncate to 0.
                frame.setSize(size.width * numerator / denominator,
                        size.height * numerator / denominator);
                // A null reference component centres the frame on the screen.
                frame.setLocationRelativeTo(null);
            }
        });
    }

    /**
     * Loads the whole file, changes one key and rewrites the file. The input is closed before
     * FileOutputStream truncates the file, so the content is already in memory by then. A missing
     * file is created holding only this key, which needs the resources directory to exist. Any
     * exception, including one caused by a null key or value, is caught and dropped, so the caller
     * gets no signal of failure.
     */
    public static void setProperty(String key, String value) {
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, "resources/sristyapp.preferences"); // NOI18N

        try {
            if (file.exists()) {
                Properties defaultProps = new Properties();
                FileInputStream in = new FileInputStream(file);
                defaultProps.load(in);
                defaultProps.setProperty(key, value);
                in.close();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    defaultProps.store(out, "Prinonex App Properties"); // NOI18N
                }
            } else {
                Properties props = new Properties();
                props.setProperty(key, value);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    props.store(out, "Prinonex App Properties"); // NOI18N
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when the file is missing. Otherwise it rewrites the file without the key, even
     * if the key was absent, and store adds a fresh header and timestamp each time.
     */
    public static void removeProperty(String key) {
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, "resources/sristyapp.preferences"); // NOI18N

        try {
            if (file.exists()) {
                Properties defaultProps = new Properties();
                FileInputStream in = new FileInputStream(file);
                defaultProps.load(in);
                if (defaultProps.containsKey(key)) {
                    defaultProps.remove(key);
                }
                in.close();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    defaultProps.store(out, "Prinonex App Properties"); // NOI18N
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the file is missing, cannot be read or lacks the key; there is no default
     * value.
     */
    public static String getProperty(String key) {
        String value = null;
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, "resources/sristyapp.preferences"); // NOI18N

        if (file.exists()) {
            try {
                Properties defaultProps = new Properties();
                FileInputStream in = new FileInputStream(file);
                defaultProps.load(in);
                value = defaultProps.getProperty(key);
                in.close();
            } catch (Exception e) {
            }
        }

        return value;
    }
}
