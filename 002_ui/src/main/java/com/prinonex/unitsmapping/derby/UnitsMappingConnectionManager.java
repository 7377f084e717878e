package com.prinonex.unitsmapping.derby;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton over the embedded Derby units mapping (LAS file unit to system unit). The database
 * lives in the user's folder and is created on the first connection from unitsmapping.sql.
 */
public class UnitsMappingConnectionManager {

    private static final String DB_FOLDER = ".prinonex";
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
                File dbDir = new File(new File(System.getProperty("user.home"), DB_FOLDER), DB_NAME);
                boolean create = !dbDir.exists();
                connection = DriverManager.getConnection("jdbc:derby:" + dbDir.getAbsolutePath() + ";create=true");
                if (create) {
                    runScript(connection, SCHEMA_RESOURCE);
                }
            }
        } catch (SQLException | IOException ex) {
            LOG.log(Level.SEVERE, null, ex);
            connection = null;
        }
        return connection;
    }

    /**
     * Runs the ';'-separated statements of a script beside this class.
     */
    static void runScript(Connection con, String resource) throws SQLException, IOException {
        String script;
        try (InputStream in = UnitsMappingConnectionManager.class.getResourceAsStream(resource)) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Statement st = con.createStatement()) {
            for (String sql : script.split(";")) {
                if (!sql.trim().isEmpty()) {
                    st.executeUpdate(sql.trim());
                }
            }
        }
    }

    /**
     * Units lookup (LAS file unit = system unit symbol) from user.dir/units_mapping.properties in
     * XML form; empty when the file does not exist.
     */
    public Properties getUnitsLookupFile() {
        Properties prop = new Properties();
        File file = new File(System.getProperty("user.dir"), "units_mapping.properties");
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                prop.loadFromXML(in);
            } catch (IOException ex) {
                LOG.log(Level.WARNING, null, ex);
            }
        }
        return prop;
    }
}
