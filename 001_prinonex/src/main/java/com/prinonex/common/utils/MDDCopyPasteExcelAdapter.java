/*
 * Extends the inherited paste so that a paste whose first selected row lies above startRow
 * (default 2) is written starting at startRow, leaving rows above it untouched. Pastes at or below
 * startRow go to the superclass handler. The redirected path splits the transferred text into
 * lines and tab-separated cells and starts at the first selected column.
 */
package com.prinonex.common.utils;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.logging.Logger;

public class MDDCopyPasteExcelAdapter extends CopyPasteExcelAdapter2
{
    private int startRow = 2;
    
    public MDDCopyPasteExcelAdapter(CopyPasteTable myJTable) {
        super(myJTable);
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
    
    @Override
    public void pasteHandler() {
        int[] selectedRows = jTable1.getSelectedRows();
        
        // With no selected rows beginRow stays 0, below the default startRow, so the redirected
        // path runs.
        int beginRow = 0;
        
        if(selectedRows.length > 0) {
            beginRow = selectedRows[0];
        }
        
        if(beginRow < startRow) {
            pasteFromStartRowHandler();
        }
        else {
            super.pasteHandler();
        }
    }
    
    private void pasteFromStartRowHandler() {
        try{
            int[] selectedColumns = jTable1.getSelectedColumns();
            int startCol = selectedColumns.length > 0 ? selectedColumns[0] : 0;
            String trstring= (String)(system.getContents(this).getTransferData(DataFlavor.stringFlavor));

            // String.split drops trailing empty strings, so a final newline adds no extra row.
            String[] split = trstring.split("\n");
            // Rows are added for the line count before any cell is written. The bounds check still
            // skips cells beyond the table's rows or columns: "a\tb\nc\td" at column 1 fills
            // (2,1), (2,2), (3,1) and (3,2).
            addRows(startRow, split.length);

            for(int i=0; i < split.length;i++){
                String[] split1 = split[i].split("\t");
                for(int j=0;j<split1.length;j++){   
                    if(startRow+i < jTable1.getRowCount() && startCol + j < jTable1.getColumnCount())
                        setValueAt(split1[j],startRow+i,startCol + j);
                }
            }
            // Runs only after a successful paste; a flavor or IO failure is logged and skips it.
            jTable1.setIsCopyActive(false);
        }catch(UnsupportedFlavorException ex){
            Logger.getAnonymousLogger().severe(ex.getMessage());
        }catch(IOException ex){
            Logger.getAnonymousLogger().severe(ex.getMessage());
        }
    } 
}
