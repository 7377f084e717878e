/*
 * Builds an "Add Compositor" Swing menu from key/value entries, where each value is a
 * comma-separated list. The first field is the item label and the later fields are alternate
 * names. The entries can come from a ResourceBundle or from a properties file.
 * getSimilarNamesForType reads the same file format to return the alternates for one label. No
 * action listeners are attached to the items here, so callers have to wire them up.
 */
package com.prinonex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CompositorMenuCreator {
    
    /**
     * Items follow the bundle's key-set order, which is not sorted. Example: the value
     * "Linear,lin,straight" gives an item labelled "Linear".
     */
    public static JMenu createMenu (String resourcePath) {
        if (resourcePath == null) {
            return null;
        }
        JMenu menu = new JMenu("Add Compositor");
        ResourceBundle rb = ResourceBundle.getBundle(resourcePath);
        if (rb != null) {
            Set<String> keySet = rb.keySet();
            for (String key : keySet) {
                String val = rb.getString(key);
                String[] split = val.split(",");
                JMenuItem item = new JMenuItem(split[0]);
                menu.add(item);
            }
        }
        return menu;
    }
    
    /**
     * Returns an empty menu when the file does not exist. Read errors are printed, and items added
     * before the error stay in the menu.
     */
    public static JMenu createMenu (File propertiesFile) {
        if (propertiesFile == null) {
            return null;
        }
        JMenu menu = new JMenu("Add Compositor");
        if (propertiesFile.exists()) {
            try {
                Properties defaultProps = new Properties();
                FileInputStream in = new FileInputStream(propertiesFile);
                defaultProps.load(in);
                Set<Object> keySet = defaultProps.keySet();
                for (Object obj : keySet) {
                    String value = defaultProps.getProperty(obj.toString());
                     String[] split = value.split(",");
                     JMenuItem item = new JMenuItem(split[0]);
                     menu.add(item);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return menu;
    }

    /**
     * The first field is matched ignoring case, and every field after it is collected. Several
     * matching entries add their fields in key-set order. Example: type "linear" with the value
     * "Linear,lin,straight" returns [lin, straight]. Returns null for a null file but an empty
     * list for a missing file.
     */
    public static List<String> getSimilarNamesForType(String type, File propertiesFile) {
        List<String> similarNames = new ArrayList<String>();
        
        if (propertiesFile == null) {
            return null;
        }

        if (propertiesFile.exists()) {
            try {
                Properties defaultProps = new Properties();
                FileInputStream in = new FileInputStream(propertiesFile);
                defaultProps.load(in);
                Set<Object> keySet = defaultProps.keySet();
                for (Object obj : keySet) {
                    String value = defaultProps.getProperty(obj.toString());
                    String[] split = value.split(",");
                    if (split[0].equalsIgnoreCase(type)) {
                        for (int i = 1; i < split.length; i++) {
                            similarNames.add(split[i]);
                        }

                    }
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return similarNames;
    }

}
