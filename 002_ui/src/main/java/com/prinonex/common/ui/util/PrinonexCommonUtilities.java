/*
 * Provides lookup tables through one lazily created, shared instance. There are two size tables,
 * hole sizes and casing sizes, each mapping a label such as "17 1/2" to its float value, plus a
 * fixed palette of 24 colours. The constructor fills all three once, and the getters hand out
 * those same objects, so a change made by one caller is seen by every other. The two value lookups
 * search the maps in reverse, turning a float back into its label.
 */
package com.prinonex.common.ui.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

public class PrinonexCommonUtilities {

    private final static Logger LOG = Logger.getLogger(PrinonexCommonUtilities.class.getName());
    private final static Logger LOGGER = Logger.getLogger(PrinonexCommonUtilities.class.getName());

    private static PrinonexCommonUtilities singleton = null;
    private HashMap<String, Float> holeSizeMap;
    private HashMap<String, Float> casingMap;
    private Color[] colors;
    /**
     * Runs only from getInstance, which is synchronized, so concurrent first calls still build the
     * tables once.
     */
    private PrinonexCommonUtilities() {
        initHoleSizeStandards();
        initCasingSizeStandards();
        initRandomColors();
    }

    public static synchronized PrinonexCommonUtilities getInstance() {
        if (singleton == null) {
            singleton = new PrinonexCommonUtilities();
        }
        return singleton;
    }

    /**
     * Returns the live map rather than a copy; keys are labels and values are Float.
     */
    public HashMap getCasingMap() {
        return casingMap;
    }

    public HashMap getHoleSizeMap() {
        return holeSizeMap;
    }

    /**
     * Scans the map and compares by exact float equality after unboxing. Every value in the table
     * is a whole number or a multiple of an eighth, which a float holds exactly, so 12.25f yields
     * "12 1/4". A value with no entry, such as 12.3f, falls back to Float.toString and yields
     * "12.3". The values are distinct, so HashMap's unordered iteration cannot change the result.
     */
    public String getHoleSizeforValue(float size) {
        String key;
        Float valObj;
        Iterator<String> iter = holeSizeMap.keySet().iterator();
        String valString = Float.toString(size);
        while (iter.hasNext()) {
            key = iter.next();
            valObj = holeSizeMap.get(key);
            if (size == valObj) {
                valString = key;
                break;
            }
        }

        return valString;
    }

    /**
     * Runs the same scan over the casing table. 9.625f yields "9 5/8", while 9.6f has no entry and
     * yields "9.6".
     */
    public String getCasingSizeforValue(float size) {
        String key;
        Float valObj;
        Iterator<String> iter = casingMap.keySet().iterator();
        String valString = Float.toString(size);
        while (iter.hasNext()) {
            key = iter.next();
            valObj = casingMap.get(key);
            if (size == valObj) {
                valString = key;
                break;
            }
        }
        return valString;
    }

    /**
     * Each value must equal the fraction in its label, e.g. "10 5/8" is 10.625; otherwise the
     * reverse lookup never finds that label.
     */
    private void initHoleSizeStandards() {
        holeSizeMap = new HashMap<String, Float>();
        holeSizeMap.put("36", new Float(36));
        holeSizeMap.put("30", new Float(30));
        holeSizeMap.put("26", new Float(26));
        holeSizeMap.put("24", new Float(24));
        holeSizeMap.put("17 1/2", new Float(17.5));
        holeSizeMap.put("16", new Float(16));
        holeSizeMap.put("15", new Float(15));
        holeSizeMap.put("14 3/4", new Float(14.75));
        holeSizeMap.put("12 1/4", new Float(12.25));
        holeSizeMap.put("11", new Float(11));
        holeSizeMap.put("10 5/8", new Float(10.625));
        holeSizeMap.put("10 3/8", new Float(10.375));
        holeSizeMap.put("9 7/8", new Float(9.875));
        holeSizeMap.put("8 3/4", new Float(8.75));
        holeSizeMap.put("8 5/8", new Float(8.625));
        holeSizeMap.put("8 1/2", new Float(8.5));
        holeSizeMap.put("8 3/8", new Float(8.375));
        holeSizeMap.put("7 7/8", new Float(7.875));
        holeSizeMap.put("7 1/2", new Float(7.5));
    }

    private void initCasingSizeStandards() {
        casingMap = new HashMap<String, Float>();
        casingMap.put("20", new Float(20));
        casingMap.put("16", new Float(16));
        casingMap.put("14", new Float(14));
        casingMap.put("13 5/8", new Float(13.625));
        casingMap.put("13 1/2", new Float(13.5));
        casingMap.put("13 3/8", new Float(13.375));
        casingMap.put("11 7/8", new Float(11.875));
        casingMap.put("11 3/4", new Float(11.75));
        casingMap.put("10 3/4", new Float(10.75));
        casingMap.put("9 5/8", new Float(9.625));
        casingMap.put("8 5/8", new Float(8.625));
        casingMap.put("7 3/4", new Float(7.75));
        casingMap.put("7 5/8", new Float(7.625));
        casingMap.put("7", new Float(7));
        casingMap.put("6 5/8", new Float(6.625));
        casingMap.put("5 1/2", new Float(5.5));
        casingMap.put("5", new Float(5));
        casingMap.put("4 1/2", new Float(4.5));
        casingMap.put("3 1/2", new Float(3.5));
        casingMap.put("2 7/8", new Float(2.875));
    }

    /**
     * Returns the shared array itself. The order is fixed, not shuffled, so a given index always
     * gives the same colour.
     */
    public Color[] getRandomColors() {
        return colors;
    }

    private void initRandomColors() {
        colors = new Color[]{
                    new Color(0, 51, 51),
                    new Color(153, 204, 255),
                    new Color(0, 102, 153),
                    new Color(0, 0, 255),
                    new Color(255, 255, 153),
                    new Color(255, 255, 102),
                    new Color(255, 255, 0),
                    new Color(204, 204, 0),
                    new Color(153, 153, 0),
                    new Color(102, 102, 0),
                    new Color(153, 255, 153),
                    new Color(51, 204, 0),
                    new Color(0, 153, 0),
                    new Color(204, 204, 204),
                    new Color(255, 204, 255),
                    new Color(255, 102, 255),
                    new Color(255, 0, 255),
                    new Color(153, 0, 153),
                    new Color(102, 0, 102),
                    new Color(204, 0, 102),
                    new Color(255, 51, 51),
                    new Color(153, 0, 51),
                    new Color(153, 0, 0),
                    new Color(255, 0, 0)
                };
    }
}
