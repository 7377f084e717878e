/*
 * Saves database connection settings to a Java properties file at resources/sristyapp.preferences
 * under the working directory and loads them back, and holds four screen size constants.
 * saveDBConnectionSettings writes five values under fixed keys that getDBConnectionSettings reads,
 * so the two methods must agree on those key names.
 */
package com.prinonex.common.utils;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

public class RCPApplicationManager {

    private static final Logger LOGGER = Logger.getLogger(RCPApplicationManager.class.getName());
    
    /**
     * Minimum screen sizes given as width by height, e.g. 1024 by 768 here.
     */
    public final static Dimension MIN_RESOLUTION_1=new Dimension(1024,768);
    
    public final static Dimension MIN_RESOLUTION_2=new Dimension(1280,1024);
    
    public final static Dimension MIN_RESOLUTION_3=new Dimension(1280,800);
    
    public final static Dimension MIN_RESOLUTION_4=new Dimension(1700,1024);
	
    public static void saveDBConnectionSettings(DBConnectionSettings dbsettings) throws IOException{
                
        File userdir = new File(System.getProperty("user.dir"));
        
        File propsfile = new File(userdir, "resources/sristyapp.preferences");
        
        if(propsfile.exists()){
            // Clears a read-only flag so the existing file can be overwritten.
            propsfile.setWritable(true);
        }
        Properties props = new Properties();
        // Properties rejects null values, so a getter returning null makes setProperty throw a
        // NullPointerException before the file is opened.
        props.setProperty("dbhost", dbsettings.getHostName());
        props.setProperty("dbname", dbsettings.getDatabaseName());
        props.setProperty("dbtable", dbsettings.getDatabaseTable());
        props.setProperty("dbuser", dbsettings.getUserName());
        props.setProperty("dbpasswd", dbsettings.getPassword());
        // The file is rewritten from scratch with only these five keys; try-with-resources closes
        // the stream even if store fails.
        try (FileOutputStream out = new FileOutputStream(propsfile)) {
            props.store(out, "i-Perf DB Settings");
        }
                
    }
    
    public static DBConnectionSettings getDBConnectionSettings() throws IOException{
      
      File userdir = new File(System.getProperty("user.dir"));
      File propsfile = new File(userdir, "resources/sristyapp.preferences");      
         
      // A missing file means nothing was saved, and null is returned.
      if (propsfile.exists()) {
          DBConnectionSettings dbsettings = new DBConnectionSettings();
          Properties props = new Properties();
          try (FileInputStream fi = new FileInputStream(propsfile)) {
              props.load(fi);
          }
          // A key absent from the file gives null here, and toString then throws a
          // NullPointerException.
          String value = props.get("dbhost").toString();
          dbsettings.setHostName(value);
          value = props.get("dbname").toString();
          dbsettings.setDatabaseName(value);
          value = props.get("dbtable").toString();
          dbsettings.setDatabaseTable(value);
          value = props.get("dbuser").toString();
          dbsettings.setUserName(value);
          value = props.get("dbpasswd").toString();
          dbsettings.setPassword(value);              
          return dbsettings;
      }
      
      return null;
        
    }

    private static final Logger LOG = Logger.getLogger(RCPApplicationManager.class.getName());
    
}
