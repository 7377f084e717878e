/*
 * Walks a directory tree depth-first and gathers every file whose absolute path ends in ".las"
 * into a list owned by the instance, which each search clears and refills. Directory and file
 * counters are kept in static fields.
 */
package com.prinonex.common.ui.util;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

public class FindLASFiles {

    /**
     * Static, so the counts add up across all instances and searches and are never reset.
     */
    static int dircount = 0;
    static int filecount = 0;
    ArrayList<File> lasFiles = new ArrayList<File>();
    ArrayList<File> files;

    public ArrayList<File> getLasFiles() {
        return lasFiles;
    }

    public int getLasFilesCount() {
        int count = 0;
        if (lasFiles.size() > 0) {
            count = lasFiles.size();
        } else {
            count = 0;
        }
        return count;
    }

    public void clearLASFiles() {
        lasFiles.clear();
    }

    /**
     * Hands back the same list that getLasFiles returns, so a later search or clearLASFiles also
     * changes a list the caller already holds.
     */
    public ArrayList _findLASFiles(File selectedFile) {
        lasFiles.clear();
        getFiles(selectedFile);
        return lasFiles;
    }

    private void getFiles(File selectedFile) {

        File[] listFiles = selectedFile.listFiles();
        // not a directory or not readable
        if (listFiles == null) {
            return;
        }
        for (File f : listFiles) {
            if (f.isDirectory()) {
                // Subdirectories are searched as soon as they are met, so their matches come
                // before the later entries of the current directory.
                getFiles(f);
                dircount++;
            } else {
                // The match is case-sensitive, so files ending in ".LAS" are not collected.
                if (f.getAbsolutePath().endsWith(".las")) {
                    filecount++;
                    
                    lasFiles.add(f);
                }
            }
        }

    }
    private static final Logger LOG = Logger.getLogger(FindLASFiles.class.getName());
    private static final Logger LOGGER = Logger.getLogger(FindLASFiles.class.getName());
}
