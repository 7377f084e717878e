package com.prinonex.interfaces;

import com.prinonex.unitsystem.UOM;

/**
 * A float-based log series handed in by the host program: X holds the value and Y the depth.
 */
public interface PB_XYDataSeriesInstance {

    int getItemCount();

    float getX(int index);

    float getY(int index);

    float getMinY();

    float getMaxY();

    /** Y values in item order, ascending. */
    float[] getYArray();

    void add(double x, double y);

    void clear();

    void setNotify(boolean notify);

    void setName(String name);

    String getName();

    UOM getXunits();

    UOM getYunits();
}
