package com.prinonex.plot2.components.resizable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The Swing container one track sits in: it wraps the track component (a chart panel) and sits
 * in the track container of the view, whose layout places the tracks side by side.
 */
public class Resizable extends JPanel {

    private final JComponent comp;

    public Resizable(JComponent comp) {
        super(new BorderLayout());
        this.comp = comp;
        add(comp, BorderLayout.CENTER);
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
