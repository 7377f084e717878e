/*
 * Builds a DataScale.properties file in the working directory that lists, for each display unit
 * category, one empty "category.unit.unit.option" entry per unit that category can be shown in. It
 * also reads comma-separated ranges for keys of that same form from the DataScale resource bundle.
 * readUnitsFromSystem stores the category list in a static field that getDisplayUnitOptions
 * indexes into, so the list must be set before any option lookup.
 */
package com.prinonex.common.utils;

import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.openide.util.Exceptions;

public class ReadDefaultAxisUtility {
    private static List<UnitCategory> displayUnitCategories;
    private static ResourceBundle possibleRange;
    private static ResourceBundle rb;
        
        public static void readUnitsFromSystem(List<UnitCategory> displayUnitCategories) throws URISyntaxException, FileNotFoundException, IOException{
           
           File f = new File(System.getProperty("user.dir"),"DataScale.properties");
           if(f.exists())
           {
               System.out.println("Is Present "+ f.getAbsolutePath());
           }
           try {
               // Does nothing if the file already exists; the store below then empties it, because
               // it opens without append.
               f.createNewFile();
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
           
           // Must be set before getDisplayUnitOptions(i) runs in the loop, since that method reads
           // this list by index.
           ReadDefaultAxisUtility.displayUnitCategories = displayUnitCategories;
           Properties p= new Properties();
           // Writes only a header, replacing any earlier content before the category blocks are
           // appended.
           p.store(new FileOutputStream(f,false),"");
           System.out.println("Start of the prolerty file.");
           for (int i = 0; i < displayUnitCategories.size(); i++) {
               // Cleared for each category so each appended block holds only that category's keys.
               p.clear();
               UnitCategory uc = displayUnitCategories.get(i);
                String category;
                category = uc.getCategoryName();
                category = category.trim().toLowerCase();
                // E.g. " Flow Rate " becomes "flow_rate"; getRangeForPlot normalises names the
                // same way, so the keys match.
                category = category.replaceAll(" ", "_");
                uc.getUnitString();
           
            String[] possibleUnits = getDisplayUnitOptions(i);
            // Categories with no options found are skipped and get no block.
            if(possibleUnits!=null){
            String units = "";
             System.out.println("******* "+ category + " *********");
            for(int j=0;j<possibleUnits.length;j++) 
            {
               units = possibleUnits[j];
               
                          
               System.out.println(category + "." + units + ".unit.option="); 
               p.setProperty(category + "." + units + ".unit.option","");
            
            }
            
            // each category is appended as its own block
            try {                
                // Opened in append mode, so each category adds its own block under a comment
                // naming it.
                p.store(new FileOutputStream(f,true),category);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }

        }
        }
    }
    
    /**
     * Looks up "<key>.options" in the registry first. If that gives nothing, it returns the unit
     * options of the first registered category whose unit class matches, ignoring case, and that
     * has a unit of measure. Returns null when neither lookup finds anything.
     */
    private static String[] getDisplayUnitOptions(int row) {
            String[] options = null;
            List<UnitCategory> categories = UOMRegistry.getUnitCategories();
            
            UnitCategory uc = displayUnitCategories.get(row);
            String key = uc.getKey();
            String key2 = key+".options";
            options = UOMRegistry.getPossibleUnitOptions(key2);
            
            if(options==null){
                String unitClass = uc.getUnitClass();
                for(int i=0;i<categories.size();i++)
                {
                    uc = categories.get(i);
                    options = UOMRegistry.getPossibleUnitOptions(key2);
                    String uc_unitClass = uc.getUnitClass();
                    if(uc_unitClass.equalsIgnoreCase(unitClass))
                    {
                        UOM uom= uc.getUom();
                        if(uom!=null)
                        {
                            ArrayList<String> list= uom.getUnitOptions();
                            options = new String[list.size()];
                            list.toArray(options);
                            return options;
                        }
                    }

                }
            }
            return options;
    }
    
        public static String[] getRangeForPlot(String category, String unit){
            // Loaded on every call; getBundle throws MissingResourceException if no such bundle
            // exists.
            possibleRange = ResourceBundle.getBundle("com/prinonex/common/utils/DataScale");
            String key;
            key = category.trim();
            key = key.toLowerCase();
            key = key.replaceAll(" ", "_");
            key = key +"."+ unit + ".unit.option";
        
            String[] options = null;
            if(possibleRange!=null)
            {
                if(possibleRange.containsKey(key)){
                    String val = possibleRange.getString(key);
                    if(val!=null){
                        // E.g. "0,5000" gives {"0", "5000"}, and an empty value gives one empty
                        // string; a missing key returns null.
                        options = val.split(",");
                    }                
                }
            }
            
            return options;
          }
       
    
}
