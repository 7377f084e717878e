/*
 * Checks that every shape type the combo renderer offers makes a round trip through XKria_Shape's
 * numeric codes, and that the shape drawn for each code is centred on the origin.
 */
package com.prinonex.common.ui.util;

import static org.junit.Assert.*;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ComboBoxShapeRendererTest {

    @Test
    public void shapeCodesRoundTripAndMarkersAreCentred() {
        Set<Integer> codes = new HashSet<Integer>();
        for (ComboBoxShapeRenderer.ShapeType type : ComboBoxShapeRenderer.getShapeTypes()) {
            int code = XKria_Shape.getShapeNumber(type);
            assertTrue(code >= 1 && code <= 8);
            codes.add(code);
            assertSame(type, XKria_Shape.getSeriesShapeType(code));
            Rectangle2D bounds = XKria_Shape.getSeriesShape(code).getBounds2D();
            assertEquals(type + " centre x", 0, bounds.getCenterX(), 0.01);
            assertEquals(type + " centre y", 0, bounds.getCenterY(), 0.01);
        }
        // Eight distinct codes, each within 1 to 8, prove that no two types share a code; -1 lies
        // outside that range and yields no shape.
        assertEquals(8, codes.size());
        assertNull(XKria_Shape.getSeriesShape(-1));
    }
}
