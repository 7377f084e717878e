package com.prinonex.common.ui.util;

import java.beans.PropertyChangeListener;

/**
 * Contract for objects holding options that announce every option change to registered listeners
 * as property change events.
 */
public interface Options {

    /**
     * Adds a {@link PropertyChangeListener} to this object's list of options
     * to notify when the options change.
     * 
     * Implementations should fire property change events when 
     * any of their options change.
     * 
     * @param listener the listener to add.
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener);
    
    /**
     * Removes a {@link PropertyChangeListener} from this object's list of options
     * to notify when the options change.
     * 
     * @param listener the listener to remove.
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener);
}
