package com.prinonex.unitsystem.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import org.posc.schemas.UnitDictionaryType;

/**
 * Looks units up by symbol in the unit data of the unit system
 * (com/prinonex/unitsystem/units.properties).
 */
public class PoscUnitsXMLParser {

    private static PoscUnitsXMLParser instance;
    private final Properties units = new Properties();

    private PoscUnitsXMLParser() {
        try (InputStream in = PoscUnitsXMLParser.class.getClassLoader().getResourceAsStream("com/prinonex/unitsystem/units.properties")) {
            if (in != null) {
                units.load(in);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static synchronized PoscUnitsXMLParser getInstance() {
        if (instance == null) {
            instance = new PoscUnitsXMLParser();
        }
        return instance;
    }

    /** The unit with this symbol; null when unknown. */
    public UnitDictionaryType getMatchingType(String unit) {
        String entry = unit == null ? null : units.getProperty("unit." + unit.trim());
        if (entry == null) {
            return null;
        }
        return new UnitDictionaryType(unit.trim(), entry.split(",")[0].trim());
    }
}
