/*
 * Translates between the integer shape codes 1 to 8 and ComboBoxShapeRenderer.ShapeType values,
 * and from a code to the Shape that type supplies. This lets a shape choice be stored as an int
 * and rebuilt later. Instances also carry a selected flag and a selected code as plain fields,
 * with no checks on either.
 */
package com.prinonex.common.ui.util;

import java.awt.Shape;

public class XKria_Shape {

    private boolean shapeSelected;
    /**
     * Defaults to 0, which matches no constant, so getSeriesShape returns null for it until a code
     * is set.
     */
    private int shapeTypeSelected;
    public static final int DIAMOND = 1;
    public static final int REGULAR_CROSS = 2;
    public static final int LINE = 3;
    public static final int UP_TRANGLE = 4;
    public static final int DIGONAL_CROSS = 5;
    public static final int ELLIPSE = 6;
    public static final int RECTANGLE = 7;
    public static final int DOWN_TRANGLE = 8;

    public boolean isShapeSelected() {
        return shapeSelected;
    }

    public void setShapeSelected(boolean shapeSelected) {
        this.shapeSelected = shapeSelected;
    }

    public int getShapeTypeSelected() {
        return shapeTypeSelected;
    }

    public void setShapeTypeSelected(int shapeTypeSelected) {
        this.shapeTypeSelected = shapeTypeSelected;
    }

    /**
     * Returns -1 when the type is none of the eight listed, and a null argument throws
     * NullPointerException because equals is called on it. Each listed type maps to a distinct
     * code, so getSeriesShapeType(getShapeNumber(t)) returns t; for example, ELLIPSE goes to 6 and
     * back.
     */
    public static int getShapeNumber(ComboBoxShapeRenderer.ShapeType shapetype) {
        int shapeTypeSelected = -1;
        if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.DIAMOND)) {
            shapeTypeSelected = DIAMOND;
        } else if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.DIGONAL_CROSS)) {
            shapeTypeSelected = DIGONAL_CROSS;
        } else if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.DOWN_TRANGLE)) {
            shapeTypeSelected = DOWN_TRANGLE;
        } else if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.ELLIPSE)) {
            shapeTypeSelected = ELLIPSE;
        } else if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.LINE)) {
            shapeTypeSelected = LINE;
        } else if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.RECTANGLE)) {
            shapeTypeSelected = RECTANGLE;
        } else if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.REGULAR_CROSS)) {
            shapeTypeSelected = REGULAR_CROSS;
        } else if (shapetype.equals(ComboBoxShapeRenderer.ShapeType.UP_TRANGLE)) {
            shapeTypeSelected = UP_TRANGLE;
        }
        return shapeTypeSelected;
    }

    /**
     * Applies the same code-to-type mapping as getSeriesShapeType, then asks that type for its
     * Shape. Codes outside 1 to 8, such as 0 or -1, give null rather than a default shape.
     */
    public static Shape getSeriesShape(int shapeSelected) {
        Shape shape = null;
        ComboBoxShapeRenderer.ShapeType shapeType = null;
        if (shapeSelected == DIAMOND) {
            shapeType = ComboBoxShapeRenderer.ShapeType.DIAMOND;
        } else if (shapeSelected == DIGONAL_CROSS) {
            shapeType = ComboBoxShapeRenderer.ShapeType.DIGONAL_CROSS;
        } else if (shapeSelected == DOWN_TRANGLE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.DOWN_TRANGLE;
        } else if (shapeSelected == ELLIPSE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.ELLIPSE;
        } else if (shapeSelected == LINE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.LINE;
        } else if (shapeSelected == RECTANGLE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.RECTANGLE;
        } else if (shapeSelected == REGULAR_CROSS) {
            shapeType = ComboBoxShapeRenderer.ShapeType.REGULAR_CROSS;
        } else if (shapeSelected == UP_TRANGLE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.UP_TRANGLE;
        }
        if (shapeType != null) {
            shape = shapeType.getShape();
        }
        return shape;
    }

    /**
     * Inverse of getShapeNumber: any unknown code, including the -1 it returns when nothing
     * matches, yields null. When a shape is added, this branch list must be kept in step with
     * getSeriesShape and getShapeNumber, or the round trip breaks.
     */
    public static ComboBoxShapeRenderer.ShapeType getSeriesShapeType(int shapeSelected) {
        ComboBoxShapeRenderer.ShapeType shapeType = null;
        if (shapeSelected == DIAMOND) {
            shapeType = ComboBoxShapeRenderer.ShapeType.DIAMOND;
        } else if (shapeSelected == DIGONAL_CROSS) {
            shapeType = ComboBoxShapeRenderer.ShapeType.DIGONAL_CROSS;
        } else if (shapeSelected == DOWN_TRANGLE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.DOWN_TRANGLE;
        } else if (shapeSelected == ELLIPSE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.ELLIPSE;
        } else if (shapeSelected == LINE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.LINE;
        } else if (shapeSelected == RECTANGLE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.RECTANGLE;
        } else if (shapeSelected == REGULAR_CROSS) {
            shapeType = ComboBoxShapeRenderer.ShapeType.REGULAR_CROSS;
        } else if (shapeSelected == UP_TRANGLE) {
            shapeType = ComboBoxShapeRenderer.ShapeType.UP_TRANGLE;
        }
        return shapeType;
    }
}
