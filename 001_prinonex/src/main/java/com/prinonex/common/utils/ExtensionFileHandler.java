/*
 * Deletes every file with a given extension under a directory and all its subdirectories, through
 * one lazily created shared instance.
 */
package com.prinonex.common.utils;

import java.io.File;
import java.util.Collection;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class ExtensionFileHandler {
    
     private static final Logger LOG = Logger.getLogger(ExtensionFileHandler.class.getName());
	private static final Logger LOGGER = Logger.getLogger(ExtensionFileHandler.class.getName());
	private static ExtensionFileHandler singleton = null;    
       
	private ExtensionFileHandler() {
	}
	
	public static synchronized ExtensionFileHandler getInstance() {
		if(singleton == null) {
			singleton = new ExtensionFileHandler();
		}
		return singleton;
	}
        
        public void deleteFiles(String directory, String extension){
            // Extensions are passed without a leading dot, e.g. "tmp". The true flag makes the
            // search recursive.
            Collection c = FileUtils.listFiles(new File(directory), new String[]{extension}, true);
            File[] fileCollectionArray = new File[c.size()];
            c.toArray(fileCollectionArray);
            for (int i = 0; i < fileCollectionArray.length; i++) {
                // The result of delete is not checked, so a file that cannot be removed does not
                // stop the loop.
                fileCollectionArray[i].delete();
            }
        }
}
