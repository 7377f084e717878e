/*
 * Editable string table whose columns are set by createDataTable, with buttons that append blank
 * rows or delete the selected ones. Every model change is serialized by extractTableData into a
 * JSON-like text and passed to a registered CallBack. restoreTableData parses that text back into
 * rows and cells. createDataTable must run before rows are added, removed or restored, since those
 * use dataTable.
 */
package com.prinonex.common.ui.panels;

import com.prinonex.interfaces.CallBack;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * A Generic panel that displays the data in a table cells can be added and
 * removed.
 */
public class DynamicTablePanel extends JPanel {

    /**
     * Creates new form DynamicTablePanel
     */
    public DynamicTablePanel() {
        initComponents();
    }

    // Creates an editable table with the given column headers and shows it in the panel
    public JTable createDataTable(String[] columns) {

        JTable dataTable = new JTable();
        dataTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        System.out.println("Table prefered Size=" + dataTable.getPreferredSize());
        // Every column reports String and every cell is editable, so restored and typed values are
        // both plain text.
        dataTable.setModel(new DefaultTableModel(new Object[][]{}, columns) {
            public Class getColumnClass(int columnIndex) {
                return String.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return true;
            }
        }
        );
        tableScrollPane.setViewportView(dataTable);

        if (dataTable.getColumnModel().getColumnCount() > 0) {
            for (int i = 0; i < dataTable.getColumnModel().getColumnCount(); i++) {
                dataTable.getColumnModel().getColumn(i).setHeaderValue(columns[i]);
            }
        }
        ((DefaultTableCellRenderer) dataTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        tableScrollPane.setViewportView(dataTable);

        // Any insert, delete or edit serializes the whole table and hands it to the callback. So
        // restoreTableData and the row buttons each fire it once per change.
        dataTable.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                String data = extractTableData().toString();
                if (callback != null) {
                    callback.callBack(data);
                }
            }
        });
        
         // Stored for extractTableData, which writes these names into the columnNames field.
         columnNames = columns;
         this.dataTable = dataTable;
         this.dataTable.revalidate();
        // Sends the initial state (zero rows) right after creation, when a callback is already
        // registered.
        if(callback!=null) {            
            callback.callBack(extractTableData());
        }
        return dataTable;
    }

    /**
     * Produces text like
     * {rows:1,columns:2,columnNames:"A,B",data:[{row:0,column:0,value:""},{row:0,column:1,value:""}]}.
     * Keys are unquoted and values are quoted with JSONObject.quote. Returns an empty string
     * before createDataTable has run.
     */
    public String extractTableData() {
        String data = "";
        String cellData = "";
        if (dataTable == null) {
            return "";
        }
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        int rows = model.getRowCount();
        int columns = model.getColumnCount();
        data = "{rows:" + rows + ",columns:" + columns + ",columnNames:\"" + StringUtils.join(columnNames, ',') + "\",data:[";
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                cellData = cellData + "{row:" + i + ",column:" + j + ",value:" + JSONObject.quote(String.valueOf(model.getValueAt(i, j))) + "},";
            }
        }
        // Drops the trailing comma after the last cell. With zero rows or columns the data array
        // stays empty.
        if (cellData.length() > 0) {
            cellData = cellData.substring(0, cellData.length() - 1);
        }
        data = data + cellData + "]}";
        return data;
    }

    public void registerCallback(CallBack callback) {
        this.callback = callback;
        
        
    }

    /**
     * Expects the format written by extractTableData. It appends the stored row count of blank
     * rows after any existing rows, then writes cells by their stored row and column. Only the
     * columnNames field is replaced; the table header keeps its names.
     */
    public void restoreTableData(String tableData) {
        JSONObject jsonTableData = new JSONObject(tableData);
        JSONArray cells = jsonTableData.getJSONArray("data");

        int rows = Integer.parseInt(jsonTableData.get("rows").toString());
        int columns = Integer.parseInt(jsonTableData.get("columns").toString());
        String columnNames = jsonTableData.get("columnNames").toString();
        this.columnNames = columnNames.split(",");
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();        

        for (int i = 0; i < rows; i++) {
            _addTableRow();
        }

        for (int i = 0; i < cells.length(); i++) {
            JSONObject cell = cells.getJSONObject(i);
            int row = Integer.parseInt(cell.get("row").toString());
            int column = Integer.parseInt(cell.get("column").toString());
            String value = cell.get("value").toString();
            model.setValueAt(value, row, column);
        }

    }
    private JTable dataTable;
    private String[] columnNames;
    private CallBack callback;

    private JButton addRowButton;
    private JPanel buttonPanel;

    private JButton removeRowButton;

    private JScrollPane tableScrollPane;

    private void initComponents() {

        buttonPanel = new JPanel();
        addRowButton = new JButton();
        removeRowButton = new JButton();
        tableScrollPane = new JScrollPane();

        setMinimumSize(new Dimension(0, 0));
        setPreferredSize(new Dimension(250, 200));
        setLayout(new BorderLayout());

        buttonPanel.setMinimumSize(new Dimension(0, 0));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        addRowButton.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/icons/add_obj.gif")));
        Mnemonics.setLocalizedText(addRowButton, NbBundle.getMessage(DynamicTablePanel.class, "DynamicTablePanel.addRowButton.text"));
        addRowButton.setToolTipText(NbBundle.getMessage(DynamicTablePanel.class, "DynamicTablePanel.addRowButton.toolTipText"));
        addRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addRowButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(addRowButton);

        removeRowButton.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/icons/delete_obj.gif")));
        Mnemonics.setLocalizedText(removeRowButton, NbBundle.getMessage(DynamicTablePanel.class, "DynamicTablePanel.removeRowButton.text"));
        removeRowButton.setToolTipText(NbBundle.getMessage(DynamicTablePanel.class, "DynamicTablePanel.removeRowButton.toolTipText"));
        removeRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeRowButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(removeRowButton);

        add(buttonPanel, BorderLayout.NORTH);

        tableScrollPane.setMinimumSize(new Dimension(0, 0));
        add(tableScrollPane, BorderLayout.CENTER);

    }

    private void addRowButtonActionPerformed(ActionEvent evt) {
        _addTableRow();
    }

    /**
     * The new row has one empty string per column of the current table.
     */
    private void _addTableRow() {
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        Vector data = new Vector();
        if (dataTable.getColumnModel().getColumnCount() > 0) {
            for (int i = 0; i < dataTable.getColumnModel().getColumnCount(); i++) {
                data.add("");
            }
        }
        model.addRow(data);

    }

    private void removeRowButtonActionPerformed(ActionEvent evt) {
        DefaultTableModel model = (DefaultTableModel) dataTable.getModel();
        int[] rows = dataTable.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            // Selected indices come in ascending order, and each removal shifts later rows up by
            // one, hence the minus i. For example, selection {2, 5} removes row 2, then row 4
            // (formerly 5).
            model.removeRow(rows[i] - i);
        }
    }

}
