/*
 * Offers a key/value store in the user's home directory, backed by a java.util.Properties file,
 * with USER_ID as its one predefined key. All access goes through static methods that reopen the
 * file on every call, so nothing is cached and a value set by one call is visible to the next
 * read. The instance from getInstance holds no state.
 */
package com.prinonex.common.ui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Same key/value store as PrinonexAppUtilities, but kept in sristyapp.preferences directly under the
 * user's home directory. It therefore persists per user rather than per working directory.
 */
public class PrinonexHomeDataUtilities {
    public static String USER_ID = "user.id"; // NOI18N

    private static PrinonexHomeDataUtilities _singleton = null;

    /** Creates a new instance of PrinonexHomeDataUtilities */
    private PrinonexHomeDataUtilities() {
    }

    public static PrinonexHomeDataUtilities getInstance() {
        if (_singleton == null) {
            return _singleton = new PrinonexHomeDataUtilities();
        }
        return _singleton;
    }

    /**
     * Reads the whole file, updates one key and rewrites the file, closing the input before the
     * output truncates it. An absent file is created holding only this key. Exceptions, including
     * those from a null key or value, are caught and ignored.
     */
    public static void setProperty(String key, String value) {
        File userdir = new File(System.getProperty("user.home"));
        File file = new File(userdir, "sristyapp.preferences"); // NOI18N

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
     * Does nothing when the file is missing. Otherwise it rewrites the file with a fresh header
     * and timestamp, even if the key was not present.
     */
    public static void removeProperty(String key) {
        File userdir = new File(System.getProperty("user.home"));
        File file = new File(userdir, "sristyapp.preferences"); // NOI18N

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
     * Yields null for a missing file, a read error or an absent key.
     */
    public static String getProperty(String key) {
        String value = null;
        File userdir = new File(System.getProperty("user.home"));
        File file = new File(userdir, "sristyapp.preferences"); // NOI18N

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
