package com.prinonex.common.ui.dialogs;

/**
 * Marks a chart panel that takes lithology input; its series are drawn with diamond shapes.
 */
public interface ILithologyInputChartPanel {
}
