package com.prinonex.xkria.trendanalysis.dataorg;

/**
 * Clustered Statics Data Helper Class
 */
public class ClusteredStaticsData {

    /**
     * Plain holder. Setters keep the array passed in and getters return that same array, so later
     * changes by any caller are seen by all holders. Nothing is checked: every field is null until
     * set, and array lengths are not matched against each other.
     */
    private int[] clusters;
    private double[][] clusterCenters;
    private double[][] clusteredArray;
    private double[] meanArray;
    private double[] modeArray;
    private double[] medianArray;

    /**
     * Each index array has two accessor pairs backed by this one field: getStartY/getStartYIndex
     * and getEndY/getEndYIndex. A value set through either setter is seen by both getters.
     */
    private int[] startYIndex;
    private int[] endYIndex;

    private double[] aArray;//a param of power equation f(x)=a(b-x)^c
    private double[] bArray;//b param of power equation f(x)=a(b-x)^c
    private double[] cArray;//c param of power equation f(x)=a(b-x)^c
    private double[] dArray;//d param of power equation f(x)=d(10)^x

    private double[] slopeArray;//slope param of Power form
    private double[] interceptArray;//intercept param of Power form

    private double[] rSquareLineArray;
    private double[] rSquareCurveArray;

    public double[] getMeanArray() {
        return meanArray;
    }

    public void setMeanArray(double[] meanArray) {
        this.meanArray = meanArray;
    }

    public double[] getModeArray() {
        return modeArray;
    }

    public void setModeArray(double[] modeArray) {
        this.modeArray = modeArray;
    }

    public double[] getMedianArray() {
        return medianArray;
    }

    public void setMedianArray(double[] medianArray) {
        this.medianArray = medianArray;
    }

    /**
     * get cluster values
     */
    public int[] getClusters() {
        return clusters;
    }

    /**
     * set cluster value
     */
    public void setClusters(int[] clusters) {
        this.clusters = clusters;
    }

    /**
     * get clusterCenters array
     */
    public double[][] getClusterCenters() {
        return clusterCenters;
    }

    /**
     * set clusterCenters array
     */
    public void setClusterCenters(double[][] clusterCenters) {
        this.clusterCenters = clusterCenters;
    }

    /**
     * get clusteredArray array
     */
    public double[][] getClusteredArray() {
        return clusteredArray;
    }

    /**
     * set clusteredArray array
     */
    public void setClusteredArray(double[][] clusteredArray) {
        this.clusteredArray = clusteredArray;
    }

    /**
     * get the start Y index array
     */
    public int[] getStartY() {
        // Reads the same field as getStartYIndex.
        return startYIndex;
    }

    /**
     * set the start Y index array
     */
    public void setStartY(int[] startY) {
        this.startYIndex = startY;
    }

    /**
     * get the end Y index array
     */
    public int[] getEndY() {
        // Reads the same field as getEndYIndex.
        return endYIndex;
    }

    /**
     * set the end Y index array
     */
    public void setEndY(int[] endY) {
        this.endYIndex = endY;
    }

    /**
     * get start Indexes
     */
    public int[] getStartYIndex() {
        return startYIndex;
    }

    /**
     * set start YINdex
     */
    public void setStartYIndex(int[] startYIndex) {
        this.startYIndex = startYIndex;
    }

    /**
     * get end YIndex
     */
    public int[] getEndYIndex() {
        return endYIndex;
    }

    /**
     * set end YIndex
     */
    public void setEndYIndex(int[] endYIndex) {
        this.endYIndex = endYIndex;
    }

    public double[] getaArray() {
        return aArray;
    }

    public void setaArray(double[] aArray) {
        this.aArray = aArray;
    }

    public double[] getbArray() {
        return bArray;
    }

    public void setbArray(double[] bArray) {
        this.bArray = bArray;
    }

    public double[] getcArray() {
        return cArray;
    }

    public void setcArray(double[] cArray) {
        this.cArray = cArray;
    }

    public double[] getSlopeArray() {
        return slopeArray;
    }

    public void setSlopeArray(double[] slopeArray) {
        this.slopeArray = slopeArray;
    }

    public double[] getInterceptArray() {
        return interceptArray;
    }

    public void setInterceptArray(double[] interceptArray) {
        this.interceptArray = interceptArray;
    }

    public double[] getrSquareLineArray() {
        return rSquareLineArray;
    }

    public void setrSquareLineArray(double[] rSquareLineArray) {
        this.rSquareLineArray = rSquareLineArray;
    }

    public double[] getrSquareCurveArray() {
        return rSquareCurveArray;
    }

    public void setrSquareCurveArray(double[] rSquareCurveArray) {
        this.rSquareCurveArray = rSquareCurveArray;
    }

    public double[] getdArray() {
        return dArray;
    }

    public void setdArray(double[] dArray) {
        this.dArray = dArray;
    }
}
