/*
 * Child menu entry that adds a parameter, which the popup manager appends after a comma to the
 * action command.
 */
package com.prinonex.common.ui.components;

public class PrinonexSubMenuDescriptor extends PrinonexPopupMenuDescriptor
{
private String _parameter;

    public String getParameter() {
        return _parameter;
    }

    public void setParameter(String _parameter) {
        this._parameter = _parameter;
    }
}
