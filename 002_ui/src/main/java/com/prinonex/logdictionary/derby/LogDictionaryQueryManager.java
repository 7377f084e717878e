package com.prinonex.logdictionary.derby;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Queries of the log dictionary: unit categories (name, unit class) and the LAS mnemonics that
 * belong to them (mnemonic, category, usual unit).
 */
public class LogDictionaryQueryManager {

    private static final Logger LOG = Logger.getLogger(LogDictionaryQueryManager.class.getName());

    /**
     * Names of all unit categories, sorted.
     */
    public static ArrayList getUnitCategories(Connection conn) throws SQLException {
        ArrayList<String> names = new ArrayList<String>();
        try (PreparedStatement ps = conn.prepareStatement(
                "SELECT CATEGORY_NAME FROM UNIT_CATEGORY ORDER BY CATEGORY_NAME");
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                names.add(rs.getString(1));
            }
        }
        return names;
    }

    /**
     * [0] unit category name, [1] unit class of a mnemonic; null when the mnemonic is unknown.
     */
    public static String[] getCategoryAndUnitClass(Connection conn, String mnemonic) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(
                "SELECT c.CATEGORY_NAME, c.UNIT_CLASS FROM LOG_MNEMONIC m JOIN UNIT_CATEGORY c"
                + " ON m.CATEGORY_NAME = c.CATEGORY_NAME WHERE m.MNEMONIC = ?")) {
            ps.setString(1, mnemonic.trim().toUpperCase());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? new String[]{rs.getString(1), rs.getString(2)} : null;
            }
        }
    }

    /**
     * Usual unit of a mnemonic given in single quotes ('GR'); null when unknown.
     */
    public static String getUnits(Connection conn, String quotedName) throws SQLException {
        String mnemonic = quotedName.trim().replaceAll("^'|'$", "");
        try (PreparedStatement ps = conn.prepareStatement("SELECT UNIT FROM LOG_MNEMONIC WHERE MNEMONIC = ?")) {
            ps.setString(1, mnemonic.toUpperCase());
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /**
     * Units the dictionary's mnemonics of a category use; empty on a database error.
     */
    public static ArrayList getUnitsForCategory(Connection conn, String category) {
        ArrayList<String> units = new ArrayList<String>();
        try (PreparedStatement ps = conn.prepareStatement(
                "SELECT DISTINCT UNIT FROM LOG_MNEMONIC WHERE CATEGORY_NAME = ? AND UNIT IS NOT NULL")) {
            ps.setString(1, category);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    units.add(rs.getString(1));
                }
            }
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, null, ex);
        }
        return units;
    }
}
