package com.prinonex.dataorg;

/**
 * A casing or tubing string of a well: its shoe MD and inner diameter (inches).
 */
public class Tubular {

    private double bottomMD;
    private double innerDiameter;

    public Tubular(double bottomMD, double innerDiameter) {
        this.bottomMD = bottomMD;
        this.innerDiameter = innerDiameter;
    }

    public double getBottomMD() {
        return bottomMD;
    }

    public double getInnerDiameter() {
        return innerDiameter;
    }
}
