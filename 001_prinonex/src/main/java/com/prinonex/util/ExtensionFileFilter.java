package com.prinonex.util;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that accepts directories and files with one extension.
 */
public class ExtensionFileFilter extends FileFilter {

    private final String extension;
    private final String description;

    /**
     * @param extension   the extension without the dot, e.g. "pdf"
     * @param description the text shown in the chooser
     */
    public ExtensionFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    @Override
    public String getDescription() {
        return description;
    }
}
