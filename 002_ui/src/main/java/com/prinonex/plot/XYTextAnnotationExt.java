package com.prinonex.plot;

import com.prinonex.unitsystem.UOM;

import org.jfree.chart.annotations.XYTextAnnotation;

/**
 * A text annotation whose x may be tied to a unit: when it has an x UOM, a new current x unit
 * moves it to the same value in that unit. A text that ends in "(unit)" may have that suffix
 * rewritten by the caller (isAddUnitLabl).
 */
public class XYTextAnnotationExt extends XYTextAnnotation {

    private UOM xUOM;
    private String currentXUnit;
    private boolean addUnitLabl;

    public XYTextAnnotationExt(String text, double x, double y) {
        super(text, x, y);
    }

    public UOM getxUOM() {
        return xUOM;
    }

    public void setCurrentXUnit(String unit) {
        if (xUOM != null && unit != null) {
            String from = currentXUnit == null ? xUOM.getCurrentUnitSymbol() : currentXUnit;
            double x = xUOM.convert(getX(), from, unit);
            if (!Double.isNaN(x)) {
                setX(x);
            }
        }
        currentXUnit = unit;
    }

    public boolean isAddUnitLabl() {
        return addUnitLabl;
    }
}
