package com.prinonex.common.utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class represents a container for List of {@link UnitCategoryColorDescriptor}</br>
 * Instances of this class is used as model data for JAXB runtime to marshal or
 * unmarshal the same from / to XML
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PrinonexLogColorEncapsulater")
public class PrinonexLogColorEncapsulator {
    /**
     * Field access: JAXB reads and writes this list directly.
     */
    private List<UnitCategoryColorDescriptor> logColorSettings = new ArrayList<UnitCategoryColorDescriptor>();

    /**
     * Get the color configured for Unit Category
     *
     * @param uc Unit Category
     * @return configured color for the Unit Category, or null
     */
    public Color getColorForUC(String uc) {
        // The first descriptor whose category matches, ignoring case, wins. A match with a null or
        // empty list gives red; no match gives null.
        for (UnitCategoryColorDescriptor logColorSetting : logColorSettings) {
            if(logColorSetting.getUnitCategory().equalsIgnoreCase(uc)) {
               ArrayList<Integer> color = logColorSetting.getColorList();
               if(color != null && !color.isEmpty()) {
                // Entries are packed RGB ints, and the alpha byte is dropped: 0xFF0000 gives
                // opaque red.
                return new Color(color.get(0));
               } else {
                   return Color.red;
               }
            }
        }
return null;
    }

    /**
     * Returns null when no category matches or when i is at or beyond the list size.
     */
    public Color getColorForUCUsingIndex(String uc,int i) {
        for (UnitCategoryColorDescriptor logColorSetting : logColorSettings) {
            if(logColorSetting.getUnitCategory().equalsIgnoreCase(uc)) {
               ArrayList<Integer> color = logColorSetting.getColorList();
               if(color != null && color.size()>i) {
                return new Color(color.get(i));
               }
               return null;
            }
        }
        return null;
    }
    
    /**
     * Update the configured color of Unit Category
     *
     * @param uc Unit Category String
     * @param color instance of Color, or null
     */
    public void updateColorForUC(String uc, Color color) {
        // Null or blank categories and null colors are ignored. Matching ignores case, like
        // the getters. Only slot 0 of the first match is replaced, or filled when the list is
        // empty. Unknown categories are not added.
        if(uc != null && !uc.trim().isEmpty()  && color != null) {
            boolean updated = false;
        for (UnitCategoryColorDescriptor logColorSetting : logColorSettings) {
            ArrayList<Integer> colorList = logColorSetting.getColorList();
            if(logColorSetting.getUnitCategory().equalsIgnoreCase(uc)) {
                // Color already configured
                    if(colorList.isEmpty()) {
                        colorList.add(color.getRGB());
                    } else {
                        colorList.set(0, color.getRGB()); // Update
                    }
                   updated = true;
                   break;
            }
        }
        }
    }

    /**
     * @return the logColorSettings
     */
    public List<UnitCategoryColorDescriptor> getLogColorSettings() {
        return logColorSettings;
    }

    /**
     * @param logColorSettings the logColorSettings to set
     */
    public void setLogColorSettings(List<UnitCategoryColorDescriptor> logColorSettings) {
        // The given list is stored as it is, not copied.
        this.logColorSettings = logColorSettings;
    }
}
