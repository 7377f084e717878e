package com.prinonex.common.ui.components;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of the popup menu XML. menuDescriptors is null until it is set, and add and remove
 * depend on it.
 */
@XmlRootElement
public class PrinonexPopupMenuEncapsulator
{
    private List<PrinonexPopupMenuDescriptor> menuDescriptors;

    public List<PrinonexPopupMenuDescriptor> getMenuDescriptors() {
        return menuDescriptors;
    }

    public void setMenuDescriptors(List<PrinonexPopupMenuDescriptor> processNodes) {
        this.menuDescriptors = processNodes;
    }
    public void addMenuDescriptor(PrinonexPopupMenuDescriptor spn)
    {
        menuDescriptors.add(spn);
    }
    public void removeMenuDescriptor(PrinonexPopupMenuDescriptor spn)
    {
        // Matches by equals. The descriptors do not override it, so only the same instance is
        // removed.
        menuDescriptors.remove(spn);
    }
}
