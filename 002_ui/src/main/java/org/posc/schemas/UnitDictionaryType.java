package org.posc.schemas;

/**
 * One unit of the units dictionary, by its full name.
 */
public class UnitDictionaryType {

    private final String name;

    public UnitDictionaryType(String name) {
        this.name = name;
    }

    /** The full name of the unit, e.g. "foot" for "ft". */
    public String getName() {
        return name;
    }
}
