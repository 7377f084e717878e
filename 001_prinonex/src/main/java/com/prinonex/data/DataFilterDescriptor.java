package com.prinonex.data;

/**
 * One data filter of a log display; only enabled filters take part in filtering.
 */
public class DataFilterDescriptor {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
