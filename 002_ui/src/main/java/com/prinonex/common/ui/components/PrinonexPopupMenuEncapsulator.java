package com.prinonex.common.ui.components;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root element of the popup menu XML. menuDescriptors starts as an empty list, which a file
 * without entries leaves empty.
 */
@XmlRootElement
public class PrinonexPopupMenuEncapsulator
{
    private List<PrinonexPopupMenuDescriptor> menuDescriptors = new ArrayList<PrinonexPopupMenuDescriptor>();

    public List<PrinonexPopupMenuDescriptor> getMenuDescriptors() {
        return menuDescriptors;
    }

    public void setMenuDescriptors(List<PrinonexPopupMenuDescriptor> menuDescriptors) {
        this.menuDescriptors = menuDescriptors;
    }
    public void addMenuDescriptor(PrinonexPopupMenuDescriptor descriptor)
    {
        menuDescriptors.add(descriptor);
    }
    public void removeMenuDescriptor(PrinonexPopupMenuDescriptor descriptor)
    {
        // Matches by equals. The descriptors do not override it, so only the same instance is
        // removed.
        menuDescriptors.remove(descriptor);
    }
}
