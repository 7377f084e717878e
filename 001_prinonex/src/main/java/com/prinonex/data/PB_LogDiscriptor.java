package com.prinonex.data;

/**
 * Describes one log shown in a chart panel: the IDs of its well, wellbore and data, whether it is
 * an overlaid log and whether it is visible.
 */
public class PB_LogDiscriptor {

    private final String wellID;
    private final String wellBoreID;
    private final String dataID;
    private final boolean isOverlayedLog;
    private boolean isLogVisible = true;

    public PB_LogDiscriptor(String wellID, String wellBoreID, String dataID, boolean isOverlayedLog) {
        this.wellID = wellID;
        this.wellBoreID = wellBoreID;
        this.dataID = dataID;
        this.isOverlayedLog = isOverlayedLog;
    }

    public String getWellID() {
        return wellID;
    }

    public String getWellBoreID() {
        return wellBoreID;
    }

    public String getDataID() {
        return dataID;
    }

    public boolean isIsOverlayedLog() {
        return isOverlayedLog;
    }

    public void setIsLogVisible(boolean isLogVisible) {
        this.isLogVisible = isLogVisible;
    }
}
