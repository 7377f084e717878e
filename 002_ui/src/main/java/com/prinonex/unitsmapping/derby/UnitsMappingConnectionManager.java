package com.prinonex.unitsmapping.derby;

import java.io.IOException;
import com.prinonex.logdictionary.derby.LogDictionaryConnectionManager;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton over the embedded Derby units mapping (LAS file unit to system unit). The database
 * lives in the user's folder and is created on the first connection from unitsmapping.sql.
 */
public class UnitsMappingConnectionManager {

    private static final String DB_NAME = "unitsmapping";
    private static final String SCHEMA_RESOURCE = "unitsmapping.sql";
    private static final Logger LOG = Logger.getLogger(UnitsMappingConnectionManager.class.getName());
    private static UnitsMappingConnectionManager instance;
    private Connection connection;

    private UnitsMappingConnectionManager() {
    }

    public static synchronized UnitsMappingConnectionManager getInstance() {
        if (instance == null) {
            instance = new UnitsMappingConnectionManager();
        }
        return instance;
    }

    /**
     * Opens the database (creating it if needed) on the first call; null when it cannot be opened.
     */
    public synchronized Connection getConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = LogDictionaryConnectionManager.openDatabase(DB_NAME, UnitsMappingConnectionManager.class, SCHEMA_RESOURCE);
            }
        } catch (SQLException | IOException ex) {
            LOG.log(Level.SEVERE, null, ex);
            connection = null;
        }
        return connection;
    }

    /**
     * Units lookup (LAS file unit = system unit symbol) from the units mapping database.
     */
    public Properties getUnitsLookupFile() {
        return LogDictionaryConnectionManager.queryProperties(getConnection(), "SELECT FILE_UNIT, SYSTEM_UNIT FROM UNITS_MAPPING");
    }
}
