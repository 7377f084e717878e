package com.prinonex.common.ui.util;

import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.search.DocumentSearchControllerImpl;

/**
 * Search controller of Xkri_Pdf_Controller: searches and highlights the text of the document open
 * in that controller.
 */
public class XKria_DocumentSearchController extends DocumentSearchControllerImpl {

    public XKria_DocumentSearchController(SwingController controller) {
        super(controller);
    }
}
