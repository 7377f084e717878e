package com.prinonex.common.ui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * This class shall provide support for properties management,storage && retrival
 * of key value pair for the user entered values.
 *
 */
public class PropertyFileManager {

    /**
     * Sets the new property value for specified key if the key exists,
     * otherwise a new key property pair value gets added.
     *
     * @param key key of the property value
     * @param value the value of property value.
     */
    public static void setProperty(String key, String value) {
        // The path is resolved against the working directory, so starting the application
        // elsewhere reads and writes a different file.
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, "resources/bugsettings.properties");
        try {
            if (file.exists()) {
                Properties defaultProps = new Properties();
                // create and load default properties
                FileInputStream in = new FileInputStream(file);
                // The whole file is loaded before the output stream truncates it; store rewrites
                // every entry, so comments and entry order in the file are not kept.
                defaultProps.load(in);
                defaultProps.setProperty(key, value);
                in.close();
                // write the updated properties back
                try (FileOutputStream out = new FileOutputStream(file)) {
                    defaultProps.store(out, "Example Report Bug User Settings");
                }
            } else {
                // create a new properties file
                Properties props = new Properties();
                // FileOutputStream creates no directories, so without a resources directory
                // nothing is written; every exception is swallowed.
                props.setProperty(key, value);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    props.store(out, "Example Report Bug User Settings");
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Removes property from property file if key exists.
     *
     * @param key key of the property entry to be removed.
     */
    public static void removeProperty(String key) {
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, "resources/bugsettings.properties");
        try {
            if (file.exists()) {
                Properties defaultProps = new Properties();
                FileInputStream in = new FileInputStream(file);
                defaultProps.load(in);
                if (defaultProps.containsKey(key)) {
                    defaultProps.remove(key);
                }
                // An existing file is rewritten even when the key was absent.
                in.close();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    defaultProps.store(out, "Example Report Bug User Settings");
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Gives the property value if the key property exists else returns
     * <CODE>null</CODE>.
     *
     * @param key key of the desire property value.
     * @return value of the property. <CODE>null</CODE> if property does not
     * exist.
     */
    public static String getProperty(String key) {
        // Returns null when the file or the key is missing, or when reading fails.
        File userdir = new File(System.getProperty("user.dir"));
        File file = new File(userdir, "resources/bugsettings.properties");
        String value = null;
        if (file.exists()) {
            try {
                Properties defaultProps = new Properties();
                FileInputStream in = new FileInputStream(file);
                defaultProps.load(in);
                value = defaultProps.getProperty(key);
                in.close();
            } catch (Exception ex) {
            }
        }
        return value;
    }
}
