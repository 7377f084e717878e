package com.prinonex.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes messages of the program to the log, one logger per category.
 */
public class PB_Logger_Utility {

    public static void createLog(Level level, String title, String message, String category) {
        Logger.getLogger(category).log(level, "{0}{1}", new Object[]{title, message});
    }
}
