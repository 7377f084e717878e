/*
 * Cell editor backed by a JComboBox whose String items can be replaced or extended after creation,
 * by casting the editor component back to its combo box.
 */
package com.prinonex.common.ui.table;

import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class UpdatableComboBoxEditor
        extends DefaultCellEditor {

    public UpdatableComboBoxEditor(String[] items) {
        super(new JComboBox(items));
    }

    public void updateValues(String[] items) {
        JComboBox cb = (JComboBox) getComponent();
        // Clearing first means the list afterwards holds exactly the given array, in order.
        cb.removeAllItems();
        for (String item : items) {
            cb.addItem(item);
        }
    }

    /**
     * Appends without clearing, so passing the same array twice lists every item twice.
     */
    public void updateValue(String[] items) {
        JComboBox cb = (JComboBox) getComponent();
        for (String item : items) {
            cb.addItem(item);
        }
    }
    private static final Logger LOG = Logger.getLogger(UpdatableComboBoxEditor.class.getName());
}
