/*
 * Holds one shared Properties map of paint counts and writes it to
 * resources/RenderingLog.properties under the working directory. Keys have the form
 * view,panel_type, with spaces in the view and type replaced by underscores. clearViewFromProperty
 * removes every key for one view. getInstance creates the single instance on first use, and reset
 * drops it so the next getInstance starts with a new, empty map.
 */
package com.prinonex.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;

public class ViewRenderingLogger {

    private static ViewRenderingLogger _singleton;

    public Properties renderLogger = new Properties();

    public static boolean useViewLogger = true;

    public static boolean isUseViewLogger() {
        return useViewLogger;
    }

    public ViewRenderingLogger() {
        // The view.logger.enable property can only switch the flag on; when it is absent the
        // default "false" leaves the flag as it is.
        String property = System.getProperty("view.logger.enable","false");
        if (property != null && property.equalsIgnoreCase("true")) {
            useViewLogger = true;
        }
    }

    public static ViewRenderingLogger getInstance() {
        if (_singleton == null) {
            _singleton = new ViewRenderingLogger();
        }
        return _singleton;
    }

    public static void reset() {
        if (_singleton != null) {
            _singleton.clearCache();
        }
        _singleton = null;
    }

    public void clearCache() {
        if (renderLogger != null) {
            renderLogger = null;
        }
    }

    public void savePropertyFile() {
        if (isUseViewLogger()) {
            File userdir = new File(System.getProperty("user.dir"));
            File file = new File(userdir, "resources/RenderingLog.properties");
            try {
                // Any exception, such as a missing resources folder, is ignored and the method
                // returns normally.
                renderLogger.store(new FileOutputStream(file), "Count for rendering the log chart panel");
            } catch (Exception e) {
            }
        }
    }

    public void clearViewFromProperty(String viewName) {
        if (viewName != null) {
            Set<Object> keys = renderLogger.keySet();
            // Matching keys are gathered first and removed after the loop, because the map's key
            // set iterator fails if the map changes while it is being iterated.
            ArrayList<String> removeKey = new ArrayList<>();
            for (Object k : keys) {
                String key = (String) k;
                String[] split = key.split(",");
                if (split.length > 0) {
                    // Case-insensitive, and applies the same underscore replacement as
                    // addPaintCount, so "Main View" matches the key "main_view,Panel1_Chart".
                    if (split[0].equalsIgnoreCase(viewName.replace(" ", "_"))) {
                        removeKey.add(key);
                    }
                }
            }
            for (String rKey : removeKey) {
                renderLogger.remove(rKey);
            }
        }
    }

    public void addPaintCount(String currentViewName, String panelName, String componentType, int paintCount) {
        if (currentViewName != null) {
            String type = componentType.replace(" ", "_");
            String view = currentViewName.replace(" ", "_");
            // For ("Main View", "Panel1", "Log Chart", 3) the key is "Main_View,Panel1_Log_Chart"
            // and the value is "3"; panelName is left unchanged, and a repeated key replaces the
            // earlier count.
            String key = view + "," + panelName + "_" + type;
            renderLogger.setProperty(key, String.valueOf(paintCount));
        }
    }

}
