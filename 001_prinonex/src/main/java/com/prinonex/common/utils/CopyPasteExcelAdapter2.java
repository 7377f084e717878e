/*
 * Adds spreadsheet-style copy and paste to a CopyPasteTable, with tab-separated columns and
 * newline-separated rows on the system clipboard. The constructor binds Ctrl+C and Ctrl+V on the
 * table to actionPerformed. It also hands the table a weak reference to itself, so the table's
 * popup-menu items can reach copyHandler and pasteHandler. Copy accepts only a single rectangular
 * block. Paste starts at the first selected cell, grows the table model with empty rows as needed
 * and drops columns past the last one. Both steps update the table's copy-active flag.
 */
package com.prinonex.common.utils;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.ref.WeakReference;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 *  Adapter that makes Excel-style copy and paste available in a JTable.
 */
public class CopyPasteExcelAdapter2 implements ActionListener
 {
        protected String rowstring,value;
        /**
         * System clipboard, fetched again on every copy and read by paste.
         */
        protected Clipboard system;
        /**
         * Last text placed on the clipboard, which also acts as its own clipboard owner.
         */
        protected StringSelection stsel;
        protected CopyPasteTable jTable1;


        /**
         * The bindings use WHEN_FOCUSED, so the keys work only while the table has keyboard focus.
         * The table holds the adapter only weakly, so the adapter stays reachable only while the
         * caller keeps its own reference to it.
         */
        public CopyPasteExcelAdapter2(CopyPasteTable myJTable) {

                KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK, false);  // Identify copy key stroke

                // Identify paste key stroke
                KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V,InputEvent.CTRL_MASK, false);

               jTable1 = myJTable;

                // Register the Copy KeyStroke
                jTable1.registerKeyboardAction(this,"Copy",copy, JComponent.WHEN_FOCUSED);

                // Register the Paste KeyStroke
                jTable1.registerKeyboardAction(this,"Paste",paste, JComponent.WHEN_FOCUSED);
                system = Toolkit.getDefaultToolkit().getSystemClipboard();
                jTable1.setReference(new WeakReference<CopyPasteExcelAdapter2>(this));

        }


     public JTable getJTable() {
         return jTable1;
     }

     public void setJTable(CopyPasteTable jTable1) {
         this.jTable1 = jTable1;
     }

         @Override
        public void actionPerformed(ActionEvent e) {

            // Action commands are compared with the names given when the keystrokes were
            // registered.
            if (e.getActionCommand().compareTo("Copy") == 0) {
               // Whether or not the selection was accepted, nothing further happens for a Copy
               // command.
               if (copySelectedRegion()) {
                   return;
               }
            }
            if (e.getActionCommand().compareTo("Paste") == 0) {
                pasteHandler();
            }
        }

        /**
         * Entry point for the table's Copy popup item, with the same behaviour as Ctrl+C.
         */
        public void copyHandler() {
            if (copySelectedRegion()) {
                return;
            }
        }

        /**
         * Returns true when the selection was rejected, after showing an error dialog, and false
         * after the clipboard has been set.
         */
        protected boolean copySelectedRegion() throws HeadlessException {
            StringBuilder sbf = new StringBuilder();
            int numcols = jTable1.getSelectedColumnCount();
            int numrows = jTable1.getSelectedRowCount();

            int[] rowsselected = jTable1.getSelectedRows();
            int[] colsselected = jTable1.getSelectedColumns();

             // Only a single contiguous block of cells can be copied
             if (  rowsselected.length == 0 || colsselected.length == 0 || !((numrows-1)==rowsselected[rowsselected.length-1]-rowsselected[0] && numrows==rowsselected.length && ((numcols-1)==colsselected[colsselected.length-1]-colsselected[0] && numcols==colsselected.length))   ) {
                 JOptionPane.showMessageDialog(null, "Invalid Copy Selection", "Invalid Copy Selection", JOptionPane.ERROR_MESSAGE);
                 return true;
             }

             // Cells in a row are joined with tabs, and every row, the last included, ends with a
             // newline. Null cells become empty text. Example: a 2x2 block gives "a\tb\nc\td\n".
             for (int i = 0; i < numrows; i++) {
                 for (int j = 0; j < numcols; j++) {
                     Object cell = jTable1.getValueAt(rowsselected[i], colsselected[j]);
                     sbf.append(cell == null ? "" : cell);
                     if (j < numcols-1) {
                         sbf.append("\t");
                     }
                 }
                 sbf.append("\n");
             }
             stsel  = new StringSelection(sbf.toString());
             system = Toolkit.getDefaultToolkit().getSystemClipboard();
             system.setContents(stsel,stsel);
             // Tells the table that copied cells are waiting, before any paste.
             jTable1.setIsCopyActive(true);
            return false;
        }

        /**
         * Splitting on newlines means the trailing newline written by copySelectedRegion produces
         * no extra empty line. With no selection, the index lookup throws, and the paste is logged
         * and abandoned. Any failure partway leaves the cells already written in place.
         */
        public void pasteHandler() {
            try {
                int startRow = jTable1.getSelectedRows()[0];
                int startCol = jTable1.getSelectedColumns()[0];
                Transferable contents = system.getContents(this);
                String trstring = (String)(contents.getTransferData(DataFlavor.stringFlavor));
                String[] split = trstring.split("\n");
                // Rows are added before writing so every pasted line has a target row. Columns are
                // never added, so the bounds check below skips cells past the last column.
                // Example: pasting 4 lines from row 8 of a 10-row table adds 2 rows.
                addRows(startRow, split.length);
                for (int i = 0; i < split.length; i++) {
                    String[] split1 = split[i].split("\t");
                    for (int j = 0; j < split1.length; j++) {
                        if (startRow+i < jTable1.getRowCount() && startCol+j < jTable1.getColumnCount()) {
                            setValueAt(split1[j],startRow+i,startCol+j);
                        }
                    }
                }
                // Cleared only when the whole paste finishes without an exception.
                jTable1.setIsCopyActive(false);
            }
            catch(Exception ex) {
               Logger.getAnonymousLogger().severe(ex.getMessage());
            }

        }

        /**
         * Single write point for pasted cells, which subclasses can override to convert or check
         * values.
         */
        protected void setValueAt (Object value, int row, int column) {
            jTable1.setValueAt(value, row, column);
        }

        /**
         * Adds startRow + count - getRowCount() empty rows, and adds none when that is zero or
         * negative. The table model must be a DefaultTableModel: any other model makes the cast
         * throw, which pasteHandler catches.
         */
        protected void addRows (int startRow, int count) {
            int total = startRow + count; // rows needed
            int currentcount =  jTable1.getRowCount();
            int rowsToBeAdded = total - currentcount;
            DefaultTableModel tb =  (DefaultTableModel) jTable1.getModel();
            for (int i = 0; i < rowsToBeAdded; i++ ) {
                tb.addRow(new String[]{});
            }
        }

        private static final Logger LOG = Logger.getLogger(CopyPasteExcelAdapter2.class.getName());
        private final static Logger LOGGER = Logger.getLogger(CopyPasteExcelAdapter2.class.getName());
 }
