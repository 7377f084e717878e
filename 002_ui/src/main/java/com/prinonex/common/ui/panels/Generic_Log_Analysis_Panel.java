package com.prinonex.common.ui.panels;

import java.awt.FlowLayout;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class Generic_Log_Analysis_Panel extends JPanel {

    /**
     * Creates new form Generic_Log_Analysis_Panel
     */
    public Generic_Log_Analysis_Panel() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Children line up from the left and wrap to a new row when the width runs out.
        setLayout(new FlowLayout(FlowLayout.LEFT));
    }

    private static final Logger LOG = Logger.getLogger(Generic_Log_Analysis_Panel.class.getName());
}
