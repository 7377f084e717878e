package com.prinonex.interfaces;

import com.prinonex.data.PB_LogDiscriptor;
import java.util.Collection;
import java.util.List;

/**
 * A chart panel showing logs of one wellbore.
 */
public interface DynamicChartPanelInterface {

    /** 0 RT, 1 MSL, 2 GL, 3 SS. */
    int getDatum();

    /** The IDs of the logs shown; live and mutable. */
    Collection<String> getInputIDs();

    List<PB_LogDiscriptor> getLogProperties();

    void removeLogProperty(String wellID, String wellboreID, String logID);

    String getWellName();

    String getWellBoreName();
}
