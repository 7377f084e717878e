package com.prinonex.unitsmapping.derby;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Stores which system unit a unit written in LAS files stands for.
 */
public class UnitsMappingQueryManager {

    /**
     * Adds a mapping; throws SQLException when the file unit is already mapped.
     */
    public static void addRecord(Connection conn, String fileUnit, String systemUnitSymbol) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO UNITS_MAPPING (FILE_UNIT, SYSTEM_UNIT) VALUES (?, ?)")) {
            ps.setString(1, fileUnit);
            ps.setString(2, systemUnitSymbol);
            ps.executeUpdate();
        }
    }

    /**
     * Changes the system unit of a mapped file unit.
     */
    public static void updateRecord(Connection conn, String fileUnit, String systemUnitSymbol) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                "UPDATE UNITS_MAPPING SET SYSTEM_UNIT = ? WHERE FILE_UNIT = ?")) {
            ps.setString(1, systemUnitSymbol);
            ps.setString(2, fileUnit);
            ps.executeUpdate();
        }
    }
}
