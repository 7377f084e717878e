/*
 * Lazily creates one shared DisplayUtility on the first synchronized getInstance call; that object
 * holds the single ThicknessSelectorBox created with it and returns it on every getThicknessBox
 * call.
 */
package com.prinonex.common.utils;

import java.util.logging.Logger;

public class DisplayUtility {

    private static final Logger LOG = Logger.getLogger(DisplayUtility.class.getName());
    private static final Logger LOGGER = Logger.getLogger(DisplayUtility.class.getName());

 
    private ThicknessSelectorBox thicknessBox = new ThicknessSelectorBox();

    private static DisplayUtility singleton = null;

    private DisplayUtility() {
    }

    public static synchronized DisplayUtility getInstance() {
        if (singleton == null) {
            singleton = new DisplayUtility();
        }
        return singleton;
    }

    public ThicknessSelectorBox getThicknessBox() {
        return thicknessBox;
    }
}
