package com.prinonex.data.util;

/**
 * Knows the values that mark missing samples in imported data (e.g. -999.25 in LAS files).
 */
public class ImportProcessNullHandler {

    private static ImportProcessNullHandler instance;
    private float[] nullValues = {-999.0f, -999.25f, -999.5f};

    private ImportProcessNullHandler() {
    }

    /**
     * @param nullValues the null markers to use from now on; null keeps the current ones
     */
    public static synchronized ImportProcessNullHandler getInstance(float[] nullValues) {
        if (instance == null) {
            instance = new ImportProcessNullHandler();
        }
        if (nullValues != null) {
            instance.nullValues = nullValues.clone();
        }
        return instance;
    }

    public boolean isNullValue(double v) {
        for (float nullValue : nullValues) {
            if ((float) v == nullValue) {
                return true;
            }
        }
        return false;
    }
}
