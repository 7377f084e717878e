package com.prinonex.unitsystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The unit categories, unit classes and unit conversions of the program, read once at class load
 * from units.properties beside this class.
 */
public class UOMRegistry {

    private static final Properties UNIT_DATA = new Properties();
    // symbol -> {factor, offset}; offset NaN marks an inverse unit
    private static final Map<String, double[]> FACTORS = new HashMap<>();
    private static final Map<String, String> BASES = new HashMap<>();
    private static final Map<String, List<String>> CLASSES = new HashMap<>();
    private static final List<UnitCategory> CATEGORIES = new ArrayList<>();

    static {
        try (InputStream in = UOMRegistry.class.getResourceAsStream("units.properties")) {
            UNIT_DATA.load(in);
        } catch (IOException | NullPointerException ex) {
            throw new IllegalStateException("Unit data units.properties cannot be read", ex);
        }
        for (String name : UNIT_DATA.stringPropertyNames()) {
            String[] f = UNIT_DATA.getProperty(name).split(",");
            if (name.startsWith("unit.")) {
                String symbol = name.substring(5);
                BASES.put(symbol, f[1].trim());
                double offset = f[3].trim().equals("inverse") ? Double.NaN : Double.parseDouble(f[3]);
                FACTORS.put(symbol, new double[]{Double.parseDouble(f[2]), offset});
            } else if (name.startsWith("class.")) {
                CLASSES.put(name.substring(6).toLowerCase(), split(f));
            }
        }
        for (int i = 1; UNIT_DATA.containsKey("category." + i); i++) {
            String[] f = UNIT_DATA.getProperty("category." + i).split(",");
            String unitClass = f[2].trim();
            UOM uom = newUOM(unitClass, f[0].trim(), f[3].trim());
            CATEGORIES.add(new UnitCategory(f[0].trim(), f[1].trim(), unitClass, f[3].trim(), uom));
        }
    }

    private static List<String> split(String[] f) {
        List<String> list = new ArrayList<>();
        for (String s : f) {
            list.add(s.trim());
        }
        return list;
    }

    private static UOM newUOM(String unitClass, String category, String currentUnit) {
        List<String> symbols = CLASSES.get(unitClass.toLowerCase());
        if (symbols == null) {
            return null;
        }
        return new UOM(unitClass, category, currentUnit, new ArrayList<>(symbols));
    }

    static double convert(double value, String fromSymbol, String toSymbol) {
        if (fromSymbol == null || toSymbol == null) {
            return Double.NaN;
        }
        if (fromSymbol.equals(toSymbol)) {
            return value;
        }
        String base = BASES.get(fromSymbol);
        if (base == null || !base.equals(BASES.get(toSymbol))) {
            return Double.NaN;
        }
        double[] from = FACTORS.get(fromSymbol);
        double[] to = FACTORS.get(toSymbol);
        double baseValue = Double.isNaN(from[1]) ? 1 / (value * from[0]) : value * from[0] + from[1];
        return Double.isNaN(to[1]) ? 1 / (baseValue * to[0]) : (baseValue - to[1]) / to[0];
    }

    /**
     * A new UOM of the unit class, in the current unit of the first category of that class, with
     * the unit class as its category. Null for an unknown class.
     */
    public static UOM createUOM(String unitClass) {
        if (unitClass == null) {
            return null;
        }
        UnitCategory uc = getUnitCategoryForClass(unitClass);
        List<String> symbols = CLASSES.get(unitClass.trim().toLowerCase());
        if (symbols == null) {
            return null;
        }
        String current = uc != null ? uc.getUnitString() : symbols.get(0);
        return newUOM(unitClass.trim(), unitClass.trim(), current);
    }

    public static UOM createUnit(String unitClass) {
        return createUOM(unitClass);
    }

    /** The category with that name or key, ignoring case; null when none. */
    public static UnitCategory getUnitCategoryForName(String name) {
        if (name == null) {
            return null;
        }
        for (UnitCategory uc : CATEGORIES) {
            if (uc.getCategoryName().equalsIgnoreCase(name.trim()) || uc.getKey().equalsIgnoreCase(name.trim())) {
                return uc;
            }
        }
        return null;
    }

    /** The first category of the unit class, ignoring case; null when none. */
    public static UnitCategory getUnitCategoryForClass(String unitClass) {
        if (unitClass == null) {
            return null;
        }
        for (UnitCategory uc : CATEGORIES) {
            if (uc.getUnitClass().equalsIgnoreCase(unitClass.trim())) {
                return uc;
            }
        }
        return null;
    }

    /** Full name of the unit with that symbol, e.g. "foot" for "ft"; null when unknown. */
    public static String getUnitName(String symbol) {
        String entry = symbol == null ? null : UNIT_DATA.getProperty("unit." + symbol.trim());
        return entry == null ? null : entry.split(",")[0].trim();
    }

    public static List<UnitCategory> getUnitCategories() {
        return CATEGORIES;
    }

    public static List<UnitCategory> getUnitCategyList() {
        return CATEGORIES;
    }

    /** The symbols listed under key ("<category key>.options"); null when none. */
    public static String[] getPossibleUnitOptions(String key) {
        String value = key == null ? null : UNIT_DATA.getProperty(key);
        if (value == null) {
            return null;
        }
        return split(value.split(",")).toArray(new String[0]);
    }

    /** The category's own options, else the symbols of its unit class; null for no category. */
    public static String[] getPossibleUnitsForCategory(UnitCategory uc) {
        if (uc == null) {
            return null;
        }
        String[] options = getPossibleUnitOptions(uc.getKey() + ".options");
        if (options == null && uc.getUom() != null) {
            options = uc.getUom().getUnitOptions().toArray(new String[0]);
        }
        return options;
    }

    /**
     * True when the category (by name or key, else taken as a unit class) holds inverse units,
     * so that converting may swap the order of values (slowness and velocity).
     */
    public static boolean isInverseUnitCategory(String category) {
        UnitCategory uc = getUnitCategoryForName(category);
        String unitClass = uc != null ? uc.getUnitClass() : category;
        List<String> symbols = unitClass == null ? null : CLASSES.get(unitClass.trim().toLowerCase());
        if (symbols != null) {
            for (String symbol : symbols) {
                if (Double.isNaN(FACTORS.get(symbol)[1])) {
                    return true;
                }
            }
        }
        return false;
    }
}
