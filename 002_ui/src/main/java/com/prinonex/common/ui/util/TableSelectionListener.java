package com.prinonex.common.ui.util;

import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Routes a table's row and column selection events to two hooks that subclasses override. Here
 * both hooks do nothing.
 */
public class TableSelectionListener implements ListSelectionListener {

    private final static Logger LOG = Logger.getLogger(TableSelectionListener.class.getName());
    private final static Logger LOGGER = Logger.getLogger(TableSelectionListener.class.getName());
    private JTable table;

    // It is necessary to keep the table since it is not possible
    // to determine the table from the event's source
    public TableSelectionListener(JTable table) {
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // If cell selection is enabled, both row and column change events are fired
        if (e.getSource() == table.getSelectionModel() && table.getRowSelectionAllowed()) {
            // Row selection changed
            int first = e.getFirstIndex();
            int last = e.getLastIndex();
            // Both hooks run for either kind of change. A row change calls the column hook first,
            // and a column change calls the row hook first.
            columnSelectionChanged();
            rowSelectionChanged();
        } else if (e.getSource() == table.getColumnModel().getSelectionModel() && table.getColumnSelectionAllowed()) {
            // Column selection changed
            int first = e.getFirstIndex();
            int last = e.getLastIndex();
            rowSelectionChanged();
            columnSelectionChanged();
        }

        // Events fired while the selection is still adjusting reach the hooks too; nothing filters
        // them out.
        if (e.getValueIsAdjusting()) {
            // The mouse button has not yet been released
        }
    }

    protected void rowSelectionChanged() {
    }

    protected void columnSelectionChanged() {
    }
}
