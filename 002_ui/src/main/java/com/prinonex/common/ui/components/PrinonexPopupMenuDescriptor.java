/*
 * One entry of the custom popup menu as read from XML: a label, an insertion index in its parent
 * menu, an action class reference and, when it has a submenu, a list of child descriptors. The
 * popup manager turns it into a JMenuItem or a JMenu, depending on hasSubMenu.
 */
package com.prinonex.common.ui.components;

import java.util.ArrayList;
import java.util.List;

public class PrinonexPopupMenuDescriptor
{
private String _menuName;

/**
 * Passed as the insertion index to JMenu.add, so it must not exceed the number of items already in
 * the parent menu when this entry is added.
 */
private int position;

/**
 * For a plain item, this whole string becomes the action command that the event handler passes to
 * Class.forName.
 */
private String _actionClassReference;
/**
 * Defaults to true, so a descriptor never given setHasSubMenu(false) is rendered as a submenu.
 */
private boolean hasSubMenu=true;
private List<PrinonexSubMenuDescriptor> subMenus=new ArrayList<PrinonexSubMenuDescriptor>();

    public boolean isHasSubMenu() {
        return hasSubMenu;
    }

    public void setHasSubMenu(boolean hasSubMenu) {
        this.hasSubMenu = hasSubMenu;
    }

    public List<PrinonexSubMenuDescriptor> getSubMenus() {
        return subMenus;
    }

    public void setSubMenus(List<PrinonexSubMenuDescriptor> subMenus) {
        this.subMenus = subMenus;
    }

    public String getMenuName() {
        return _menuName;
    }

    public void setMenuName(String _menuName) {
        this._menuName = _menuName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public String getActionClassReference() {
        return _actionClassReference;
    }

    public void setActionClassReference(String _actionClassReference) {
        this._actionClassReference = _actionClassReference;
    }

}
