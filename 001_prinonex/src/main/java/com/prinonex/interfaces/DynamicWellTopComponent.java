package com.prinonex.interfaces;

/**
 * An open well view that follows the depth unit set on "Measured Depth".
 */
public interface DynamicWellTopComponent {

    void updateDepthUnit(String previousUnit);
}
