package com.prinonex.logdictionary.derby;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton over the embedded Derby log dictionary. The database lives in the user's folder and is
 * created on the first connection from logdictionary.sql (schema and seed data).
 */
public class LogDictionaryConnectionManager {

    private static final String DB_FOLDER = ".prinonex";
    private static final String DB_NAME = "logdictionary";
    private static final String SCHEMA_RESOURCE = "logdictionary.sql";
    private static final Logger LOG = Logger.getLogger(LogDictionaryConnectionManager.class.getName());
    private static LogDictionaryConnectionManager instance;
    private Connection connection;

    private LogDictionaryConnectionManager() {
    }

    public static synchronized LogDictionaryConnectionManager getInstance() {
        if (instance == null) {
            instance = new LogDictionaryConnectionManager();
        }
        return instance;
    }

    /**
     * Opens the database (creating it if needed) on the first call; null when it cannot be opened.
     */
    public synchronized Connection getConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = openDatabase(DB_NAME, LogDictionaryConnectionManager.class, SCHEMA_RESOURCE);
            }
        } catch (SQLException | IOException ex) {
            LOG.log(Level.SEVERE, null, ex);
            connection = null;
        }
        return connection;
    }

    /**
     * Opens the embedded database of that name in the user's folder; a new one is filled from the
     * script beside the owner class.
     */
    public static Connection openDatabase(String name, Class<?> owner, String schemaResource) throws SQLException, IOException {
        File dbDir = new File(new File(System.getProperty("user.home"), DB_FOLDER), name);
        boolean create = !dbDir.exists();
        Connection con = DriverManager.getConnection("jdbc:derby:" + dbDir.getAbsolutePath() + ";create=true");
        if (create) {
            runScript(con, owner, schemaResource);
        }
        return con;
    }

    /**
     * Runs the ';'-separated statements of a script beside this class.
     */
    static void runScript(Connection con, Class<?> owner, String resource) throws SQLException, IOException {
        String script;
        try (InputStream in = owner.getResourceAsStream(resource)) {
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
     * Mnemonic lookup (mnemonic = unit class) from the log dictionary database.
     */
    public Properties getMnemonicsLookupFile() {
        return queryProperties(getConnection(), "SELECT m.MNEMONIC, c.UNIT_CLASS FROM LOG_MNEMONIC m"
                + " JOIN UNIT_CATEGORY c ON m.CATEGORY_NAME = c.CATEGORY_NAME");
    }

    /**
     * The rows of a two-column query as key = value; what was read before an error is kept.
     */
    public static Properties queryProperties(Connection con, String sql) {
        Properties prop = new Properties();
        try (PreparedStatement ps = con.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                prop.setProperty(rs.getString(1), rs.getString(2));
            }
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, null, ex);
        }
        return prop;
    }
}
