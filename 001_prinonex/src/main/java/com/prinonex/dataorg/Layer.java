package com.prinonex.dataorg;

/**
 * One layer of a well: an MD interval (metres) with a display colour.
 */
public class Layer {

    private double startMD;
    private double stopMD;
    private int colorRGB;

    public Layer() {
    }

    public double getStartMD() {
        return startMD;
    }

    public void setStartMD(double startMD) {
        this.startMD = startMD;
    }

    public double getStopMD() {
        return stopMD;
    }

    public void setStopMD(double stopMD) {
        this.stopMD = stopMD;
    }

    public int getColorRGB() {
        return colorRGB;
    }

    public void setColorRGB(int colorRGB) {
        this.colorRGB = colorRGB;
    }
}
