package com.prinonex.common.ui.dialogs;

/**
 * Marks a renderer of NCT segments; its data sets get no tab in the chart options.
 */
public interface INCTSegmentRenderer {
}
