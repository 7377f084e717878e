// Stand-in for the NumberAxisExt of a patched JFreeChart that no registry serves: a small working
// replacement with the members its callers use.
package org.jfree.chart.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

/**
 * A number axis that can label only its two bounds, or put a fixed number of ticks between the
 * bounds of a NumberTickCount, instead of choosing a tick unit.
 */
public class NumberAxisExt extends NumberAxis {

    private boolean showMinMaxOnly;
    private NumberTickCount numberTickCount;

    public NumberAxisExt(String label) {
        super(label);
    }

    public boolean isShowMinMaxOnly() {
        return showMinMaxOnly;
    }

    public void setShowMinMaxOnly(boolean showMinMaxOnly) {
        this.showMinMaxOnly = showMinMaxOnly;
        fireChangeEvent();
    }

    public void setNumberTickCount(NumberTickCount numberTickCount) {
        this.numberTickCount = numberTickCount;
        fireChangeEvent();
    }

    @Override
    public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D dataArea, RectangleEdge edge) {
        if (!showMinMaxOnly && numberTickCount == null) {
            return super.refreshTicks(g2, state, dataArea, edge);
        }
        double lower = getLowerBound(), upper = getUpperBound();
        double[] values = showMinMaxOnly ? new double[]{lower, upper} : numberTickCount.values();
        TextAnchor anchor = edge == RectangleEdge.TOP ? TextAnchor.BOTTOM_CENTER
                : edge == RectangleEdge.BOTTOM ? TextAnchor.TOP_CENTER
                : edge == RectangleEdge.LEFT ? TextAnchor.CENTER_RIGHT : TextAnchor.CENTER_LEFT;
        NumberFormat format = getNumberFormatOverride() != null ? getNumberFormatOverride() : new DecimalFormat("0.##");
        List<NumberTick> ticks = new ArrayList<NumberTick>();
        for (double value : values) {
            if (value >= lower && value <= upper) {
                ticks.add(new NumberTick(value, format.format(value), anchor, anchor, 0.0));
            }
        }
        return ticks;
    }
}
