/*
 * When the task pane given to this listener is expanded, every other expanded task pane in the
 * container is collapsed. The container's JXTaskPane children are captured once, at construction.
 * Each later expansion event then walks that list.
 */
package com.prinonex.common.ui.listeners;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * A listener to register the click on any task pane and collapse all other task
 * panes in the same container.
 */
public class CollapseTaskPaneListener implements PropertyChangeListener {

    private final JXTaskPaneContainer taskPaneContainer;
    private final JXTaskPane pane;
    private Collection<JXTaskPane> taskPanes = new ArrayList<JXTaskPane>();

    public CollapseTaskPaneListener(JXTaskPaneContainer component, JXTaskPane pane) {
        this.taskPaneContainer = component;
        this.pane = pane;
        init();
    }

    /**
     * Only JXTaskPane children are kept. Panes added to the container after construction are not
     * in the list, so this listener never collapses them.
     */
    private void init() {
        Component[] comps = taskPaneContainer.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JXTaskPane) {
                taskPanes.add((JXTaskPane) comps[i]);
            }
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only an expansion (collapsed turning false) triggers the sweep. The setCollapsed(true)
        // calls below fire collapsed-true events, which this check ignores, so they don't cascade.
        // The stored pane, not the event source, is the one left open.
        if (evt.getPropertyName().equals("collapsed") && evt.getNewValue().toString().equals("false")) {

            collapseAllPanesExceptChoosen(pane);
        }
    }

    private void collapseAllPanesExceptChoosen(JXTaskPane choosenPane) {
        for (JXTaskPane jXTaskPane : taskPanes) {
            if (!jXTaskPane.equals(choosenPane) & !jXTaskPane.isCollapsed()) {
                jXTaskPane.setCollapsed(true);
            }
        }
    }
}
