/*
 * Reads a delimited text file, whose first row holds column names, into a map from each trimmed
 * name to a double array of that column, and writes such maps back out with opencsv. readData
 * first calls getRowCount, which reads the whole file once to size each array, then reads it again
 * to fill them. The two writeData overloads differ in how column order is chosen: from the map's
 * key set, or from a title array given by the caller, which also allows fixed-width number
 * formatting.
 */
package com.prinonex.common.utils;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.openide.util.Exceptions;

public class PrinonexColumnDataParser {
    
    
    /**
     * Reads every record into memory just to count it; the header row is included in the count.
     */
    public static int getRowCount(File file,char delimeter)throws FileNotFoundException, IOException{
    CSVReader reader = new CSVReader(new FileReader(file),'\t');
    List<String[]> readAll = reader.readAll();
    reader.close();
    int rowCount = readAll.size();
    
    return rowCount;
    }
    
    
   public static HashMap<String, double[]> readData(File file,char delimeter) {
    
        CSVReader reader = null;
        try {
            HashMap<String, double[]> map = new HashMap <String, double[]>(); 
            // E.g. a header plus 3 data rows gives 4, so each column array below gets 3 slots.
            int rowCount = getRowCount(file,delimeter);
            reader = new CSVReader(new FileReader(file),delimeter);
            String[] nextLine;
            int lineNum = 0;
            // For a file with no lines readNext returns null, and taking its length throws a
            // NullPointerException that is not caught here.
            String[] columnNames = reader.readNext();
            int dlen = columnNames.length;
        
            // one array per column, sized for all rows below the header
            List<double[]> doubleList = new ArrayList<double[]>();
            
            for(int k=0; k<dlen;k++){
            doubleList.add(new double[rowCount-1]);
            }
            
            // reading stops at the first empty line
            while ((nextLine = reader.readNext()) != null && nextLine.length != 0) {
                    // Cells past the header width are ignored; a short row leaves its missing
                    // columns at the array default 0.0.
                    for(int i =0; i<nextLine.length && i<dlen;i++){
                        // Blank or non-numeric cells become NaN, so one bad cell does not stop the
                        // read.
                        if(nextLine[i].trim().isEmpty()){
                            doubleList.get(i)[lineNum] = Double.NaN;
                        }else{
                            try{
                                doubleList.get(i)[lineNum] = Double.parseDouble(nextLine[i].trim());
                            }catch(NumberFormatException ex){
                                doubleList.get(i)[lineNum] = Double.NaN;
                            }
                        }
                    }
                lineNum = lineNum +1;
            }
            
            reader.close();
        
            for(int j=0;j<dlen;j++){
                // Names are trimmed; if two columns share a name, the later column replaces the
                // earlier one in the map.
                map.put(columnNames[j].trim(),doubleList.get(j)); 
            }
        
            return map;
        } catch (FileNotFoundException ex) {
            // On an I/O failure the stack trace is reported through the NetBeans Exceptions helper
            // and the method returns null.
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            IOUtils.closeQuietly(reader);
        }
        
        return null;

    }
    
    public static void writeData(File file,HashMap<String,double[]> dataMap,char delimeter,int rowCount)throws IOException{
        
        String eol = System.getProperty("line.separator");//line terminator written after each row
        // With NO_QUOTE_CHARACTER every value and title is written unquoted.
        CSVWriter writer = new CSVWriter(new FileWriter(file),delimeter,CSVWriter.NO_QUOTE_CHARACTER,eol);
        
        // HashMap keys come in no sorted order, but the same key set is walked for the header and
        // for every row, so values stay under their titles while the map is unchanged.
        Set<String> columnNames = dataMap.keySet();
        
        int columnCount = columnNames.size();
        String[] nextLine = new String[columnCount];
        
        int columnNum =0;                
        
        for(String columnName:columnNames){
            nextLine[columnNum] = columnName;
            columnNum++;
        }
        
        writer.writeNext(nextLine);
        
        // Each array needs at least rowCount entries; a shorter one throws
        // ArrayIndexOutOfBoundsException, which is not caught.
        for(int i = 0;i<rowCount;i++){
            columnNum= 0;//resetting the column number
            for(String key:columnNames){
                try{                
                    nextLine[columnNum] = Double.toString(dataMap.get(key)[i]);
                }catch(NumberFormatException ex){
                    nextLine[columnNum] = "NaN";
                }
                columnNum++;
            }
            writer.writeNext(nextLine);
        }     
        writer.close();              
    }
    
   public static void writeData(File file,HashMap<String,double[]> dataMap,String[] columnTitles,int rowCount, boolean enableFormat)throws IOException{
        // Pads to three integer digits and four decimals, e.g. 3.14159 prints "003.1416" and -2.5
        // prints "-002.5000".
        DecimalFormat df = new DecimalFormat("000.0000");
                
        String eol = System.getProperty("line.separator");//line terminator written after each row
        // Always tab-separated; columns follow the order of columnTitles, and each title must be a
        // key of dataMap.
        CSVWriter writer = new CSVWriter(new FileWriter(file),'\t',CSVWriter.NO_QUOTE_CHARACTER,eol);
        
        int columnCount = columnTitles.length;
        String[] nextLine = new String[columnCount];
        
        int columnNum =0;                
        for(int i =0;i<columnTitles.length;i++){
            nextLine[i] = columnTitles[i];
        }
        
        writer.writeNext(nextLine);
        
        for(int i = 0;i<rowCount;i++){
            for(int k=0;k<columnTitles.length;k++){
                try{                
                    if(enableFormat){
                        nextLine[k] = df.format(dataMap.get(columnTitles[k])[i]).toString();
                    }else{
                        nextLine[k] = Double.toString(dataMap.get(columnTitles[k])[i]);
                    }
                }catch(NumberFormatException ex){
                    nextLine[k] = "NaN";
                }
            }
            writer.writeNext(nextLine);
        }     
        writer.close();              
    }  
}
