package com.prinonex.interfaces;

/**
 * The data browser, told to refresh its log check boxes.
 */
public interface DataBrowserUpdatable {

    void updateLogCheckBox();
}
