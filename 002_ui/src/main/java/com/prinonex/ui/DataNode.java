package com.prinonex.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that groups data entries under a name.
 */
public class DataNode extends DefaultMutableTreeNode {

    public DataNode(String name, boolean allowsChildren) {
        super(name, allowsChildren);
    }
}
