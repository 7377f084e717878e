/*
 * A JTable with a right-click popup offering Copy and Paste, which forwards both to the
 * CopyPasteExcelAdapter2 given through setReference. The adapter sets that reference in its
 * constructor, so the menu items do nothing until an adapter has been created for this table. The
 * adapter also reports through setIsCopyActive whether copied cells are waiting to be pasted.
 */
package com.prinonex.common.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

public class CopyPasteTable extends JTable{
    /**
     * Built once in initialize and exposed through getPopupMenu so callers can add more items.
     */
    private JPopupMenu popupMenu;
    /**
     * Set to true by the adapter after a copy and to false after a paste.
     */
    private boolean isCopyActive;
    private JMenuItem copyMenuItem;
    private JMenuItem pasteMenuItem;
    /**
     * Weak, so the table does not keep its adapter alive.
     */
    private WeakReference<CopyPasteExcelAdapter2> adapterReference;

    public CopyPasteTable () {
        super();
        initialize();
    }

    public  JPopupMenu getPopupMenu () {
        return popupMenu;
    }

    /**
     * Called from the constructor, so the menu and the mouse listener exist as soon as the table
     * does.
     */
    private void initialize () {
        popupMenu = new JPopupMenu();
        copyMenuItem = new JMenuItem("Copy");
        popupMenu.add(copyMenuItem);
        copyMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e1) {
              copyActionPerformed();
            }
        });

        pasteMenuItem = new JMenuItem("Paste");
        popupMenu.add(pasteMenuItem);
        pasteMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e1) {
                pasteActionPerformed();
            }
        });

        // Both press and release are checked because platforms differ in which of the two is the
        // popup trigger.
        this.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                showPopup(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                mouseReleasedActionHandler(evt);
            }
        });
    }

 
    public void setIsCopyActive (boolean isCopyActive) {
        this.isCopyActive = isCopyActive;
        if (isCopyActive) {
            pasteMenuItem.setEnabled(true);
        }
        else {
            pasteMenuItem.setEnabled(true);
        }
    }

    public void setReference (WeakReference<CopyPasteExcelAdapter2> ref) {
        adapterReference = ref;
    }

    private void mouseReleasedActionHandler(MouseEvent evt) {
        showPopup(evt);
    }

    /**
     * Runs on mouse press and release; the menu opens when that event is the platform's popup trigger.
     */
    protected void showPopup (MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }

    /**
     * Does nothing when no adapter has been registered through setReference.
     */
    public void  copyActionPerformed() {
        if (adapterReference != null) {
            adapterReference.get().copyHandler();
        }
    }

    /**
     * Does nothing when no adapter has been registered through setReference.
     */
    public void pasteActionPerformed() {
        if (adapterReference != null) {
            adapterReference.get().pasteHandler();
        }
    }

    private static final Logger LOG = Logger.getLogger(CopyPasteTable.class.getName());
    private final static Logger LOGGER = Logger.getLogger(CopyPasteTable.class.getName());

}
