/*
 * Collects a unit category and a unit for each curve in a table and turns the choices into UOM
 * objects. A caller fills the rows with setInputCurveNames, shows the dialog, then reads
 * getSelectedUnits; reset empties it for reuse. The table model clears a row's unit whenever its
 * category changes, and the unit editor rebuilds its combo from the row's current category each
 * time editing starts, so the two columns stay consistent. The canceled flag starts true and only
 * the OK button sets it false; closing through the window frame leaves it as it was.
 */
package com.prinonex.unitsystem.ui;

import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Asks for the unit category and unit of each given curve. Columns: curve, unit in the file,
 * category, unit; the unit list follows the category chosen in the row.
 */
public class GenericUnitSelectionDialog extends JDialog {

    /**
     * Column indexes into the model: 0 is the curve name, 1 the file unit, 2 the category and 3
     * the unit.
     */
    private static final int CATEGORY = 2;
    private static final int UNIT = 3;
    private final DefaultTableModel model;
    private final JTable table;
    /**
     * While true, getSelectedUnits returns null.
     */
    private boolean canceled = true;

    public GenericUnitSelectionDialog(Frame parent, boolean modal) {
        super(parent, "Select Units", modal);
        model = new DefaultTableModel(new Object[]{"Curve", "File Unit", "Category", "Unit"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Only the category and unit columns can be edited; the curve name and file unit
                // stay read-only.
                return column >= CATEGORY;
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                // a new category empties the unit chosen for the old one
                if (column == CATEGORY && value != null && !value.equals(getValueAt(row, CATEGORY))) {
                    // The unit is cleared before the new category is stored, because the
                    // comparison above has to read the old category. For example, a row holding
                    // Length and m that is set to Density becomes Density with no unit. Setting
                    // the same category again, or null, keeps the unit.
                    super.setValueAt(null, row, UNIT);
                }
                super.setValueAt(value, row, column);
            }
        };
        table = new JTable(model);
        table.setRowHeight(22);

        JComboBox<String> categoryCombo = new JComboBox<>();
        // The category editor lists every registered category name, and these names are what
        // getUnitCategoryForName resolves later in this class.
        List<UnitCategory> categories = UOMRegistry.getUnitCategories();
        for (UnitCategory uc : categories) {
            categoryCombo.addItem(uc.getCategoryName());
        }
        table.getColumnModel().getColumn(CATEGORY).setCellEditor(new DefaultCellEditor(categoryCombo));

        final JComboBox<String> unitCombo = new JComboBox<>();
        // One unit combo is shared by all rows, so its model is replaced from the edited row's
        // category each time an editor opens. A row with no category, or a category with no units,
        // gets an empty list.
        table.getColumnModel().getColumn(UNIT).setCellEditor(new DefaultCellEditor(unitCombo) {
            @Override
            public Component getTableCellEditorComponent(JTable t, Object value, boolean isSelected, int row, int column) {
                Object category = t.getValueAt(row, CATEGORY);
                String[] units = category == null ? null
                        : UOMRegistry.getPossibleUnitsForCategory(UOMRegistry.getUnitCategoryForName(category.toString()));
                unitCombo.setModel(new DefaultComboBoxModel<>(units == null ? new String[0] : units));
                // The base editor then selects the cell's current value in the freshly built
                // model.
                return super.getTableCellEditorComponent(t, value, isSelected, row, column);
            }
        });

        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(false);
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(true);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter in the dialog acts as OK.
        getRootPane().setDefaultButton(okButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    private void close(boolean cancel) {
        // A cell that is still being edited is committed first, so its value reaches the model
        // before getSelectedUnits reads it. Cancel commits too, but the canceled flag then makes
        // the result null.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        canceled = cancel;
        // The dialog is hidden, not disposed, so a caller whose modal show has returned can still
        // read the rows.
        setVisible(false);
    }

    /** Empties the list; the dialog counts as canceled until OK is pressed. */
    public void reset() {
        // Unlike close, reset throws away an unfinished edit instead of committing it.
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        model.setRowCount(0);
        canceled = true;
    }

    public void setInputCurveNames(String[] curveNames, String[] fileUnits) {
        // Earlier rows are dropped. fileUnits may be null or shorter than curveNames, which leaves
        // the file unit empty: three names with one file unit give units only in row 0. Category
        // and unit start empty.
        model.setRowCount(0);
        for (int i = 0; i < curveNames.length; i++) {
            String fileUnit = fileUnits != null && i < fileUnits.length ? fileUnits[i] : null;
            model.addRow(new Object[]{curveNames[i], fileUnit, null, null});
        }
    }

    /**
     * One UOM per curve, in the order given, in the chosen unit and with the chosen category;
     * null where no category and unit were chosen. Null when the dialog was canceled.
     */
    public UOM[] getSelectedUnits() {
        if (canceled) {
            return null;
        }
        UOM[] units = new UOM[model.getRowCount()];
        for (int i = 0; i < units.length; i++) {
            Object category = model.getValueAt(i, CATEGORY);
            Object unit = model.getValueAt(i, UNIT);
            // A row gives a UOM only when its category name resolves and a unit was chosen.
            // createUnit builds the category's unit class, then the chosen symbol and the
            // category's registered name are set on it.
            UnitCategory uc = category == null ? null : UOMRegistry.getUnitCategoryForName(category.toString());
            if (uc != null && unit != null) {
                units[i] = UOMRegistry.createUnit(uc.getUnitClass());
                units[i].setCurrentUnitSymbol(unit.toString());
                units[i].setCategory(uc.getCategoryName());
            }
        }
        return units;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
