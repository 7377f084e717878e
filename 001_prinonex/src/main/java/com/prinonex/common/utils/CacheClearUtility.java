/*
 * Clears a product's per-user cache folder under the APPDATA environment directory while keeping
 * its dev/config tree. cleanUpCache first copies APPDATA/<product>/dev/config into
 * <user.home>/<product>/configCache. It then deletes the cache folder's files, and the subfolders
 * that hold no "messages" files. Finally it copies the saved config back and deletes the whole
 * <user.home>/<product> folder. The order matters: the backup must exist before anything is
 * deleted, and a failed backup stops the run first. checkSettings separately seeds dev/config from
 * the working directory's resources/config when the window-layout file is missing.
 */
package com.prinonex.common.utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class CacheClearUtility {
    
    /**
     * Runs three steps in order and returns early, deleting nothing, when the backup step reports
     * a copy failure.
     */
    public static void cleanUpCache (String productName) {
        if (!_preserveConfigFile (productName)) {
            return;
        }
        _cleanupCacheInFolder (productName);
        _copyConfigFileToCache (productName);
        // Printed after the restore step even when that step logged an error, because the helpers
        // catch their own exceptions.
        System.out.println("Cache cleared successfully");
        
    }
    public static void checkSettings (String productName) {
        _checkConfigFileToCache (productName);
    }
    /**
     * Only the direct children of the cache folder are examined. A top-level file is deleted
     * unless its name starts with "messages". A directory is deleted whole unless some file
     * anywhere beneath it starts with "messages". Example: a cache holding "a.dat", "messages.log"
     * and a folder "var" containing "log/messages.1" loses only "a.dat".
     */
    private static void _cleanupCacheInFolder(String productName) {
        try {
            String userCache = System.getenv("APPDATA");
            File roaming =  new File(userCache);
            File prodCache =  new File(roaming,productName);
            if(prodCache.exists()) {
                File listFiles[] =  prodCache.listFiles();
                for(File listFile : listFiles) {
                    if(listFile.isFile() && !listFile.getName().startsWith("messages")) {
                        FileUtils.forceDelete(listFile);
						System.out.println("listFile:"+listFile.getAbsolutePath());
                    }
					// The dev folder that holds config is also a directory and is removed here
					// unless it contains a messages file, which is why config is backed up before
					// this loop runs.
					if(listFile.isDirectory() && !hasLogFile(listFile)) {
						FileUtils.forceDelete(listFile);
					}
                }

                System.gc();
            }
        } catch (IOException ex) {
            // The first deletion failure ends the loop, and any remaining entries are left in
            // place.
            Logger.getAnonymousLogger().log(Level.SEVERE, "Problem deleting " + productName + " Cache folder", ex);
        }
    }

	/**
	 * Recursive: a directory matches if any descendant at any depth matches, and a plain file
	 * matches when its name starts with "messages". An empty directory returns false.
	 */
	private static boolean hasLogFile(File f) {
		if(f.isDirectory()) {
			File [] fList = f.listFiles();
			for (int i = 0; i < fList.length; i++) {
				if(hasLogFile(fList[i])) {
					return true;
				}
			}
		}
		else {
			System.out.println("file name : "+ f.getName());
			if(f.getName().startsWith("messages"))
				return true;
		}
		return false;
	}

    /**
     * Copies APPDATA/<product>/dev/config to <user.home>/<product>/configCache, creating the
     * parent folder first. Copy errors are printed and false is returned, so the cleanup does not
     * run without a backup.
     */
    private static boolean _preserveConfigFile(String productName) {
        // Built from APPDATA by string concatenation, so this config folder lies inside the same
        // product folder that the cleanup loop deletes from.
        String userCache = System.getenv("APPDATA");
        String configFilePath = userCache + "/" +productName +"/dev/config";
        File configFile = new File (configFilePath);
        // The backup is kept under the user's home rather than APPDATA, so deleting the cache
        // folder does not touch it.
        File tempFile = new File(System.getProperty("user.home")+"/"+productName+"/configCache");
        // When there is no config to back up, the method still returns true so the cleanup goes
        // ahead.
        if (configFile.exists()) {
            try {
                if (tempFile.getParent() != null) {
                    tempFile.getParentFile().mkdirs();
                    FileUtils.copyDirectory(configFile, tempFile);
                }
            }
            catch (IOException ex) {
                ex.printStackTrace(System.out);
                return false;
            }
        }
        return true;
    }


    /**
     * Copies mrufiles.properties from the config preferences tree into
     * <user.home>/<product>/mrucache, creating that folder first. Copy errors are printed and
     * otherwise ignored.
     */
    private static void _preserveMRUFile(String productName) {
        String userCache = System.getenv("APPDATA");
        String mruFilePath = userCache + "/" +productName +"/dev/config/Preferences/com/prinonex/common/ui/options/mrufiles.properties";
        File mruFile = new File (mruFilePath);
        File tempFile = new File(System.getProperty("user.home")+"/"+productName+"/mrucache/mrufiles.properties");
        if (mruFile.exists()) {
            try {
                if (tempFile.getParent() != null) {
                    tempFile.getParentFile().mkdirs();
                    FileUtils.copyFile(mruFile, tempFile);
                }
            }
            catch (IOException ex) {
                ex.printStackTrace(System.out);
            }
        }
    }

    /**
     * Looks for dev/config/Windows2Local/WindowManager.wswmgr. If it is not found, including when
     * dev/config itself does not exist, copies <user.dir>/resources/config over dev/config so that
     * default settings are in place.
     */
    private static void _checkConfigFileToCache(String productName) {
        String userCache = System.getenv("APPDATA");
        String configFilePath = userCache + "/" +productName +"/dev/config";
        File configFile = new File (configFilePath);
        boolean settingsPresents = false;
        if (configFile.exists()) {
            File listFiles[] =  configFile.listFiles();
            for(File listFile : listFiles) {
                // Only an entry named exactly Windows2Local is searched, and only its direct
                // children are checked.
                if ( listFile.getName().equals("Windows2Local")) {
                    File windowFiles[] = listFile.listFiles();
                    for (File windowFile : windowFiles) {
                        if (windowFile.isFile() && windowFile.getName().equals("WindowManager.wswmgr")) {
                            settingsPresents = true;
                        }
                    }
                }
            }
        }
        if (settingsPresents == false) {
            File tempFile = new File(System.getProperty("user.dir")+"/"+"resources"+"/config");
            if (tempFile.exists()) {
                try {
                    if (tempFile.getParent() != null) {
                        FileUtils.copyDirectory(tempFile, configFile);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace(System.out);
                }
            }
        }
    }
    
    /**
     * Restore step of cleanUpCache: copies configCache back into dev/config, then removes the
     * whole <user.home>/<product> folder, including the backup and any mrucache folder. If the
     * copy throws, the delete is skipped and the backup stays for a later run.
     */
    private static void _copyConfigFileToCache(String productName) {
        String userCache = System.getenv("APPDATA");
        String configFilePath = userCache + "/" +productName +"/dev/config";
        File configFile = new File (configFilePath);
        File tempFile = new File(System.getProperty("user.home")+"/"+productName+"/configCache");
        if (tempFile.exists()) {
            try {
                if (tempFile.getParent() != null) {
                    FileUtils.copyDirectory(tempFile, configFile);
                    FileUtils.forceDelete( new File(System.getProperty("user.home")+"/"+productName));
                }
            }
            catch (IOException ex) {
                ex.printStackTrace(System.out);
            }
        }
    }
    
    /**
     * Reverse of _preserveMRUFile: copies the saved mrufiles.properties back into the config
     * preferences tree, and only while the backup under user.home exists.
     */
    private static void _copyMRUFileToCache(String productName) {
        String userCache = System.getenv("APPDATA");
        String mruFilePath = userCache + "/" +productName +"/dev/config/Preferences/com/prinonex/common/ui/options/mrufiles.properties";
        File mruFile = new File (mruFilePath);
        File tempFile = new File(System.getProperty("user.home")+"/"+productName+"/mrucache/mrufiles.properties");
        if (tempFile.exists()) {
            try {
                if (tempFile.getParent() != null) {
                    tempFile.getParentFile().mkdirs();
                    FileUtils.copyFile(tempFile, mruFile);
                }
            }
            catch (IOException ex) {
                ex.printStackTrace(System.out);
            }
        }
    }
}
