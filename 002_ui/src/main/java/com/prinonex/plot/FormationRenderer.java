package com.prinonex.plot;

import com.prinonex.data.util.LithRenderer;
import com.prinonex.dataorg.WellAttributes;

import java.awt.Color;
import java.awt.Paint;

/**
 * Draws formation layers: each item of a YInterval dataset is a band across the whole plot width
 * from its start depth to its end depth (as a filled lithology column), filled with the layer's
 * own colour (setRgbColors, one per item in item order), half transparent so that the series drawn
 * before it (perforations) show through, or else the series paint, and outlined.
 */
public class FormationRenderer extends LithRenderer {

    private int[] rgbColors;
    private String currentYUnit = "m";

    public FormationRenderer() {
        setLithologyFill(true);
    }

    public void setRgbColors(int[] rgb) {
        rgbColors = rgb;
        fireChangeEvent();
    }

    public void setCurrentYUnit(String unit) {
        currentYUnit = unit;
    }

    public String getCurrentYUnit() {
        return currentYUnit;
    }

    /** The layer depths come in the display depth already; the mode does not change the bands. */
    public void setRendererMode(int mode) {
    }

    public String getWellLocation() {
        return WellAttributes.ONSHORE;
    }

    public double getAirGap() {
        return 0;
    }

    public double getWaterdepth() {
        return 0;
    }

    /** The layer's own colour, half transparent, where one is set, else the series paint. */
    @Override
    public Paint getItemPaint(int series, int item) {
        return rgbColors != null && item < rgbColors.length ? new Color(rgbColors[item] & 0xFFFFFF | 0x80000000, true) : super.getItemPaint(series, item);
    }
}
