/*
 * Holds the five connection values as plain mutable strings behind getters and setters; nothing
 * here validates, trims or combines them, so a getter returns exactly what was last set.
 */
package com.prinonex.common.utils;

/**
 * Database connection settings: host, database, table, user and password. Unset values are
 * empty strings, never null.
 */
public class DBConnectionSettings {

    /**
     * Each field starts as "" so a getter never returns null before its setter is first called;
     * the setters store their argument as given.
     */
    private String hostName = "";
    private String databaseName = "";
    private String databaseTable = "";
    private String userName = "";
    private String password = "";

    public DBConnectionSettings() {
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabaseTable() {
        return databaseTable;
    }

    public void setDatabaseTable(String databaseTable) {
        this.databaseTable = databaseTable;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
