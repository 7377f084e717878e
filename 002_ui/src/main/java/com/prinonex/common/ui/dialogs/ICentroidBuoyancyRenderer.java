package com.prinonex.common.ui.dialogs;

/**
 * Marks a centroid/buoyancy renderer; its data sets get no tab in the chart options.
 */
public interface ICentroidBuoyancyRenderer {
}
