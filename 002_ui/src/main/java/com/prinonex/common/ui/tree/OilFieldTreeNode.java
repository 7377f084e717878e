/*
 * Tree node for one project that, while being constructed, builds a single "Formations" child
 * holding one leaf per formation name the project reports. The project must be stored before init
 * runs, because building the children reads it.
 */
package com.prinonex.common.ui.tree;

import com.prinonex.dataorg.GenericProject;
import com.prinonex.ui.DataNode;
import com.prinonex.ui.IconNode;

import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * tree node for the Oilfield name.
 *
 */
public class OilFieldTreeNode extends IconNode {

    private GenericProject project = null;

    public OilFieldTreeNode(String name, GenericProject project) {
        super(name, "com/prinonex/common/ui/icons/basin-image16x16.jpg");
        this.project = project;
        init();
    }

    void init() {
        addFormationsNode();

    }

    void addFormationsNode() {

        DefaultMutableTreeNode formNode = null;

        DataNode formationsnode = new DataNode("Formations", true);
        String[] formations = project.getFormations();
        // A null array still adds the Formations node, just with no children.
        if (formations != null) {
            for (int i = 0; i < formations.length; i++) {
                formNode = new DefaultMutableTreeNode(formations[i]);
                formationsnode.add(formNode);
            }
        }
        // Added after it is filled, so the node joins the tree with all its leaves already in
        // place.
        add(formationsnode);
    }
    private static final Logger LOG = Logger.getLogger(OilFieldTreeNode.class.getName());

}
