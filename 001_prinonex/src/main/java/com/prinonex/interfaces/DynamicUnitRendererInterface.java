package com.prinonex.interfaces;

/**
 * A renderer whose depth mode and depth unit can be changed.
 */
public interface DynamicUnitRendererInterface {

    /** WellAttributes.MD_MODE or WellAttributes.TVD_MODE. */
    void setRendererMode(int mode);

    void setCurrentYUnit(String unit);
}
