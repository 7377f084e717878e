package com.prinonex.lookup;

/**
 * Answers well and wellbore names for their IDs; the host program registers implementations in
 * the default Lookup.
 */
public interface PB_WellInfo_Lookup_Interface {

    String getWellNameFromID(String wellID);

    String getWellboreNameFromID(String wellID, String wellboreID);
}
