package com.prinonex.plot2.components.resizable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The Swing container one track sits in: it wraps the track component (a chart panel) and sits
 * in the track container of the view, whose layout places the tracks side by side.
 */
public class Resizable extends JPanel {

    private final JComponent comp;

    public Resizable(JComponent comp) {
        // A grid keeps the track laid out when a caller adds and removes a placeholder to force
        // a new layout.
        super(new GridLayout(1, 0));
        this.comp = comp;
        add(comp);
        // A track dragged to a new width makes the track container lay out again.
        comp.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                if (getWidth() != Resizable.this.comp.getWidth()) {
                    revalidate();
                }
            }
        });
    }

    /**
     * The wrapped track component.
     */
    public JComponent getComp() {
        return comp;
    }

    /**
     * The track container that holds this wrapper (an ILog_Master_Panel for log composites).
     */
    public Component getContainer() {
        return getParent();
    }

    /**
     * Gives the track the new width and keeps its height; the container lays out again.
     */
    public void updateWidth(int width) {
        comp.setPreferredSize(new Dimension(width, comp.getPreferredSize().height));
        comp.setSize(width, comp.getHeight());
        setSize(getPreferredSize().width, getHeight());
        revalidate();
    }
}
