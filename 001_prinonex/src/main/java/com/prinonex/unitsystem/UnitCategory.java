package com.prinonex.unitsystem;

/**
 * A unit category of the registry ("Measured Depth", "Pressure", ...): its key, unit class and
 * the unit it is currently displayed in. The registry holds one instance per category, so the
 * unit set here is the one every view reads.
 */
public class UnitCategory {

    private final String categoryName;
    private final String key;
    private final String unitClass;
    private final UOM uom;
    private String unitString;

    UnitCategory(String categoryName, String key, String unitClass, String unitString, UOM uom) {
        this.categoryName = categoryName;
        this.key = key;
        this.unitClass = unitClass;
        this.unitString = unitString;
        this.uom = uom;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /** Prefix of the "<key>.options" entry. */
    public String getKey() {
        return key;
    }

    public String getUnitClass() {
        return unitClass;
    }

    /** A UOM of the category's unit class; null when the class has no units. */
    public UOM getUom() {
        return uom;
    }

    public String getUnitString() {
        return unitString;
    }

    public void setUnitString(String unitString) {
        this.unitString = unitString;
    }
}
