/*
 * Edits a well's layers as rows of a four-column table: index, top MD, bottom MD and a packed RGB
 * color. The constructor fills the table from well.getLayerList(). refreshLayers writes the table
 * back by clearing that same list and rebuilding a Layer from each complete row. It runs when the
 * preview button is pressed, when an MD cell editor loses focus inside a visible dialog, and after
 * the color chooser is used. Subclasses can supply their own Layer type through createNewLayer.
 */
package com.prinonex.common.ui.panels;

import com.prinonex.common.ui.util.PrinonexCommonUtilities;
import com.prinonex.dataorg.Layer;
import com.prinonex.dataorg.Well;
import com.prinonex.util.ColorTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.openide.util.NbBundle;

public class LayerDefinitionPanel extends javax.swing.JPanel {

    private Well well;
    private ColorTableCellRenderer colorcellrenderer;
    /**
     * Palette that addButtonActionPerformed takes colors from in turn; colorIndex wraps back to 0
     * after the last entry.
     */
    private Color[] randomColors;
    private int colorIndex = 0;

    /**
     * Creates new form LayerDefinitionPanel
     */
    public LayerDefinitionPanel(Well well) {
        // Order matters: initComponents must create layerTable before editors and renderers are
        // attached, and well must be set before initTable reads its layers.
        randomColors = PrinonexCommonUtilities.getInstance().getRandomColors();
        initComponents();
        this.well = well;

        // Column 3 holds the color as a decimal RGB int and gets its own renderer, plus an editor
        // that opens a color chooser instead of taking typed text.
        TableColumn col = layerTable.getColumnModel().getColumn(3);
        col.setCellEditor(new MyCellColorEditor());
        colorcellrenderer = new ColorTableCellRenderer();
        col.setCellRenderer(colorcellrenderer);
        initCellEditor();
        initTable();
    }

    private void initCellEditor() {
        // Only the top and bottom MD columns get the focus-refreshing editor; column 0 keeps the
        // default editor.
        int[] cols = new int[]{1, 2};
        for (int i = 0; i < cols.length; i++) {
            TableColumn col = layerTable.getColumnModel().getColumn(cols[i]);
            col.setCellEditor(new MyCellEditor());
        }
    }

    /**
     * Editor for the color column. A mouse press in its text field ends editing, opens the chooser
     * and then rebuilds the well's layers.
     */
    private class MyCellColorEditor extends DefaultCellEditor {

        MyCellColorEditor() {
            super(new JTextField());
            _addMouseListener();
        }

        private void _addMouseListener() {
            getComponent().addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    // Editing stops first, so the cell is no longer held by the editor when the
                    // chooser writes the new color through setValueAt.
                    stopCellEditing();
                    showFillColorChooserDialog();
                    refreshLayers();
                }
            });
        }

        public void focusLost(FocusEvent e) {
            Component comp = (Component) e.getSource();
            JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(comp);
            if (dialog != null && dialog.isVisible()) {
                stopCellEditing();
                refreshLayers();
            }
        }
    }

    private class MyCellEditor extends DefaultCellEditor {

        MyCellEditor() {
            super(new JTextField());
            // On focus loss the edit is committed and the layers are rebuilt, but only while the
            // table sits in a visible dialog; the window ancestor is cast to JDialog, so the table
            // must live in one.
            super.getComponent().addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                    Component comp = (Component) e.getSource();
                    JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(comp);
                    if (dialog != null && dialog.isVisible()) {
                        stopCellEditing();
                        refreshLayers();
                    }
                }
            });
        }
    }

    private void showFillColorChooserDialog() {
        String title = "Select Layer Color";
        int selectedRow = layerTable.getSelectedRow();
        // Nothing happens without a selected row. The chooser starts at gray and returns null on
        // cancel, which leaves the cell unchanged.
        if (selectedRow != -1) {
            Color color = JColorChooser.showDialog(this, title, Color.gray);

            if (color != null) {
                int row = layerTable.getSelectedRow();
                // Color.getRGB packs alpha into the high byte, so opaque colors are negative;
                // opaque pure red, 0xFFFF0000, is stored as -65536.
                layerTable.setValueAt(color.getRGB(), row, 3);
            }
        }
    }

    private void initTable() {
        DefaultTableModel m = (DefaultTableModel) layerTable.getModel();
        List<Layer> formationList = well.getLayerList();
        int size = formationList.size();
        // One array is reused for every row, which works because addRow copies its values into a
        // new row vector.
        String[] str = new String[4];
        for (int i = 0; i < size; i++) {
            Layer layer = formationList.get(i);
            // The Layer column starts here as the 0-based position in the list.
            str[0] = Integer.toString(i);
            double top = layer.getStartMD();
            str[1] = Double.toString(top);
            double bottom = layer.getStopMD();
            str[2] = Double.toString(bottom);
            int color = layer.getColorRGB();
            // Stored as the decimal string of the packed RGB int, the same form refreshLayers
            // parses back with Integer.parseInt.
            str[3] = Integer.toString(color);
            m.addRow(str);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        layerTableScrollPane = new JScrollPane();
        layerTable = new JTable();
        jPanel1 = new JPanel();
        addButton = new JButton();
        removeButton = new JButton();
        previewButton = new JButton();

        setLayout(new BorderLayout());

        layerTable.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "Layer", "Top MD (ft)", "Bottom MD (ft)", "Color" }));
        layerTableScrollPane.setViewportView(layerTable);

        add(layerTableScrollPane, BorderLayout.CENTER);

        addButton.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/add_obj.gif"))); // NOI18N
        addButton.setText(NbBundle.getMessage(LayerDefinitionPanel.class, "LayerDefinitionPanel.addButton.text")); // NOI18N
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        jPanel1.add(addButton);

        removeButton.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/delete_obj.gif"))); // NOI18N
        removeButton.setText(NbBundle.getMessage(LayerDefinitionPanel.class, "LayerDefinitionPanel.removeButton.text")); // NOI18N
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });
        jPanel1.add(removeButton);

        previewButton.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/refresh.gif"))); // NOI18N
        previewButton.setText(NbBundle.getMessage(LayerDefinitionPanel.class, "LayerDefinitionPanel.previewButton.text")); // NOI18N
        previewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                previewButtonActionPerformed(evt);
            }
        });
        jPanel1.add(previewButton);

        add(jPanel1, BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed

        DefaultTableModel m = (DefaultTableModel) layerTable.getModel();
        // A new row gets the next palette color as a decimal RGB string; with a 3-color palette,
        // the fourth added row reuses the first color.
        String defaultcolor = Integer.toString(randomColors[this.colorIndex].getRGB());
        m.addRow(new String[]{"", "", "", defaultcolor});

        this.colorIndex++;
        if (this.colorIndex >= randomColors.length) {
            this.colorIndex = 0;
        }
        
        // After an add, every row is renumbered from 1; three rows read 1, 2, 3.
        int count = layerTable.getRowCount();
        int index = 0;
        for (int i = 0; i < count; i++) {
            index++;
            layerTable.setValueAt(index, i, 0);
        }

    }//GEN-LAST:event_addButtonActionPerformed

    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        int[] rows = layerTable.getSelectedRows();
        DefaultTableModel m = (DefaultTableModel) layerTable.getModel();

        if (rows != null) {
            // Rows are removed from the highest selected index down, because removing a lower row
            // first would shift the later indices; selecting rows 1 and 3 removes 3, then 1.
            for (int i = rows.length - 1; i >= 0; i--) {
                m.removeRow(rows[i]);
                m.fireTableRowsDeleted(rows[i], rows[i]);
            }
        }

        // The remaining rows are renumbered from 0, so after removing one of three rows the column
        // reads 0, 1. A removal does not rebuild the well's layers.
        int count = layerTable.getRowCount();
        for (int i = 0; i < count; i++) {
            layerTable.setValueAt(i, i, 0);
        }
    }//GEN-LAST:event_removeButtonActionPerformed

    private void previewButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_previewButtonActionPerformed
        refreshLayers();
    }//GEN-LAST:event_previewButtonActionPerformed

    /**
     * The well's own list is cleared and refilled in place, so anything holding that list sees the
     * table's current rows. Table edits reach the well only when this runs.
     */
    protected void refreshLayers() {
        List<Layer> layers = well.getLayerList();
        layers.clear();
        DefaultTableModel m = (DefaultTableModel) layerTable.getModel();
        int count = m.getRowCount();
        for (int i = 0; i < count; i++) {
            // A Layer is created for every row, but it is added only when both MD cells are
            // filled.
            Layer wellformation = createNewLayer();
            String str = m.getValueAt(i, 1).toString();
            // A freshly added row has empty MD cells; it becomes a layer once both are filled.
            if (str.isEmpty() || m.getValueAt(i, 2).toString().isEmpty()) {
                continue;
            }
            // Depths are parsed as floats. A non-numeric MD cell makes parseFloat throw
            // NumberFormatException after the list has already been cleared.
            wellformation.setStartMD(Float.parseFloat(str));
            str = m.getValueAt(i, 2).toString();
            wellformation.setStopMD(Float.parseFloat(str));
            str = m.getValueAt(i, 3).toString();
            // The cell holds a String for loaded or added rows and an Integer after the chooser,
            // and toString lets both parse the same way.
            int rgb = Integer.parseInt(str);
            wellformation.setColorRGB(rgb);
            layers.add(wellformation);
        }

    }

    /**
     * Hook for subclasses to return their own Layer type; refreshLayers calls it once per table
     * row.
     */
    protected Layer createNewLayer() {
        return new Layer();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JPanel jPanel1;
    /**
     * Its model is a DefaultTableModel, so every cell can be edited, including the Layer index
     * column.
     */
    private JTable layerTable;
    private JScrollPane layerTableScrollPane;
    private JButton previewButton;
    private JButton removeButton;
    // End of variables declaration//GEN-END:variables
    private static final Logger LOG = Logger.getLogger(LayerDefinitionPanel.class.getName());
}
