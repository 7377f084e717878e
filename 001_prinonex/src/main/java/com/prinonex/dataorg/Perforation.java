/*
 * Holds two depths fixed at construction and exposes them only through getters; the constructor
 * keeps them in the order given.
 */
package com.prinonex.dataorg;

/**
 * A perforated MD interval of a well.
 */
public class Perforation {

    private double topMD;
    private double bottomMD;

    public Perforation(double topMD, double bottomMD) {
        this.topMD = topMD;
        this.bottomMD = bottomMD;
    }

    public double getTopMD() {
        return topMD;
    }

    public double getBottomMD() {
        return bottomMD;
    }
}
