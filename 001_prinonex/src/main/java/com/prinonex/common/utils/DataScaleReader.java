/*
 * Writes and reads data-scale settings keyed by unit category and unit. readUnitsFromSystem writes
 * DataScale.properties in the working directory, with one empty "<category>.<unit>.unit.option"
 * entry for each unit option of each category. The category part is trimmed, lowercased and has
 * spaces replaced by underscores. getRangeForPlot reads the com/prinonex/common/utils/DataScale
 * bundle using the same key format and splits its comma-separated value.
 * getMinMaxEMW_GradientValues turns a pressure-depth series into equivalent mud weight or pressure
 * gradient values and returns their range in the caller's unit.
 */
package com.prinonex.common.utils;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PressureUpdatable;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.openide.util.Exceptions;

public class DataScaleReader {

    /**
     * Set by readUnitsFromSystem and read by getDisplayUnitOptions, so that method depends on
     * readUnitsFromSystem having run first.
     */
    private static List<UnitCategory> displayUnitCategories;
    /**
     * Reloaded on every getRangeForPlot call.
     */
    private static ResourceBundle possibleRange;
    private static ResourceBundle rb;

    /**
     * Categories with no unit options are left out. Example: a category "Pore Pressure" with
     * options psi and bar yields pore_pressure.psi.unit.option and pore_pressure.bar.unit.option,
     * both with empty values.
     */
    public static void readUnitsFromSystem(List<UnitCategory> displayUnitCategories) throws URISyntaxException, FileNotFoundException, IOException {

        File f = new File(System.getProperty("user.dir"), "DataScale.properties");
		if(f.exists()){
			System.out.println("Is Present " +f.getAbsolutePath());
		}
		try {
			f.createNewFile();
		} catch (IOException ex) {
			Exceptions.printStackTrace(ex);
		}
        DataScaleReader.displayUnitCategories = displayUnitCategories;

        Properties p = new Properties();
        // Opening with append=false empties any earlier file before the per-category appends
        // below.
        p.store(new FileOutputStream(f, false), "");
         
        System.out.println("Start of the prolerty file.");
        for (int i = 0; i < displayUnitCategories.size(); i++) {
            // Cleared for each category so each appended block holds only that category's keys,
            // headed by the category name as a comment.
            p.clear();
            UnitCategory uc = displayUnitCategories.get(i);
            String category = uc.getCategoryName();
            category = category.trim().toLowerCase();
            category = category.replaceAll(" ", "_");
            uc.getUnitString();

            String[] possibleUnits = getDisplayUnitOptions(i);
            if (possibleUnits != null) {
                String units = "";

                System.out.println("******* " + category + " *********");
                for (int j = 0; j < possibleUnits.length; j++) {
                    units = possibleUnits[j];

                    System.out.println(category + "." + units + ".unit.option=");
                    p.setProperty(category + "." + units + ".unit.option", "");
                }
                try {
                    p.store(new FileOutputStream(f, true), category);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }

        }
    }

    /**
     * Appends the given properties, under a "Data Scale" comment, to the DataScale resource found
     * through the class loader and opened as a file.
     */
    private static void updateResourceFile(Properties p) throws URISyntaxException, FileNotFoundException, IOException {
        URL resource = DataScaleReader.class.getClassLoader().getResource("com/prinonex/common/utils/DataScale");
        if (resource != null) {
            File f = new File(resource.toURI());
            if (f != null) {
                p.store(new FileOutputStream(f, true), "Data Scale");
            }
        }
    }

    /**
     * First looks up "<key>.options" in UOMRegistry for the category at the given index. If that
     * yields nothing, it takes the unit options of the first registry category whose unit class
     * matches, ignoring case, and that has a UOM. Returns null when neither source gives options.
     */
    private static String[] getDisplayUnitOptions(int row) {

        List<UnitCategory> categories = UOMRegistry.getUnitCategories();

        UnitCategory uc = displayUnitCategories.get(row);
        String key = uc.getKey();

        String optionsKey = key + ".options";
        String[] options = UOMRegistry.getPossibleUnitOptions(optionsKey);

        if (options == null) {
            String unitClass = uc.getUnitClass();

            for (int i = 0; i < categories.size(); i++) {
                UnitCategory uc1 = categories.get(i);
                options = UOMRegistry.getPossibleUnitOptions(optionsKey);

                if (uc1.getUnitClass().equalsIgnoreCase(unitClass)) {


                    UOM uom = uc1.getUom();


                    if (uom != null) {
                        ArrayList<String> list = uom.getUnitOptions();

                        options = new String[list.size()];
                        list.toArray(options);

                        return options;
                    }
                }

            }
        }
        return options;
    }

    /**
     * Builds the same key format that readUnitsFromSystem writes. Example: category " Pore
     * Pressure" with unit "psi" gives "pore_pressure.psi.unit.option", and a value of "0,10000"
     * returns {"0","10000"}. Returns null when the key is absent.
     */
    public static String[] getRangeForPlot(String category, String unit) {
        possibleRange = ResourceBundle.getBundle("com/prinonex/common/utils/DataScale");
        String key = category.trim();
        key = key.toLowerCase().replaceAll(" ", "_");
        key += "." + unit + ".unit.option";
        String[] options = null;
        if (possibleRange != null) {
            if (possibleRange.containsKey(key)) {
                String val = possibleRange.getString(key);
                if (val != null) {
                    options = val.split(",");
                }
            }
        }
        return options;
    }

    // Rendering type 1: equivalent mud weight, 2: pressure gradient
    public static double[] getMinMaxEMW_GradientValues(PressureUpdatable pressureRenderer, DataSeries ds, String currentXUnit) {
        // One derived value per series item, where X is pressure and Y is depth in the series'
        // current units.
        double arrayEMWKgm3[] = new double[ds.getItemCount()];
        // The ratios default to 1, so a series without units or without a current symbol is
        // treated as already being in Pa and m. Example: X in kPa gives a pressRatio of 1000.
        double pressRatio = 1;
        double depthRatio = 1;
        double [] minMaxConverted = new double[2]; 
        if (ds.getXunits() != null && ds.getXunits().getCurrentUnitSymbol() != null) {
          pressRatio = ds.getXunits().convert(1, ds.getXunits().getCurrentUnitSymbol(), "Pa");
        }
        if (ds.getYunits() != null && ds.getYunits().getCurrentUnitSymbol() != null) {
            depthRatio = ds.getYunits().convert(1, ds.getYunits().getCurrentUnitSymbol(), "m");
        }

        // A rendering type other than 1 or 2 leaves every derived value at 0 and returns {0, 0}.
        int renderType = pressureRenderer.getRenderingType();        
        for (int k = 0; k < ds.getItemCount(); k++) {
            double pressPascal = ds.getX(k).doubleValue()*pressRatio;
            double depthMeter = ds.getY(k).doubleValue()*depthRatio;
            if (renderType == 1) { 
             arrayEMWKgm3[k] = pressureRenderer.getEMWKgm3FromPressure(pressPascal, depthMeter);
            }
            else if (renderType == 2) {
              arrayEMWKgm3[k] = pressureRenderer.getPressGradientPa_m(pressPascal, depthMeter);
            }
            
        }
        double [] minmaxArray = _getMinMaxFromArray(arrayEMWKgm3);
        // Without X units, a new "pressure" UOM from the registry does the conversion from kg/m3
        // or Pa/m to currentXUnit.
        UOM xunits = ds.getXunits() != null ? ds.getXunits() : UOMRegistry.createUOM("pressure");
        if (renderType == 1) {
         minMaxConverted[0] = xunits.convert(minmaxArray[0], "kg/m3",currentXUnit);
         minMaxConverted[1] = xunits.convert(minmaxArray[1], "kg/m3",currentXUnit);
        } else if (renderType == 2) {
          minMaxConverted[0] = xunits.convert(minmaxArray[0], "Pa/m",currentXUnit);
          minMaxConverted[1] = xunits.convert(minmaxArray[1], "Pa/m",currentXUnit);
        }
        return minMaxConverted;
    }

    /**
     * NaN values are skipped, and min and max both start from the first non-NaN value. Returns
     * {NaN, NaN} when the array is empty or every value is NaN.
     */
    private static double[] _getMinMaxFromArray(double[] array) {
        double min = Double.NaN;
        double max = Double.NaN;
        for (int i = 0; i < array.length; i++) {
            if (!Double.isNaN(array[i])) {
                if (Double.isNaN(min)) {
                    min = max = array[i];
                } else {
                    if (array[i] < min) {
                        min = array[i];
                    }
                    if (array[i] > max) {
                        max = array[i];
                    }
                }
            }

        }
        return new double[]{min, max};
    }
}
