/*
 * Writes each real-time XY series to its own text file, named by the series key: a header line
 * followed by one comma-separated line per data item. The two overloads produce the same content.
 * One resolves the name against the working directory, and the other first creates the given
 * folder and writes inside it.
 */
package com.prinonex.common.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.jfree.data.xy.XYSeries;

public class RealTimeTextWriter {          
    
    public static void dumpDataToText(String depthUnit,XYSeries[] realTimeXYSeries){

            for (int i = 0; i < realTimeXYSeries.length; i++) {
                // Any exception is swallowed, so a series that fails is skipped and the loop goes
                // on with the rest.
                try {
                    //we have to write to text file for each series
                    String filename = realTimeXYSeries[i].getKey().toString();
                    // A relative name, so the file lands in the working directory and any existing
                    // file of that name is overwritten.
                    BufferedWriter out = new BufferedWriter(new FileWriter(filename));

                    String x = "MD(" + depthUnit + ")";
                    Object y = realTimeXYSeries[i].getKey();

                    String header = x + "," + y;
                    out.write(header);
                    out.newLine();

                    int max = realTimeXYSeries[i].getItemCount();

                    for (int j = 0; j < max; j++) {

                        float xi = realTimeXYSeries[i].getX(j).floatValue();
                        float yi = realTimeXYSeries[i].getY(j).floatValue();

                        // Each line holds the item's y value and then its x value as float text;
                        // narrowing to float keeps about seven significant digits, e.g.
                        // 1234.5678901 prints "1234.5679".
                        String sx = ((Float) yi).toString();
                        String sy = ((Float) xi).toString();

                        String line = sx + "," + sy;

                        out.write(line);
                        // Every line, the last one included, ends with a newline.
                        if (j < max) {
                            out.newLine();
                        }
                    }

                    out.flush();
                    out.close();
                } catch (Exception ex) {
                }
            }
    }
    
    /**
     * Same output as the overload above, but placed under rtLogFolder.
     */
    public static void dumpDataToText(File rtLogFolder,String depthUnit,XYSeries[] realTimeXYSeries){
    
        for (int i = 0; i < realTimeXYSeries.length; i++) {
                try {
                    String filename = realTimeXYSeries[i].getKey().toString();//name of the series          
                    // Creates the folder and any missing parents; if that fails it throws, and the
                    // catch skips this series.
                    FileUtils.forceMkdir(rtLogFolder);         
                    File rtLogFile = new File(rtLogFolder,filename);              
                    BufferedWriter out = new BufferedWriter(new FileWriter(rtLogFile));

                    String x = "MD("+depthUnit+")";
                    Object y = realTimeXYSeries[i].getKey();

                    String header = x+","+ y;
                    out.write(header);
                    out.newLine();

                    int max = realTimeXYSeries[i].getItemCount();

                    for (int j = 0; j < max; j++) {

                        float xi = realTimeXYSeries[i].getX(j).floatValue();
                        float yi = realTimeXYSeries[i].getY(j).floatValue();

                        String sx = ((Float)yi).toString();
                        String sy = ((Float)xi).toString();

                        String line = sx+"," + sy;

                        out.write(line);
                        
                        if(j<max){
                          out.newLine();
                        }
                        
                        
                    }

                    out.flush();
                    out.close();
                } catch (Exception ex) {
                }

            }
    }
    
    private static final Logger LOG = Logger.getLogger(RealTimeTextWriter.class.getName());

    private static final Logger LOGGER = Logger.getLogger(RealTimeTextWriter.class.getName());
    
}
