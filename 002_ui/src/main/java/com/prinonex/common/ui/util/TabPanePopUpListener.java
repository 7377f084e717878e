package com.prinonex.common.ui.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * Attached to the JLabel used as a tab component. A mouse release selects that label's tab; the
 * popup trigger, on press or release, shows the popup menu.
 */
public class TabPanePopUpListener extends MouseAdapter {
    private final int index;
    JPopupMenu menu;
    JTabbedPane jtabpane;

    public TabPanePopUpListener(int index, JPopupMenu menu, JTabbedPane tabbedPane) {
        this.index = index;
        this.menu = menu;
        jtabpane = tabbedPane;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        jtabpane.revalidate();
        jtabpane.repaint();
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        if (e != null) {
            // The event source must be a JLabel; any other source throws ClassCastException.
            JLabel lbl = (JLabel) e.getSource();
            setSelectedTabComponent(lbl.getText());
            showPopup(e);
        }
    }

    /**
     * Matches tabs by label text, so with duplicate titles the first matching tab is selected.
     */
    private void setSelectedTabComponent(String title) {
        for (int i = 0; i < jtabpane.getTabCount(); i++) {
            if (jtabpane.getTabComponentAt(i) instanceof JLabel) {
                JLabel lbl = (JLabel) jtabpane.getTabComponentAt(i);
                if (lbl.getText().equals(title)) {
                    jtabpane.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    private void showPopup(MouseEvent e) {
        // The popup trigger comes on press or on release, depending on the platform.
        if (e.isPopupTrigger()) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
