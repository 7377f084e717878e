package com.prinonex.common.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a URL in the system's browser.
 */
public class BrowserLauncher {

    /**
     * Uses java.awt.Desktop where it can browse, else the platform's opener (rundll32 on Windows,
     * open on macOS, xdg-open elsewhere).
     */
    public static void openURL(String url) throws Exception {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(url));
            return;
        }
        String os = System.getProperty("os.name").toLowerCase();
        String[] command;
        if (os.startsWith("windows")) {
            command = new String[]{"rundll32", "url.dll,FileProtocolHandler", url};
        } else if (os.startsWith("mac")) {
            command = new String[]{"open", url};
        } else {
            command = new String[]{"xdg-open", url};
        }
        int exit = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (exit != 0) {
            throw new IOException(command[0] + " exited with " + exit + " for " + url);
        }
    }
}
