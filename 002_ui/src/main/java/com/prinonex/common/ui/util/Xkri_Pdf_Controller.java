/*
 * Customises ICEpdf's SwingController for a viewer. It installs its own search controller and
 * hides the print, save-as and text and highlight annotation controls as they are passed to their
 * setters.
 */
package com.prinonex.common.ui.util;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;

import org.icepdf.core.search.DocumentSearchController;
import org.icepdf.ri.common.SwingController;

public class Xkri_Pdf_Controller extends SwingController {

    private DocumentSearchController documentSearchController;

    public Xkri_Pdf_Controller() {
        this(null);
    }

    /**
     * The search controller is built here, after super, and receives this controller. The override
     * below returns it in place of the base one.
     */
    public Xkri_Pdf_Controller(ResourceBundle messageBundle) {
        super(messageBundle);
        documentSearchController = new XKria_DocumentSearchController(this);
    }

    @Override
    public DocumentSearchController getDocumentSearchController() {
        return documentSearchController;
    }

    @Override
    public void setPrintButton(javax.swing.JButton btn) {
        // Each of these setters passes the control to super first, so the base class still
        // receives it. It then only hides the control rather than removing it.
        super.setPrintButton(btn);
        btn.setVisible(false);
    }

    @Override
    public void setSaveAsFileButton(javax.swing.JButton btn) {
        super.setSaveAsFileButton(btn);
        btn.setVisible(false);
    }

    @Override
    public void setSaveAsFileMenuItem(javax.swing.JMenuItem menuItem) {
        super.setSaveAsFileMenuItem(menuItem);
        menuItem.setVisible(false);
    }

    @Override
    public void setTextAnnotationUtilityToolButton(JToggleButton btn) {
        super.setTextAnnotationUtilityToolButton(btn);
        btn.setVisible(false);
    }

    @Override
    public void setTextAnnotationToolButton(JToggleButton btn) {
        super.setTextAnnotationToolButton(btn);
        btn.setVisible(false);
    }

    @Override
    public void setHighlightAnnotationToolButton(JToggleButton btn) {
        super.setHighlightAnnotationToolButton(btn);
        btn.setVisible(false);
    }

    @Override
    public void setHighlightAnnotationUtilityToolButton(JToggleButton btn) {
        super.setHighlightAnnotationUtilityToolButton(btn);
        btn.setVisible(false);
    }

    @Override
    public void setZoomComboBox(JComboBox zoomComboBox, float[] zoomLevels) {
        // Fixes the combo at 75 by 24 pixels before passing it and the zoom levels on to the base
        // class.
        zoomComboBox.setPreferredSize(new Dimension(75, 24));
        super.setZoomComboBox(zoomComboBox, zoomLevels);
    }
}
