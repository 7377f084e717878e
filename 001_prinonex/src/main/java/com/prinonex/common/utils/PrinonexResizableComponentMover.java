/*
 * Moves or resizes components by mouse drag, acting as both mouse and motion listener on each
 * registered component. A press records the component, the pointer in parent coordinates, the
 * starting bounds and which edges lie under the pointer. Each drag rebuilds the bounds from that
 * start: a plain move when no edge was hit, otherwise a resize of the hit sides. Release
 * optionally relays out the parent and clears the pressed component. One instance can serve many
 * components because this state is set anew on every press.
 */
package com.prinonex.common.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Lets the user move registered components by dragging them with the mouse, and resize them by
 * dragging one of their edges or corners.
 */
public class PrinonexResizableComponentMover extends MouseAdapter {

    /**
     * BORDER is the pixel width of the band along each side that counts as an edge; MIN_SIZE (11)
     * keeps the two opposite bands from overlapping when a resize shrinks the component.
     */
    private static final int BORDER = 5;
    private static final int MIN_SIZE = 2 * BORDER + 1;
    /**
     * Bit flags, so one int can hold a side or a corner; for example NORTH | WEST is 5.
     */
    private static final int NORTH = 1, SOUTH = 2, WEST = 4, EAST = 8;
    /**
     * Indexed by an edge mask; index 0 and unused combinations stay 0, which is
     * Cursor.DEFAULT_CURSOR.
     */
    private static final int[] CURSORS = new int[16];

    static {
        CURSORS[NORTH] = Cursor.N_RESIZE_CURSOR;
        CURSORS[SOUTH] = Cursor.S_RESIZE_CURSOR;
        CURSORS[WEST] = Cursor.W_RESIZE_CURSOR;
        CURSORS[EAST] = Cursor.E_RESIZE_CURSOR;
        CURSORS[NORTH | WEST] = Cursor.NW_RESIZE_CURSOR;
        CURSORS[NORTH | EAST] = Cursor.NE_RESIZE_CURSOR;
        CURSORS[SOUTH | WEST] = Cursor.SW_RESIZE_CURSOR;
        CURSORS[SOUTH | EAST] = Cursor.SE_RESIZE_CURSOR;
    }

    private boolean autoLayout;
    private Component source;
    private Point pressedInParent;
    private Rectangle startBounds;
    private int edges;

    public PrinonexResizableComponentMover() {
    }

    /**
     * @param autoLayout true to lay out the parent again after a component was moved or resized
     */
    public void setAutoLayout(boolean autoLayout) {
        this.autoLayout = autoLayout;
    }

    public void registerComponent(Component component) {
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    public void deregisterComponent(Component component) {
        component.removeMouseListener(this);
        component.removeMouseMotionListener(this);
    }

    /**
     * Rows and columns are checked separately, so a corner point gets two flags; on a 100x50
     * component the point (2, 48) gives SOUTH | WEST, mask 6.
     */
    private static int edgesAt(Component c, Point p) {
        int e = 0;
        if (p.y < BORDER) {
            e |= NORTH;
        } else if (p.y >= c.getHeight() - BORDER) {
            e |= SOUTH;
        }
        if (p.x < BORDER) {
            e |= WEST;
        } else if (p.x >= c.getWidth() - BORDER) {
            e |= EAST;
        }
        return e;
    }

    /**
     * Uses parent coordinates because the component itself moves while dragging, which would shift
     * any offset measured in its own coordinates.
     */
    private static Point inParent(MouseEvent e) {
        Point p = e.getComponent().getLocation();
        p.translate(e.getX(), e.getY());
        return p;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        e.getComponent().setCursor(Cursor.getPredefinedCursor(CURSORS[edgesAt(e.getComponent(), e.getPoint())]));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (source == null) {
            e.getComponent().setCursor(Cursor.getDefaultCursor());
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        source = e.getComponent();
        pressedInParent = inParent(e);
        startBounds = source.getBounds();
        edges = edgesAt(source, e.getPoint());
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // Ignores drags from any component other than the one last pressed.
        if (source != e.getComponent()) {
            return;
        }
        Point p = inParent(e);
        int dx = p.x - pressedInParent.x;
        int dy = p.y - pressedInParent.y;
        // Always starts from a copy of the press-time bounds rather than the current bounds, so
        // rounding and clamping do not build up over many drag events.
        Rectangle r = new Rectangle(startBounds);
        if (edges == 0) {
            r.translate(dx, dy);
        } else {
            if ((edges & WEST) != 0) {
                // Clamps dx so the width never drops below MIN_SIZE while the east side stays put:
                // width 40 with dx 50 gives dx 29, x moved by 29 and width 11.
                dx = Math.min(dx, r.width - MIN_SIZE);
                r.x += dx;
                r.width -= dx;
            } else if ((edges & EAST) != 0) {
                r.width = Math.max(MIN_SIZE, r.width + dx);
            }
            if ((edges & NORTH) != 0) {
                dy = Math.min(dy, r.height - MIN_SIZE);
                r.y += dy;
                r.height -= dy;
            } else if ((edges & SOUTH) != 0) {
                r.height = Math.max(MIN_SIZE, r.height + dy);
            }
        }
        source.setBounds(r);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (source == null) {
            return;
        }
        Container parent = source.getParent();
        if (autoLayout && parent != null) {
            parent.revalidate();
            parent.repaint();
        }
        // Clearing source lets mouseExited reset the cursor again.
        source = null;
    }
}
