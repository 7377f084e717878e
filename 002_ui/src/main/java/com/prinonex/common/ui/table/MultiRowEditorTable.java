package com.prinonex.common.ui.table;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.table.TableCellEditor;

/**
 * This class provide support for multiple editor on the table.
 *
 */
public class MultiRowEditorTable extends LocaleTable {
    //Data table which holds cell editors.
    private Hashtable<Integer, Hashtable> editorTable = new Hashtable<Integer, Hashtable>();

    /**
     * An editor registered for this exact cell wins; every other cell falls back to the table's
     * column or class editor.
     */
    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        if (editorTable.containsKey(row)) {
            Hashtable subTable = editorTable.get(row);
            if (subTable.containsKey(column)) {
                return (TableCellEditor) subTable.get(column);
            } else {
                return super.getCellEditor(row, column);
            }
        } else {
            return super.getCellEditor(row, column);
        }
    }

    /**
     * updates cell editors.
     *
     * @param index the index value.
     * @param editor the TableCellEditor instance.
     */
    public void updateEditor(int index, TableCellEditor editor) {
        // An index equal to the list size appends; a larger index makes add throw
        // IndexOutOfBoundsException.
        if (index < editors.size()) {
            editors.remove(index);
        }
        editors.add(index, editor);
    }

    /**
     * update cell editor at the given row and column.
     *
     * @param row row value.
     * @param column column value.
     * @param editor TableCellEditor instance.
     */
    public void updateEditor(int row, int column, TableCellEditor editor) {
        // The row's sub-table is created on first use, and a later call for the same cell replaces
        // the earlier editor.
        if (editorTable.containsKey(row)) {
            Hashtable subTable = editorTable.get(row);
            if (subTable.containsKey(column)) {
                subTable.remove(column);
            }
            // Hashtable rejects null values, so a null editor throws NullPointerException.
            subTable.put(column, editor);
        } else {
            Hashtable subTable = new Hashtable();
            subTable.put(column, editor);
            editorTable.put(row, subTable);
        }
    }

    /**
     * Drops every per-cell editor of the row; a row without any is left as is.
     */
    public void removeEditorsAtRow(int row) {
        if (editorTable.containsKey(row)) {
            editorTable.remove(row);
        }
    }

    private List editors = new ArrayList();
    private static final Logger LOG = Logger.getLogger(MultiRowEditorTable.class.getName());
}
