package com.prinonex.common.ui.dialogs;

/**
 * Marks a renderer of movable lines; its data sets get no tab in the chart options.
 */
public interface ILineMovementRenderer {
}
