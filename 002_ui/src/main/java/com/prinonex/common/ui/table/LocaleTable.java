/*
 * Reads and writes table cells as numbers, handing locale parsing and formatting to
 * DecimalFormatManager so that calculations always see a plain double while the cell holds text in
 * the current locale.
 */
package com.prinonex.common.ui.table;

import com.prinonex.common.utils.DecimalFormatManager;

import javax.swing.JTable;

import org.openide.util.Exceptions;

public class LocaleTable extends JTable {
    /**
     * Returns NaN when the cell is null or when the conversion throws; the exception is only
     * printed through Exceptions.printStackTrace, so callers must test the result with
     * Double.isNaN.
     */
    public double getDoubleValueInEnUS(int row,int column){        
        Object valueAt= this.getValueAt(row, column);
        double doubleValueInEnUSLocale=Double.NaN;
            if(valueAt!=null){
                try {
                    doubleValueInEnUSLocale = DecimalFormatManager.getDoubleValueForCalculation(valueAt);
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
                }
        return doubleValueInEnUSLocale;
    }
    public void setDoubleValueForDisplay(Object valueInEnUSLocale,int row,int column){
        double doubleValue = DecimalFormatManager.getDoubleValueInEnUSLocale(valueInEnUSLocale);
        String displayValue="";
        // A NaN result clears the cell to an empty string, so the text "NaN" is never shown.
        if(!Double.isNaN(doubleValue)){            
            displayValue = DecimalFormatManager.getValueForDisplayInCurrentLocale(doubleValue);
        }
        this.setValueAt(displayValue, row, column);
    }
}
