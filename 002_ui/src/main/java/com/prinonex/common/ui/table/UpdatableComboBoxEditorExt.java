/*
 * Object-typed variant of the combo box cell editor: items of any type can be swapped in or
 * appended after construction through the underlying JComboBox.
 */
package com.prinonex.common.ui.table;

import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class UpdatableComboBoxEditorExt
        extends DefaultCellEditor {

    public UpdatableComboBoxEditorExt(Object[] items) {
        super(new JComboBox(items));
    }

    public void updateValues(Object[] items) {
        JComboBox cb = (JComboBox) getComponent();
        // Old items are dropped, so the combo box then shows only the new array.
        cb.removeAllItems();
        for (Object item : items) {
            cb.addItem(item);
        }
    }

    /**
     * Adds to the existing items; entries already present are not checked, so duplicates are kept.
     */
    public void updateValue(Object[] items) {
        JComboBox cb = (JComboBox) getComponent();
        for (Object item : items) {
            cb.addItem(item);
        }
    }
    private static final Logger LOG = Logger.getLogger(UpdatableComboBoxEditorExt.class.getName());
}
