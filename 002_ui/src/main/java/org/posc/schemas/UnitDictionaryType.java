package org.posc.schemas;

/**
 * One unit of the units dictionary: its symbol and full name.
 */
public class UnitDictionaryType {

    private final String symbol;
    private final String name;

    public UnitDictionaryType(String symbol, String name) {
        this.symbol = symbol;
        this.name = name;
    }

    /** The full name of the unit, e.g. "foot" for "ft". */
    public String getName() {
        return name;
    }
}
