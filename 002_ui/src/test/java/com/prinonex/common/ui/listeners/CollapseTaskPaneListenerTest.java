/*
 * Builds three task panes in one container. Each pane listens to its own "collapsed" changes
 * through a CollapseTaskPaneListener. The test checks that expanding one pane collapses the open
 * one, and that collapsing a pane opens none of the others.
 */
package com.prinonex.common.ui.listeners;

import static org.junit.Assert.*;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.junit.Test;

public class CollapseTaskPaneListenerTest {

    @Test
    public void expandingOnePaneCollapsesTheOthers() {
        JXTaskPaneContainer container = new JXTaskPaneContainer();
        JXTaskPane[] panes = new JXTaskPane[3];
        for (int i = 0; i < panes.length; i++) {
            panes[i] = new JXTaskPane("Pane " + i);
            container.add(panes[i]);
        }
        for (JXTaskPane pane : panes) {
            pane.addPropertyChangeListener("collapsed", new CollapseTaskPaneListener(container, pane));
        }
        // The starting state has pane 0 as the only open pane.
        panes[0].setCollapsed(false);
        panes[1].setCollapsed(true);
        panes[2].setCollapsed(true);

        panes[2].setCollapsed(false);
        assertTrue(panes[0].isCollapsed());
        assertFalse(panes[2].isCollapsed());
        // Collapsing the only open pane leaves every pane closed; no other pane is reopened.
        panes[2].setCollapsed(true);
        assertTrue(panes[0].isCollapsed());
        assertTrue(panes[1].isCollapsed());
    }
}
