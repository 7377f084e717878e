package com.prinonex.common.ui.components;

/**
 * One chart annotation as kept in the annotation XML: its text, its position in data
 * coordinates and its colour (packed RGB).
 */
public class ChartPanelAnnotationDescriptor
{
    private String text;
    private double x;
    private double y;
    private int colorRGB;

    public ChartPanelAnnotationDescriptor() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public int getColorRGB() {
        return colorRGB;
    }

    public void setColorRGB(int colorRGB) {
        this.colorRGB = colorRGB;
    }
}
