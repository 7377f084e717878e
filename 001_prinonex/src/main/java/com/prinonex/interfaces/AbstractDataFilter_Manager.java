package com.prinonex.interfaces;

import com.prinonex.data.DataFilterEncapsulator;
import com.prinonex.unitsystem.UOM;
import org.openide.util.Lookup;

/**
 * Filters log rows by depth, value, formation and lithology. The host program registers the
 * implementation in the default Lookup.
 */
public abstract class AbstractDataFilter_Manager {

    /**
     * @return the registered manager, or null when there is none (no filtering)
     */
    public static AbstractDataFilter_Manager getInstance() {
        return Lookup.getDefault().lookup(AbstractDataFilter_Manager.class);
    }

    public abstract void initFilterUtiltity(DataFilterEncapsulator encapsulator, String wellID, String wellboreID,
            UOM xUom, UOM yUom, String currentXUnit, String currentYUnit, int renderingType);

    /** @return true when the row at this depth (display unit) is dropped */
    public abstract boolean isFilterDepth(double depth);

    /** @return true when the row with this value is dropped */
    public abstract boolean isFilterXValue(double x);

    public abstract boolean isFormationSelectedForDepth(String wellID, String wellboreID, double depthM);

    public abstract boolean isLithologySelectedForDepth(String wellID, String wellboreID, double depthM);
}
