/*
 * Saves connection settings through RCPApplicationManager, reads them back and checks each of the
 * five fields. The resources folder under the working directory is created first so the save has
 * somewhere to write.
 */
package com.prinonex.common.utils;

import java.io.File;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RCPApplicationManagerTest {

    /** Settings saved to resources/sristyapp.preferences are read back unchanged. */
    @Test
    public void dbConnectionSettingsRoundTrip() throws Exception {
        new File(System.getProperty("user.dir"), "resources").mkdirs();
        DBConnectionSettings s = new DBConnectionSettings();
        s.setHostName("localhost");
        s.setDatabaseName("wells");
        s.setDatabaseTable("logs");
        s.setUserName("ann");
        // The password mixes '=' and ':' to check that such characters survive the save and the
        // load.
        s.setPassword("p=w:d");
        RCPApplicationManager.saveDBConnectionSettings(s);

        DBConnectionSettings r = RCPApplicationManager.getDBConnectionSettings();
        assertEquals("localhost", r.getHostName());
        assertEquals("wells", r.getDatabaseName());
        assertEquals("logs", r.getDatabaseTable());
        assertEquals("ann", r.getUserName());
        assertEquals("p=w:d", r.getPassword());
    }
}
