package com.prinonex.unitsystem.util;

import com.prinonex.unitsystem.UOMRegistry;
import org.posc.schemas.UnitDictionaryType;

/**
 * Looks units up by symbol in the unit data of the unit system (UOMRegistry).
 */
public class PoscUnitsXMLParser {

    private static PoscUnitsXMLParser instance;

    private PoscUnitsXMLParser() {
    }

    public static synchronized PoscUnitsXMLParser getInstance() {
        if (instance == null) {
            instance = new PoscUnitsXMLParser();
        }
        return instance;
    }

    /** The unit with this symbol; null when unknown. */
    public UnitDictionaryType getMatchingType(String unit) {
        String name = UOMRegistry.getUnitName(unit);
        return name == null ? null : new UnitDictionaryType(name);
    }
}
