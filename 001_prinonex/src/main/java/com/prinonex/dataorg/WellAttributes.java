package com.prinonex.dataorg;

/**
 * Constants describing a well: the depth display mode and the well location.
 */
public class WellAttributes {

    /** Depths shown as measured depth. */
    public static final int MD_MODE = 0;
    /** Depths shown as true vertical depth. */
    public static final int TVD_MODE = 1;

    public static final String OFFSHORE = "Offshore";
    public static final String ONSHORE = "Onshore";
}
