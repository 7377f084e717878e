/*
 * Builds a field node from a project with two formations and checks its label, its icon, and a
 * first child labelled Formations that holds one child per formation, in the project's order.
 */
package com.prinonex.common.ui.tree;

import static org.junit.Assert.*;

import com.prinonex.dataorg.GenericProject;

import javax.swing.tree.TreeNode;

import org.junit.Test;

public class OilFieldTreeNodeTest {

    @Test
    public void fieldNodeListsFormationsAndHasItsIcon() {
        GenericProject project = new GenericProject();
        project.setFormations(new String[]{"Brent", "Dunlin"});
        OilFieldTreeNode node = new OilFieldTreeNode("North Field", project);
        assertEquals("North Field", node.toString());
        assertNotNull(node.getIcon());
        TreeNode formations = node.getChildAt(0);
        assertEquals("Formations", formations.toString());
        assertEquals(2, formations.getChildCount());
        assertEquals("Dunlin", formations.getChildAt(1).toString());

        // A project with no formations set still gets the Formations child, with no children but
        // still allowed to take some.
        OilFieldTreeNode empty = new OilFieldTreeNode("Empty", new GenericProject());
        assertEquals(0, empty.getChildAt(0).getChildCount());
        assertTrue(empty.getChildAt(0).getAllowsChildren());
    }
}
