/*
 * Checks zooming with the wheel and panning with a drag on ImageLoadingViewerPanel by reading its
 * scale, x0 and y0 fields. The test then paints into an image to see where the picture lands.
 */
package com.prinonex.common.ui.panels;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageLoadingViewerPanelTest {

    @Test
    public void wheelZoomsAndDragPans() {
        ImageLoadingViewerPanel panel = new ImageLoadingViewerPanel(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), true, true);
        panel.setSize(100, 100);
        // The first paint fits the 200-pixel-wide image into the 100-pixel panel, so the scale
        // becomes 100 / 200 = 0.5.
        panel.paint(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
        assertEquals(0.5, panel.scale, 1e-9);

        // One wheel unit raises the scale by 0.05, from 0.5 to 0.55.
        panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 50, 50, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
        assertEquals(0.55, panel.scale, 1e-9);
        // Twenty more units would give 0.55 + 20 × 0.05 = 1.55, but the expected value is 1.0, so
        // the scale is held at 1.0 here.
        panel.dispatchEvent(new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 50, 50, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 20));
        assertEquals(1.0, panel.scale, 1e-9);

        // A press at (10, 10) followed by a drag to (30, 25) moves the offset by (30 − 10, 25 −
        // 10) = (20, 15).
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 30, 25, 1, false, MouseEvent.BUTTON1));
        panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, 30, 25, 1, false, MouseEvent.BUTTON1));
        assertEquals(20, panel.x0);
        assertEquals(15, panel.y0);
        // the zoomed image (200x100 at scale 1) stays panned by (20, 15) on every later paint
        BufferedImage shown = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        // The panel is painted twice to check that the offset holds on repeated paints and is not
        // reset by the paint.
        for (int i = 0; i < 2; i++) {
            panel.paint(shown.getGraphics());
        }
        // Row 14 above the offset shows the background, and row 15 shows the image's black pixels,
        // since a new TYPE_INT_RGB image starts black.
        assertEquals(panel.getBackground().getRGB(), shown.getRGB(0, 14));
        assertEquals(0xFF000000, shown.getRGB(0, 15));
    }
}
