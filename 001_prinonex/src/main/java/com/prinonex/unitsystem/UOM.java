package com.prinonex.unitsystem;

import java.util.ArrayList;

/**
 * A unit of measure of one unit class: the symbol the values are held in, the unit category it
 * belongs to and the symbols it may be shown in. Conversion goes by symbol through the unit data
 * of the {@link UOMRegistry}, so any two symbols with the same base unit convert.
 */
public class UOM {

    private final String type;
    private String category;
    private String currentUnitSymbol;
    private final ArrayList<String> unitOptions;

    UOM(String type, String category, String currentUnitSymbol, ArrayList<String> unitOptions) {
        this.type = type;
        this.category = category;
        this.currentUnitSymbol = currentUnitSymbol;
        this.unitOptions = unitOptions;
    }

    /**
     * Converts value from one symbol to another, so 1 "ft" to "m" gives 0.3048. Gives NaN when a
     * symbol is unknown or the two have different base units.
     */
    public double convert(double value, String fromSymbol, String toSymbol) {
        return UOMRegistry.convert(value, fromSymbol, toSymbol);
    }

    public String getCurrentUnitSymbol() {
        return currentUnitSymbol;
    }

    public void setCurrentUnitSymbol(String currentUnitSymbol) {
        this.currentUnitSymbol = currentUnitSymbol;
    }

    /** Unit category name; the unit class for a UOM made by the registry. */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** The unit class, e.g. "pressure" or "ucs". */
    public String getType() {
        return type;
    }

    public ArrayList<String> getUnitOptions() {
        return unitOptions;
    }
}
