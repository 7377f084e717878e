/*
 * Checks two Derby-backed lookups. The units mapping table keeps one row per file unit, which
 * addRecord refuses to duplicate and updateRecord changes. Every category in the log dictionary
 * must resolve in the unit registry.
 */
package com.prinonex.unitsmapping.derby;

import com.prinonex.logdictionary.derby.LogDictionaryConnectionManager;
import com.prinonex.logdictionary.derby.LogDictionaryQueryManager;
import com.prinonex.unitsystem.UOMRegistry;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.junit.BeforeClass;
import org.junit.Test;
import static org.junit.Assert.*;

public class UnitsMappingQueryManagerTest {

    @BeforeClass
    public static void tempHome() throws Exception {
        // Runs once before any test opens a connection, setting a new temporary user.home and
        // Derby's test durability, which skips forced disk syncs.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
        System.setProperty("derby.system.durability", "test");
    }

    @Test
    public void existingFileUnitIsRefusedByAddAndChangedByUpdate() throws Exception {
        Connection conn = UnitsMappingConnectionManager.getInstance().getConnection();
        UnitsMappingQueryManager.addRecord(conn, "KPAS", "kPa");
        // The first add needs KPAS not yet stored. A second add with the same file unit must
        // throw, and only then does the update replace kPa with MPa.
        try {
            UnitsMappingQueryManager.addRecord(conn, "KPAS", "MPa");
            fail("a second add of the same file unit must fail");
        } catch (SQLException expected) {
            UnitsMappingQueryManager.updateRecord(conn, "KPAS", "MPa");
        }
        // The table is read directly, so the check does not depend on the query manager's own
        // reads.
        try (PreparedStatement ps = conn.prepareStatement("SELECT SYSTEM_UNIT FROM UNITS_MAPPING WHERE FILE_UNIT = ?")) {
            ps.setString(1, "KPAS");
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals("MPa", rs.getString(1));
        }
    }

    @Test
    public void dictionaryCategoriesExistInTheUnitRegistry() throws Exception {
        Connection conn = LogDictionaryConnectionManager.getInstance().getConnection();
        // RHOB maps to the Density category with the density unit class; an unknown mnemonic gives
        // null.
        assertArrayEquals(new String[]{"Density", "density"}, LogDictionaryQueryManager.getCategoryAndUnitClass(conn, "RHOB"));
        assertNull(LogDictionaryQueryManager.getCategoryAndUnitClass(conn, "NOSUCH"));
        for (Object name : LogDictionaryQueryManager.getUnitCategories(conn)) {
            assertNotNull(name.toString(), UOMRegistry.getUnitCategoryForName(name.toString()));
            assertNotNull(UOMRegistry.createUnit(UOMRegistry.getUnitCategoryForName(name.toString()).getUnitClass()));
        }
    }
}
