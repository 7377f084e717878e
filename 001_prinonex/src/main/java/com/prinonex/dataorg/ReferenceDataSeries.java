package com.prinonex.dataorg;

import com.prinonex.unitsystem.UOM;
import java.lang.ref.WeakReference;
import org.jfree.data.xy.XYSeries;

/**
 * A plotted series that stands for an original {@link DataSeries}, held only weakly so the
 * original can be released.
 */
public class ReferenceDataSeries extends XYSeries {

    private final WeakReference<DataSeries> referenceForOriginalData;
    private final UOM yunits;

    public ReferenceDataSeries(Comparable key, DataSeries originalData, UOM yunits) {
        super(key, false, true);
        this.referenceForOriginalData = originalData == null ? null : new WeakReference<DataSeries>(originalData);
        this.yunits = yunits;
    }

    public WeakReference<DataSeries> getReferenceForOriginalData() {
        return referenceForOriginalData;
    }

    public UOM getYunits() {
        return yunits;
    }
}
