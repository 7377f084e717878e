/*
 * Maps size labels written as whole numbers or mixed fractions, such as "13 3/8", to float values
 * and back through a lazily filled static table, and loads a Properties file from a path. Lookups
 * in either direction scan the table and return NaN or null when nothing matches.
 */
package com.prinonex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Logger;

public class PrinonexUIUtilities
{
    /**
     * Keys are size labels and values their decimal sizes; the table is filled on the first lookup
     * that finds it empty.
     */
    private static Hashtable<String, Float> sizeTable = new Hashtable<>();

    public PrinonexUIUtilities()
    {
    }

    /**
     * Each fraction label maps to its decimal, e.g. "13 3/8" is 13 + 3/8 = 13.375. Every value is
     * a multiple of 1/8, so a float holds it exactly, and calling again only overwrites the same
     * entries.
     */
    public static void initSizeTable() 
    {
        sizeTable.put("36", new Float(36.0f));
        sizeTable.put("30", new Float(30.0f));
        sizeTable.put("26", new Float(26.0f));
        sizeTable.put("24", new Float(24.0f));
        sizeTable.put("20", new Float(20.0f));
        sizeTable.put("18 5/8", new Float(18.625));
        sizeTable.put("17 1/2", new Float(17.50));
        sizeTable.put("16", new Float(16.0f));
        sizeTable.put("15", new Float(15.0f));
        sizeTable.put("14 3/4", new Float(14.75));
        sizeTable.put("14", new Float(14.0f));
        sizeTable.put("13 5/8", new Float(13.625));
        sizeTable.put("13 1/2", new Float(13.50));
        sizeTable.put("13 3/8", new Float(13.375));
        sizeTable.put("12 1/4", new Float(12.250));
        sizeTable.put("11 7/8", new Float(11.875));
        sizeTable.put("11", new Float(11.0f));
        sizeTable.put("11 3/4", new Float(11.75));
        sizeTable.put("10 3/4", new Float(10.75));
        sizeTable.put("10 5/8", new Float(10.625));
        sizeTable.put("10 3/8", new Float(10.375));
        sizeTable.put("9 7/8", new Float(9.875));
        sizeTable.put("9 5/8", new Float(9.625));
        sizeTable.put("8 3/4", new Float(8.75));
        sizeTable.put("8 5/8", new Float(8.625));
        sizeTable.put("8 1/2", new Float(8.50));
        sizeTable.put("8 3/8", new Float(8.375));
        sizeTable.put("7 7/8", new Float(7.875));
        sizeTable.put("7 5/8", new Float(7.625));
        sizeTable.put("7 3/4", new Float(7.75));
        sizeTable.put("7 1/2", new Float(7.50));
        sizeTable.put("7 3/8", new Float(7.375));
        sizeTable.put("6 5/8", new Float(6.625));
        sizeTable.put("5 1/2", new Float(5.50));
        sizeTable.put("4 1/2", new Float(4.50));
        sizeTable.put("2 7/8", new Float(2.875));
        sizeTable.put("2 1/2", new Float(2.50));
    }

    public static float getValueForCasingString(String casingString)
    {
        if (sizeTable.isEmpty()) 
            initSizeTable();

        float result = Float.NaN;

        Iterator<String> iter = sizeTable.keySet().iterator();

        while (iter.hasNext()) 
        {
            String s = iter.next();

            // Trims the argument and ignores case, so " 9 5/8 " gives 9.625; an unknown label
            // yields NaN and a null argument throws from trim.
            if (s.equalsIgnoreCase(casingString.trim())) 
            {
                result = sizeTable.get(s).floatValue();
                break;
            }
        }

        return result;
    }

    public static String getStringForCasingValue(double value)
    {
        if (sizeTable.isEmpty())
            initSizeTable();

        String result = null;

        Iterator<String> iter = sizeTable.keySet().iterator();

        while (iter.hasNext()) 
        {
            String s = iter.next();
            float val = sizeTable.get(s).floatValue();
            // The float is widened to double before comparing; since all values are exact eighths,
            // 18.625 finds "18 5/8", while 18.6 finds nothing and null is returned. The values are
            // distinct, so at most one key matches and table order does not matter.
            if (val == value)
            {
                result = s;
                break;
            }
        }
        return result;

    }
    
    /**
     * Returns null when the file does not exist or when any exception occurs while opening or
     * reading it, so callers must check for null; an empty file gives an empty Properties.
     */
    public static Properties loadPropertiesFromFile(String filePath)
    {
        Properties props = null;

        try 
        {
            File file = new File(filePath);
            if (file.exists()) 
            {
                FileInputStream stream = new FileInputStream(file);
                props = new Properties();
                props.load(stream);
                stream.close();
            }
        } catch (Exception ex) 
        {
        }

        return props;
    }
    
    private static final Logger LOG = Logger.getLogger(PrinonexUIUtilities.class.getName());
    
    private static final Logger LOGGER = Logger.getLogger(PrinonexUIUtilities.class.getName());
}
