/*
 * Pairs a unit category name with a list of integers used as its color; a plain holder with
 * getters and setters.
 */
package com.prinonex.common.utils;

import java.util.ArrayList;

public class UnitCategoryColorDescriptor {

    public UnitCategoryColorDescriptor() {
    }

    public UnitCategoryColorDescriptor(String unit, ArrayList<Integer> color) {
        this.unitCategory = unit;

        this.colorList = color;
    }

    public String getUnitCategory() {
        return unitCategory;
    }

    public void setUnitCategory(String unitCategory) {
        this.unitCategory = unitCategory;
    }

    public ArrayList<Integer> getColorList() {
        return colorList;
    }

    public void setColorList(ArrayList<Integer> color) {
        this.colorList = color;
    }
    private String unitCategory;
    /**
     * Starts as an empty list; the two-argument constructor and setColorList replace it with the
     * caller's own list, so getColorList returns that same list.
     */
    private ArrayList<Integer> colorList = new ArrayList<Integer>();
}
