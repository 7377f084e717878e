/*
 * Builds one row per distinct unit category found in a chart's datasets, each row holding a label
 * and a combo of selectable units. updateUI walks the plot's datasets once, at construction,
 * looking only at the first series of each collection. It records each row's category and combo in
 * two maps keyed by category name. A pressure renderer that allows it also gets a single
 * gradient-type combo; changing that combo relabels and refills the first pressure row. Callers
 * read the chosen units through getUnitMap and the chosen pressure mode through getGradientType.
 */
package com.prinonex.common.ui.panels;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PressureUpdatable;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;
import com.prinonex.unitsystem.util.PoscUnitsXMLParser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.VerticalLayout;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.posc.schemas.UnitDictionaryType;

/**
 * Little panel which populates unit combo box for all series in the chart
 * panel.
 */
public class ChangeSeriesUnitsPanel extends JPanel {
    
    /**
     * Category name to chosen unit symbol; getUnitMap refreshes it from the combos before
     * returning it.
     */
    HashMap<String, String> unitMap;
    /**
     * Category name to the combo of that row; the keys match unitMap's keys.
     */
    HashMap<String, JComboBox> unitComboMap;
    
    public ChangeSeriesUnitsPanel(ChartPanel cp) {
        initComponents();

        unitMap = new HashMap<String, String>();
        //used to keep the list of units combo box & category name aginst it.
        unitComboMap = new HashMap<String, JComboBox>();
        // Replaces the vertical layout set in initComponents with a 3x4 grid for the unit rows.
        jPanel1.setLayout(new GridLayout(3, 4, 10, 10));
        updateUI(cp);
    }
    
    private ChangeSeriesUnitsPanel() {
        
    }
    
    /**
     * Maps the gradient combo's text to the renderer rendering types used in updateUI: Absolute
     * Pressure 0, EMW 1, Pressure Gradient 2. Returns -1 when no gradient combo was built.
     */
    public int getGradientType() {
        
        int type = -1;
        if (gradientCombo != null) {
            String gradientType = gradientCombo.getSelectedItem().toString();
            if (gradientType.equalsIgnoreCase("Absolute Pressure")) {
                type = 0;
            } else if (gradientType.equalsIgnoreCase("EMW")) {
                type = 1;
            } else if (gradientType.equalsIgnoreCase("Pressure Gradient")) {
                type = 2;
            }
        }
        return type;
    }
    
    /**
     * Called from the gradient combo's listener with the row it was built in. It swaps that row's
     * unit list to the category of the chosen mode, for example EMW to "emw". It then re-keys both
     * maps from the old label text to the new category name, so getUnitMap reports the new
     * category.
     */
    private void _gradientComboActionPerformed(JComboBox gradCombo, JComboBox unitCombo, JLabel unitlabel) {
        
        if (gradCombo.getSelectedItem() != null) {
            String gradientType = gradCombo.getSelectedItem().toString();
            unitCombo.removeAllItems();

            String unitCategory = null;
            
            if (gradientType.equalsIgnoreCase("Absolute Pressure")) {
                unitCategory = "pressure";
                
            } else if (gradientType.equalsIgnoreCase("EMW")) {
                unitCategory = "emw";
            } else if (gradientType.equalsIgnoreCase("Pressure Gradient")) {
                unitCategory = "Pressure Gradient";
            }
            
            if (unitCategory != null) {
                
                UnitCategory uc = UOMRegistry.getUnitCategoryForName(unitCategory);
                
                String[] displayUnitOptions = getDisplayUnitOptions(uc);
                
                for (String string : displayUnitOptions) {
                    unitCombo.addItem(string);
                }
                
                // The row now stands for the new category, so the old category's entry goes.
                unitMap.remove(unitlabel.getText());
                unitComboMap.remove(unitlabel.getText());
                unitlabel.setText(uc.getCategoryName());
                // The first added option becomes the selection, since the combo was emptied before
                // refilling.
                unitMap.put(uc.getCategoryName(), unitCombo.getSelectedItem().toString());
                unitComboMap.put(uc.getCategoryName(), unitCombo);
                
            }
        }
    }
    /**
     * Created at most once per updateUI run: the first pressure renderer that allows gradient
     * change, and whose category is not ucs, gets it.
     */
    private JComboBox gradientCombo;
    
    /**
     * Only the first series of each XYSeriesCollection decides that dataset's row. Datasets of
     * other kinds, or whose first series is not a DataSeries, are skipped. A category already in
     * unitMap is skipped too, so two datasets in the same category share one row.
     */
    private void updateUI(ChartPanel cp) {
        
        XYPlot xyPlot = cp.getChart().getXYPlot();
        gradientCombo = null;
        for (int i = 0; i < xyPlot.getDatasetCount(); i++) {
            XYDataset dataset = xyPlot.getDataset(i);

            //check for Gap renderer
            XYItemRenderer renderer = xyPlot.getRenderer(i);
            MDTVDGapRenderer gapRenderer = null;
            if (renderer instanceof MDTVDGapRenderer) {
                gapRenderer = (MDTVDGapRenderer) renderer;
            }
            
            PressureUpdatable pressRenderer = null;
            if (renderer instanceof PressureUpdatable) {
                pressRenderer = (PressureUpdatable) renderer;
            }
            
            if (dataset instanceof XYSeriesCollection) {
                XYSeriesCollection collection = (XYSeriesCollection) dataset;
                if (collection.getSeriesCount() > 0) {
                    if (collection.getSeries(0) instanceof DataSeries) {
                        DataSeries dataSeries = (DataSeries) collection.getSeries(0);
                        // series without data get no unit panel
                        if (dataSeries == null || dataSeries.getItemCount() == 0) {
                            continue;
                        }

                        UOM xunits = dataSeries.getXunits();
                        // the rendering type of a pressure plot decides the shown unit
                        if (pressRenderer != null && pressRenderer.getRenderingType() == 1) {
                            // Rendering types 1 and 2 show EMW or pressure gradient instead of the
                            // series' own x unit, matching the mapping in getGradientType.
                            xunits = UOMRegistry.createUOM("emw");
                        } else if(pressRenderer != null && pressRenderer.getRenderingType() == 2) {
                            xunits = UOMRegistry.createUOM("pressure_gradient");
                            xunits.setCategory("Pressure Gradient");
                        }
                        // A series with no x units gets no row; later datasets still do.
                        if (xunits == null) {
                            continue;
                        }
                        String name = xunits.getCategory();
                        // Case-insensitive, trimmed match against existing keys, so " Pressure"
                        // and "pressure" yield one row.
                        if (!checkForExist(name)) {

                            // only one pressure panel once a gradient combo exists
                            if (pressRenderer != null && xunits.getType().equalsIgnoreCase("Pressure")) {
                                if (gradientCombo != null) {
                                    continue;
                                }
                            }
                            JPanel panel = new JPanel(new FlowLayout());
                            JComboBox unitCombo = new JComboBox();                            
                            
                            JLabel unitlabel = new JLabel(name);
                            // The combo's listener captures unitCombo and unitlabel of this row.
                            // Only this row is rewritten when the gradient mode changes.
                            if (pressRenderer != null && pressRenderer.isAllowGradientChange() && gradientCombo == null) {
                                // not offered for the ucs category
                                if (!name.equalsIgnoreCase("ucs")) {
                                    panel.add(new Label("Pressure Units"));
                                    gradientCombo = new JComboBox();
                                    gradientCombo.addItem("Absolute Pressure");
                                    gradientCombo.addItem("EMW");
                                    gradientCombo.addItem("Pressure Gradient");
                                    
                                    if (pressRenderer.getRenderingType() == 0) {
                                        gradientCombo.setSelectedItem("Absolute Pressure");
                                    } else if (pressRenderer.getRenderingType() == 1) {
                                        gradientCombo.setSelectedItem("EMW");
                                    } else if (pressRenderer.getRenderingType() == 2) {
                                        gradientCombo.setSelectedItem("Pressure Gradient");
                                    }
                                    
                                    panel.add(gradientCombo);
                                    
                                    gradientCombo.addActionListener(new ActionListener() {
                                        
                                        @Override
                                        public void actionPerformed(ActionEvent e) {
                                            _gradientComboActionPerformed(gradientCombo, unitCombo, unitlabel);
                                        }
                                    });
                                }
                            }

                            //build the unit combo box according to the data series present in chart panel.                    
                            panel.add(unitlabel);
                            
                            // Lookup order: category name, then unit type, then the fixed "Mud
                            // Weight" override for mudweight, then the category looked up as a
                            // unit class.
                            UnitCategory unitCategoryForName = UOMRegistry.getUnitCategoryForName(xunits.getCategory());
                            if (unitCategoryForName == null) {
                                unitCategoryForName = UOMRegistry.getUnitCategoryForName(xunits.getType());

                                // the mudweight category maps to the Mud Weight unit category
                                if (xunits.getCategory().trim().equalsIgnoreCase("mudweight")) {
                                    unitCategoryForName = UOMRegistry.getUnitCategoryForName("Mud Weight");
                                }

                                if (unitCategoryForName == null) {
                                    unitCategoryForName = UOMRegistry.getUnitCategoryForClass(xunits.getCategory());
                                }
                            }
                            
                            String[] displayUnitOptions = getDisplayUnitOptions(unitCategoryForName);
                            
                            for (String unitString : displayUnitOptions) {
                                unitCombo.addItem(unitString);
                            }
                            // A gap renderer's current unit for series 0 wins over the series' own
                            // unit symbol. It falls back to the symbol when the renderer reports
                            // none.
                            if (gapRenderer != null) {
                                String currentSeriesUnit = gapRenderer.getCurrentSeriesUnit(0);

                                if (currentSeriesUnit != null) {
                                    unitCombo.setSelectedItem(currentSeriesUnit);
                                    unitMap.put(name, currentSeriesUnit);
                                } else {
                                    unitCombo.setSelectedItem(xunits.getCurrentUnitSymbol());
                                    unitMap.put(name, xunits.getCurrentUnitSymbol());
                                    
                                }
                            } else {
                                unitCombo.setSelectedItem(xunits.getCurrentUnitSymbol());
                                unitMap.put(name, xunits.getCurrentUnitSymbol());
                            }
                            
                            // Stored so getUnitMap can read the user's later choice; unitMap only
                            // holds the initial selection.
                            unitComboMap.put(name, unitCombo);
                            
                            panel.add(unitCombo);
                            
                            panel.setSize(600, 50);
                            panel.setBorder(BorderFactory.createEtchedBorder());
                            jPanel1.add(panel);
                        }
                    }
                }
            }

        }
    }
    
    /**
     * A missing dictionary match makes getName throw, and the NullPointerException is turned into
     * the text "No unit found".
     */
    private String getUnitName(String nameFor) {
        UnitDictionaryType fromUnitDict = PoscUnitsXMLParser.getInstance().getMatchingType(nameFor);
        try {
            return fromUnitDict.getName();
        } catch (NullPointerException e) {
            return "No unit found";
        }
        
    }
    
    /**
     * Overwrites each unitMap entry with its combo's current selection. It returns the panel's own
     * map, not a copy.
     */
    public HashMap getUnitMap() {
        Set<Map.Entry<String, JComboBox>> entrySet = unitComboMap.entrySet();
        for (Object entity : entrySet) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry)entity;
                JComboBox box = (JComboBox)mapEntity.getValue();
                unitMap.put(mapEntity.getKey().toString(), box.getSelectedItem().toString());  
            }
        }
        return unitMap;
    }
    
    // return the unit options 
    private String[] getDisplayUnitOptions(UnitCategory uc) {
        List<UnitCategory> categories = UOMRegistry.getUnitCategories();
        // A list registered under the category key plus ".options" takes precedence over the
        // searches below.
        String[] options = UOMRegistry.getPossibleUnitOptions(uc.getKey() + ".options");

        if (options == null) {
            String unitClass = uc.getUnitClass();
            for (int i = 0; i < categories.size(); i++) {
                
                UnitCategory uc1 = categories.get(i);

                // Fallback each pass: the possible units of the category. It is kept only if no
                // category with the same unit class has a UOM.
                options = UOMRegistry.getPossibleUnitsForCategory(UOMRegistry.getUnitCategoryForName(uc.getCategoryName()));
                
                // The first category in registry order that shares the unit class and has a UOM
                // supplies its unit options, and the search stops there.
                if (uc1.getUnitClass().equalsIgnoreCase(unitClass)) {
                    
                    UOM uom = uc1.getUom();
                    
                    if (uom != null) {
                        
                        ArrayList<String> list = uom.getUnitOptions();
                        options = new String[list.size()];
                        list.toArray(options);
                        break;
                    }
                }
            }
        }
        
        return options;
    }
    
    /**
     * Trimmed, case-insensitive comparison of unitMap keys against the name; returns on the first
     * match.
     */
    private boolean checkForExist(String name) {
        
        boolean exist = false;
        Set<Map.Entry<String, String>> hashMapEntry = unitMap.entrySet();
        for (Object entity : hashMapEntry) {
            if (entity instanceof Map.Entry) {
                Map.Entry mapEntity = (Map.Entry)entity;
                
                if (mapEntity.getKey().toString().trim().equalsIgnoreCase(name.trim())) {
                    
                    return true;
                }
            }
        }
        return exist;
    }
    
    private JScrollPane jScrollPane1;
    private JPanel jPanel1;
    
    /**
     * The scroll pane wraps jPanel1, so rows beyond the visible area can be scrolled.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();

        setLayout(new BorderLayout());

        VerticalLayout verticalLayout1 = new VerticalLayout();
        verticalLayout1.setGap(5);
        jPanel1.setLayout(verticalLayout1);

        jScrollPane1.setViewportView(jPanel1);

        add(jScrollPane1, BorderLayout.CENTER);
    }
}
