package com.prinonex.interfaces;

/**
 * A plotted series that stands for an original {@link PB_XYDataSeriesInstance}.
 */
public interface PB_ReferenceSeriesInstance {

    Object getOriginalData();
}
