package com.prinonex.ui;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import org.openide.util.ImageUtilities;

/**
 * Tree node that carries an icon loaded from the classpath.
 */
public class IconNode extends DefaultMutableTreeNode {

    private final Icon icon;

    /**
     * @param iconResourcePath classpath path of the icon, without a leading slash; the icon is
     * null when no resource is there
     */
    public IconNode(String name, String iconResourcePath) {
        super(name);
        icon = ImageUtilities.loadImageIcon(iconResourcePath, false);
    }

    public Icon getIcon() {
        return icon;
    }
}
