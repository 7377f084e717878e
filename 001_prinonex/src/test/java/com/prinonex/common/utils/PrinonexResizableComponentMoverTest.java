/*
 * Runs the shared dragging utility on a label inside a null-layout panel. Events go straight to
 * the label: first a press, drag and release in its interior, then the same near its bottom-right
 * corner, then a drag after the label is unregistered. Each step starts from the bounds the
 * previous step left, so the order matters.
 */
package com.prinonex.common.utils;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PrinonexResizableComponentMoverTest {

    private static void mouse(Component c, int id, int x, int y) {
        // dispatchEvent hands the event to the label's listeners on the calling thread, with
        // button 1 held and no popup trigger, so no real mouse or event queue is needed.
        c.dispatchEvent(new MouseEvent(c, id, 0L, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Dragging the inside of a registered component moves it, dragging its edge resizes it. */
    @Test
    public void dragMovesAndEdgeDragResizes() {
        // With no layout manager, the bounds set below stay as given.
        JPanel parent = new JPanel(null);
        JLabel label = new JLabel("track");
        parent.add(label);
        label.setBounds(10, 10, 100, 50);
        PrinonexDraggingUtil.getInstance().addMoverListener(label);

        // Pressing at (50, 25) and dragging to (70, 35) is a shift of (20, 10), so the location
        // goes from (10, 10) to (30, 20) and the size stays 100 x 50.
        mouse(label, MouseEvent.MOUSE_PRESSED, 50, 25);
        mouse(label, MouseEvent.MOUSE_DRAGGED, 70, 35);
        mouse(label, MouseEvent.MOUSE_RELEASED, 70, 35);
        assertEquals(new Rectangle(30, 20, 100, 50), label.getBounds());

        // (98, 48) lies 2 px inside the right and bottom edges of the 100 x 50 label, and the same
        // (20, 10) drag grows it to 120 x 60 while the location stays at (30, 20).
        mouse(label, MouseEvent.MOUSE_PRESSED, 98, 48);
        mouse(label, MouseEvent.MOUSE_DRAGGED, 118, 58);
        mouse(label, MouseEvent.MOUSE_RELEASED, 118, 58);
        assertEquals(new Rectangle(30, 20, 120, 60), label.getBounds());

        PrinonexDraggingUtil.getInstance().removeMoverListener(label);
        // Once the label is unregistered, the same drag must leave the bounds unchanged.
        mouse(label, MouseEvent.MOUSE_PRESSED, 50, 25);
        mouse(label, MouseEvent.MOUSE_DRAGGED, 70, 35);
        assertEquals(new Rectangle(30, 20, 120, 60), label.getBounds());
    }
}
