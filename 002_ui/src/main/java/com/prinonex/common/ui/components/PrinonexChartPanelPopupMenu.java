/*
 * Builds the right-click popup menu for a JFreeChart well-log track and turns menu choices into
 * changes on that chart, on the tracks beside it or on shared display state. The constructor
 * creates every item in a fixed order, puts the depth scale, datum and unit radio items into
 * button groups, and sets the gridline items from the plot. Many item listeners call protected
 * hook methods that are empty here, so subclasses supply that behaviour. Gridlines, axis
 * visibility, smart or smooth rendering, lithology fill and track removal are handled directly. A
 * depth unit change goes from the shared measured-depth unit category to the labels and a common
 * 0-to-max range of every track in the surrounding scroll pane, and then to the open well views.
 */
package com.prinonex.common.ui.components;

import com.prinonex.common.ui.dialogs.RemoveLogDataDialog;
import com.prinonex.common.ui.dialogs.PrinonexChartOptionDialog;
import com.prinonex.common.ui.dialogs.PrinonexLogDataDialog;
import com.prinonex.common.ui.util.DepthScrollBar;
import com.prinonex.data.util.LithRenderer;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.IDepthConvertor;
import com.prinonex.dataorg.WellAttributes;
import com.prinonex.interfaces.DataBrowserUpdatable;
import com.prinonex.interfaces.DynamicChartPanelInterface;
import com.prinonex.interfaces.DynamicUnitRendererInterface;
import com.prinonex.interfaces.DynamicWellTopComponent;
import com.prinonex.plot.FormationRenderer;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.plot.SmartLogRenderer;
import com.prinonex.plot.WellCasingRenderer;
import com.prinonex.plot2.components.resizable.Resizable;
import com.prinonex.product.ProductInfoRegistry;
import com.prinonex.ui.util.GenericChartDisplaySetting;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorListener;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.time.TimePeriodValuesCollection;
import org.jfree.data.xy.XYDataItem;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Context Popup menu on ChartPanel. It provides various options to handle the
 * display.
 *
 */
public class PrinonexChartPanelPopupMenu extends JPopupMenu {
    
    /**
     * The chart panel that every action reads and changes. It must carry a chart with an XYPlot,
     * because the constructor reads that plot at once. Its parent chain is walked to find the
     * track wrapper, the scroll pane and the neighbouring tracks.
     */
    private ChartPanel _parent;

    public ChartPanel getParentChartPanel() {
        return _parent;
    }
    /**
     * Track-type keys that the two Add New Track items pass to newTrackMenuHandlar, so an override
     * can tell the fixed area from the scrollable area.
     */
    public static final String FIXED_TRACK = "Fixed Track";
    public static final String SCROLLABLE_TRACK = "Scrollable Track";
    private JMenuItem _changeColorMenuItem;
    private JMenuItem _editAnnotationMenuItem; 
    private JMenuItem _removeMenuItem;
    private JMenuItem _showLogData;
    private JMenuItem _chartOptionMenuItem;
    private JMenuItem _addOverlayTrack;
    private JMenuItem _masterPanelSetting;
    private JMenuItem _addDepthAxis; 

    private JMenuItem _fixedTrack;
    private JMenuItem _scrollTrack;
    private JMenuItem _removeLogDataMenuItem;
    private JCheckBoxMenuItem _overlayLithlogy;
    private JCheckBoxMenuItem _overlayFormations;
    private JCheckBoxMenuItem _showHideDepthAxis;
    private JCheckBoxMenuItem _fillLithology;
    private JCheckBoxMenuItem _smoothRenderer;
    private JCheckBoxMenuItem _annotationMode;
    private JCheckBoxMenuItem _showAnnotationMenuItem;
    private JCheckBoxMenuItem _fillFormation;
    private JCheckBoxMenuItem _showFormationAnnotation;
    private JMenu _formationOverlaySettings;
    private JMenu _overlayMainMenu;
    private JMenu _renderMainMenu;
    private JMenu _depthScaleMainMenu;
    private JMenu _depthDataMainMenu;
    private JMenu _displayGridLinesMenu;
    private JMenu _depthUnitMainMenu;
    private JMenu _AddNewTrackMenu;
    private JMenu prinonexProjectPopMenu;

    private JRadioButtonMenuItem _ftDepthUnitMenuItem;
    private JRadioButtonMenuItem _mDepthUnitMenuItem;
    private JRadioButtonMenuItem _horizontalMenuItem;
    private JRadioButtonMenuItem _verticalMenuItem;
    private JRadioButtonMenuItem _mdMenuItem;
    private JRadioButtonMenuItem _tvdMenuItem;
    private JRadioButtonMenuItem _rtMenuItem;
    private JRadioButtonMenuItem _glMenuItem;
    private JRadioButtonMenuItem _mslMenuItem;
    private JRadioButtonMenuItem _ssMenuItem;
    private JTabbedPane _chartOptionPane;
    private JPanel _colorsPanel;
    private JPanel _axesPanel;
    /**
     * Created once per popup as a modal dialog with no owner and reused by each Chart Options
     * click. It is also handed to the data dialog and to the reflective show-data call, and
     * clearAllReferences disposes it.
     */
    private PrinonexChartOptionDialog optionDialog;
    /**
     * Holds only the most recent data dialog, because each Show Data click builds a new one;
     * clearAllReferences disposes this one.
     */
    private PrinonexLogDataDialog prinonexLogDataDialog;
    /**
     * Cached by the constructor to set up the gridline items; gridLineSelectionAction reloads it
     * from the chart before each use.
     */
    private XYPlot xyPlot;
    public static final int DEPTH_AXIS_PANEL_WIDTH = 60;

    public boolean isWellDesignPanelPopUP() {
        return wellDesignPanelPopUP;
    }
    /**
     * Passed to the option dialog as its well-design flag each time Chart Options opens.
     */
    private boolean wellDesignPanelPopUP=false;
    public void setWellDesignPanelPopUP(boolean wellDesignPanelPopUP) {
        this.wellDesignPanelPopUP = wellDesignPanelPopUP;
    }

    public JRadioButtonMenuItem getRtMenuItem() {
        return _rtMenuItem;
    }

    public JRadioButtonMenuItem getGlMenuItem() {
        return _glMenuItem;
    }

    public JRadioButtonMenuItem getMslMenuItem() {
        return _mslMenuItem;
    }

    public JRadioButtonMenuItem getSsMenuItem() {
        return _ssMenuItem;
    }

    public JCheckBoxMenuItem getFillLithologyMenu() {
        return _fillLithology;
    }

    public JRadioButtonMenuItem getMdMenuItem() {
        return _mdMenuItem;
    }
    /**
     * Reads the current check state of the Show Depth Axis item, which starts checked; the axis
     * itself is not consulted.
     */
    public boolean getShowHideDepthAxisIsSelected(){
        return _showHideDepthAxis.isSelected();
    }

    public JRadioButtonMenuItem getTvdMenuItem() {
        return _tvdMenuItem;
    }

    /**
     * Sets both unit radio items explicitly so the menu can follow a unit chosen elsewhere;
     * setSelected does not fire action listeners, so handledDepthUnitMenu does not run.
     */
    public void setDepthUnitFeet(boolean isFeet){
        _ftDepthUnitMenuItem.setSelected(isFeet);
        _mDepthUnitMenuItem.setSelected(!isFeet);
    }
    
    /**
     * Method displays the smart rendering menu option if allows to be displayed
     * @param enable 
     */
    public void enableSmartRendering(boolean enable) {
    	// Same effect as setSmartRendererVisible and setRenderingOptionVisible.
    	// initializeMenuItems hides the Rendering menu at the end, so it appears only after one of
    	// these is called with true.
    	_renderMainMenu.setVisible(enable);
    }
    
    /**
     * Invoked from the track display settings menu item. Empty here; subclasses override it.
     */
    public void handledMasterPanelSettings(){
        
    }
    /**
     * Invoked when the show legends option changes. Empty here; subclasses override it.
     */
    public void convertDomainAxisToAnnotations(boolean isSelected) {
        
    }

    /**
     * Only sets the popup label. No menu item, dialog or chart panel is created or stored, so
     * methods that touch those fields hit null on an instance built this way.
     */
    public PrinonexChartPanelPopupMenu(String label) {
        super(label);
    }
    
    /**
     * On click depth unit menu item.
     * @param depthUnit 
     *            depth unit string
     */
    protected void handledDepthUnitMenu(String depthUnit) {
        _parent.getChart().getXYPlot().getRangeAxis().getLowerBound();
        _parent.getChart().getXYPlot().getRangeAxis().getUpperBound();
        // The measured-depth unit category is a shared registry entry, so changing its unit string
        // changes the unit for every plot that reads it, not just this track. The old unit string
        // is read before the change so it can be handed to the open well views.
        UnitCategory unitCategoryForName = UOMRegistry.getUnitCategoryForName("Measured Depth");
        String prevUnit = unitCategoryForName.getUnitString();
        unitCategoryForName.setUnitString(depthUnit);
        // Update the depth labels of the neighbouring panels for the new unit.
        handledNeighbouringPanellDepth(depthUnit);
        // Let the registered event handler update all plots.
        if (PrinonexProjectPopupManager.getinstance().getEventHandler() != null) {
            // The update action is named by a class-name string and runs only when the popup
            // manager has an event handler registered; otherwise the labels and ranges set above
            // are the only refresh.
            PrinonexProjectPopupManager.getinstance().getEventHandler().invokeActionMethod("com.prinonex.xfem.ui.actions.UpdateUnitAction");
        }

        // Runs after the shared unit has changed and passes the previous unit, so each open well
        // view can rescale from it.
        this._handleDepthUnitForView(prevUnit);
        _parent.getChart().fireChartChanged();
    }
    /**
     * This method is used in case of multiple track for the displaying panel. When any of the panels need to be
     * adjusted for Y axis range (i.e. range axis) same range values needs to be applied for neighbouring panels also.
     * @param depthUnit
     *              Depth unit string for which the Y values to be adjusted.
     */
    private void handledNeighbouringPanellDepth(String depthUnit) {
        // Works only in the track layout where the chart panel sits in a Resizable wrapper, inside
        // a panel placed in a JScrollPane's viewport or row header. A lone chart, or a wrapper
        // around something other than a ChartPanel, changes nothing. All track labels are
        // rewritten first, then all tracks receive the same depth range.
        Component[] masterPanelcomponents = null;
        Container parent = _parent.getParent();
        // if the panel is a resizable wrapper then only we can get the access of this component otherwise it would be single..
        if (parent instanceof Resizable) {
            Resizable resizable = (Resizable) parent;
            JComponent comp = resizable.getComp();
            // To apply this update to all pannels,first pannel should be a instance of chart panel
            if(!(comp instanceof ChartPanel)) return ;
            // Null comes back when the wrapper is not nested under a JScrollPane in that layout,
            // and then neither labels nor ranges change.
            Component[] components = masterPanelcomponents = _getTotalComponents(parent);//get all components from the parent
            if (components != null) {
                _updateDepthLable(components,depthUnit);
            }
        }
        // Range values needed to be changed for all neighbouring panels of current panel.
        if (masterPanelcomponents != null) {
            updateDepthRange(masterPanelcomponents,depthUnit);
        }
    }
    private void _updateDepthLable(Component[] components,String depthUnit) {
        // Only Resizable entries that wrap a ChartPanel are relabelled; other components in the
        // combined array are passed over.
        for (Component component : components) {
            if (component instanceof Resizable) {
                Resizable res = (Resizable) component;
                JComponent chartComp = res.getComp();
                if (chartComp instanceof ChartPanel) {
                    ChartPanel cp = (ChartPanel) chartComp;
                    setDepthLabel(cp,depthUnit);
                }
            }
        }
    }
    private Component[] _getTotalComponents(Container parent) {
        // Climbs from the wrapper to its panel and then two more levels, which in the scroll
        // layout are the viewport and the scroll pane. If the row header's first component is this
        // panel, the track is in the fixed area and the viewport's panel holds the scrollable
        // tracks. Otherwise the track is scrollable and the row header's panel holds the fixed
        // ones. In both cases the fixed-area components come first in the result. A
        // non-JScrollPane ancestor, or a view or header that is not a JPanel, gives null.
        Container panelParent = parent.getParent();
        Container scrollParent = panelParent.getParent().getParent();
        Component[] components=null;
        if (scrollParent instanceof JScrollPane) {
            JScrollPane sp = (JScrollPane) scrollParent;
            if(sp.getRowHeader().getComponent(0)==panelParent){
                Component component = sp.getViewport().getComponent(0);
                if (component instanceof JPanel) {
                        Component[] viewComponents = ((JPanel)component).getComponents();
                        Component[] rowComponents = panelParent.getComponents();
                        components = _getComponents(rowComponents, viewComponents);
                }
            }else{
                Component component =  sp.getRowHeader().getComponent(0);
                if (component instanceof JPanel) {
                        Component[] rowComponents = ((JPanel)component).getComponents();
                        Component[] viewComponents = panelParent.getComponents();
                        components = _getComponents(rowComponents, viewComponents);
                }
            }
        }
        return components;
    }
    private Component[] _getComponents(Component[] wellDesignContainerComponents, Component[] components2) {
        // Concatenates the two arrays without filtering, first array then second. Two fixed and
        // three scrollable components give an array of length 5, with the fixed ones at indexes 0
        // and 1.
        Component[]components=new Component[wellDesignContainerComponents.length+components2.length];
        int i=0;
        for(Component firstComponent:wellDesignContainerComponents){
            components[i]=firstComponent;//first well design panel
            i++;
        }
        for(Component secondComponent:components2){
            components[i]=secondComponent;
            i++;
        }
        return components;
    }

    protected void setDepthLabel(ChartPanel cp,String depthUnit) {
        // Builds the range-axis label from the panel's datum, the shared MD/TVD mode and the unit,
        // then pushes the mode and unit into the renderers that keep their own depth state. Panels
        // that do not implement DynamicChartPanelInterface use datum 0.
        int datum=0;
        if(cp instanceof DynamicChartPanelInterface){
            DynamicChartPanelInterface chartPanelInterface=(DynamicChartPanelInterface) cp;
            datum = chartPanelInterface.getDatum();
        }
        
        // The datum codes match the Depth Datum items: 0 is RT, 1 is MSL, 2 is GL and 3 is SS. Any
        // other code keeps the RT default.
        String datumString="RT";
        if(datum==0){
            datumString="RT";
        }else if(datum==1){
            datumString="MSL";
        }else if(datum==2){
            datumString="GL";
        }else if(datum==3){
            datumString="SS";
        }
        int rendererCount = cp.getChart().getXYPlot().getRendererCount();
        GenericChartDisplaySetting displaySetting = GenericChartDisplaySetting.getInstance();
        // The mode comes from the GenericChartDisplaySetting singleton that the Depth Scale items
        // set, so every panel in the view gets the same prefix. In MD mode with datum 1 and unit
        // "m" the label becomes "Measured Depth_MSL(m)". In TVD mode with datum 0 and "ft" it
        // becomes "TVD_RT(ft)".
        String depthMode="TVD";
        if(displaySetting.getRenderingMode() == WellAttributes.MD_MODE) {
            depthMode="Measured Depth";
        }
        String unitstr = "";
        // A plot without a range axis gets no label, but its renderers are still updated below.
        if(cp.getChart().getXYPlot().getRangeAxis()!=null) {
            unitstr = "(" + depthUnit + ")";
            cp.getChart().getXYPlot().getRangeAxis().setLabel(depthMode + "_" + datumString + unitstr);
        }
        // Renderers are tested in branch order, so one that implements
        // DynamicUnitRendererInterface takes the first branch even if it also matches a later
        // type. Unit-aware renderers and FormationRenderer get both mode and unit;
        // WellCasingRenderer gets only the mode. Each match fires its own chart change.
        for (int i = 0; i < rendererCount; i++) {
            if(cp.getChart().getXYPlot().getRenderer(i) instanceof DynamicUnitRendererInterface) {
                DynamicUnitRendererInterface unitRenderer = (DynamicUnitRendererInterface)cp.getChart().getXYPlot().getRenderer(i);
                if(displaySetting.getRenderingMode() == WellAttributes.MD_MODE){
                    unitRenderer.setRendererMode(WellAttributes.MD_MODE);
                    unitRenderer.setCurrentYUnit(depthUnit);
                    cp.getChart().fireChartChanged();
                }else {
                    unitRenderer.setRendererMode(WellAttributes.TVD_MODE);
                    unitRenderer.setCurrentYUnit(depthUnit);
                    cp.getChart().fireChartChanged();
                }
            }else  if(cp.getChart().getXYPlot().getRenderer(i) instanceof FormationRenderer) {
                FormationRenderer renderer = (FormationRenderer)cp.getChart().getXYPlot().getRenderer(i);
                renderer.setCurrentYUnit(depthUnit);
                if(displaySetting.getRenderingMode() == WellAttributes.MD_MODE){
                    renderer.setRendererMode(WellAttributes.MD_MODE);
                    cp.getChart().fireChartChanged();
                }else {
                    renderer.setRendererMode(WellAttributes.TVD_MODE);
                    cp.getChart().fireChartChanged();
                }
            }else if(cp.getChart().getXYPlot().getRenderer(i) instanceof WellCasingRenderer) {
                WellCasingRenderer renderer = (WellCasingRenderer)cp.getChart().getXYPlot().getRenderer(i);
                if(displaySetting.getRenderingMode() == WellAttributes.MD_MODE){
                    renderer.setRendererMode(WellAttributes.MD_MODE);
                    cp.getChart().fireChartChanged();
                }else {
                    renderer.setRendererMode(WellAttributes.TVD_MODE);
                    cp.getChart().fireChartChanged();
                }
            }else if(cp.getChart().getXYPlot().getRenderer(i) instanceof DynamicUnitRendererInterface) {
                DynamicUnitRendererInterface renderer = (DynamicUnitRendererInterface)cp.getChart().getXYPlot().getRenderer(i);
                 if(displaySetting.getRenderingMode() == WellAttributes.MD_MODE){
                    renderer.setRendererMode(WellAttributes.MD_MODE);
                    cp.getChart().fireChartChanged();
                }else {
                     renderer.setRendererMode(WellAttributes.TVD_MODE);
                     cp.getChart().fireChartChanged();
                }
            }
        }
        
    }
    public PrinonexChartPanelPopupMenu(ChartPanel parent) {
        // The order matters: _parent must be assigned before the menu items are built and before
        // the plot is read below. The option dialog is created modal, so
        // _chartOptionMenuItemHandler blocks until the user closes it.
        optionDialog = new PrinonexChartOptionDialog(null, true);
        optionDialog.setSize(550, 375);
        _parent = parent;
        initializeMenuItems(); 
        // The three groups make the MD/TVD items, the four datum items and the ft/m items mutually
        // exclusive. The gridline radio items are left out of every group, so both can be on
        // together.
        ButtonGroup depthScale = new ButtonGroup();
        ButtonGroup depthData = new ButtonGroup();
        ButtonGroup depthUnit = new ButtonGroup();
        xyPlot = _parent.getChart().getXYPlot();
        // The gridline items start from the plot's current gridline visibility; items whose
        // gridlines are hidden stay unchecked.
        if(xyPlot.isRangeGridlinesVisible()) {
            _horizontalMenuItem.setSelected(true);
        } 
        if(xyPlot.isDomainGridlinesVisible()) {
            _verticalMenuItem.setSelected(true);
        } 
        
        depthScale.add(_mdMenuItem);
        depthScale.add(_tvdMenuItem);
        
        depthData.add(_rtMenuItem);
        depthData.add(_glMenuItem);
        depthData.add(_mslMenuItem);
        depthData.add(_ssMenuItem);
        
        depthUnit.add(_ftDepthUnitMenuItem);
        depthUnit.add(_mDepthUnitMenuItem);
    }

    private void initializeMenuItems() {
    	// Each init method appends its items with add, so this call order is the top-to-bottom
    	// order of the popup, and moving a call reorders the menu. The remove-track and
    	// track-settings inits each add a separator before their item. The Rendering submenu is
    	// hidden last, so callers must opt in to show it.
    	_initChartOptionMenuItem();
        _initRemoveMenuItem();
        _initShowLogData();
        _initSmartRender();
        _initShowHideDepthAxisMenuItem();
        _initNewTrackMenuItem();
        _initOverlayMenuItem();
        _initDepthScaleMenuItem();
        _initDepthDataMenuItem();
        _initRemoveLogData();
        _initFillLithologyMenuItem();
        _initSmoothRenderer();
        _initDisplayGridlines();
        _initCustomTrack();
        _initDepthUnitMenuITem();
        _initMasterPanelSettingMenu();
        _initShowAnnotationMenuItem();
        _addDepthPanel();
        _renderMainMenu.setVisible(false);
    }
    
    private void _addDepthPanel() {
        // Adds the Add Depth Axis item at the bottom of the popup; its click goes to
        // handledAddDepthPanel, which does nothing in this class.
        _addDepthAxis = new JMenuItem("Add Depth Axis");
        _addDepthAxis.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handledAddDepthPanel();
            }
        });
        add(_addDepthAxis);
        
    }
    /**
     * Functionality should be implemented in child class.
     */
    protected void handledAddDepthPanel() {
        
    }
    public boolean isShowAnnotationMenuItemSelected(){
        return _showAnnotationMenuItem.isSelected();
    }
    public void setShowAnnotationMenuItemSelected(boolean isSelected){
        // Requests are ignored while the Show Legends item is hidden, so a hidden item neither
        // changes state nor calls convertDomainAxisToAnnotations.
        if(_showAnnotationMenuItem.isVisible()){
            _showAnnotationMenuItem.setSelected(isSelected);
            convertDomainAxisToAnnotations(isSelected);
        }
        
    }
    private void _initMasterPanelSettingMenu() {
        // Starts a new group with a separator; the click goes to handledMasterPanelSettings, which
        // is empty in this class.
        add(new JSeparator());
        _masterPanelSetting = new JMenuItem("View Track Display Settings");
        _masterPanelSetting.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handledMasterPanelSettings();
            }
        });
        add(_masterPanelSetting);
    }

    private void _initEditAnnotationsMenu(){
        // Adds a separator and an Edit Annotations item whose click only shows an informational
        // message over the main window.
        add(new JSeparator());
        _editAnnotationMenuItem = new JMenuItem("Edit Annotations");
        _editAnnotationMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Frame mainWindow = WindowManager.getDefault().getMainWindow();
                 JOptionPane.showMessageDialog(mainWindow, "Annotation is under implementation");
            }
        });
        add(_editAnnotationMenuItem);
    }
    private void _initEnableAnnotationMenuItem(){
         // Builds an unchecked Annotation Mode check item whose click only shows an informational
         // message over the main window.
         _annotationMode = new JCheckBoxMenuItem("Annotation Mode",false);
         _annotationMode.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Frame mainWindow = WindowManager.getDefault().getMainWindow();
                 JOptionPane.showMessageDialog(mainWindow, "Annotation is under implementation");
            }
        });
        add(_annotationMode);
    }
    public void setAnnotationModeAction(boolean annotationMode){
        
    }
    private void _initShowAnnotationMenuItem(){
         // Show Legends starts unchecked. Each click passes the new check state to
         // convertDomainAxisToAnnotations, which subclasses implement.
         _showAnnotationMenuItem = new JCheckBoxMenuItem("Show Legends",false);
         _showAnnotationMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                convertDomainAxisToAnnotations(_showAnnotationMenuItem.isSelected());
            }
        });
        add(_showAnnotationMenuItem);
    }
    public void editAnnotationsAction(){
        
    }
    public void setAddDepthAxisVisible(boolean isVisible){
		_addDepthAxis.setVisible(isVisible);
    }
    public void setAnnotationModeMenuVisible(boolean isVisible){
       
    }
    public void setEditAnnotationMenuVisible(boolean isVisible){
         
    }
    
    public void setConvertToAnnotationMenuVisible(boolean isVisible){
        _showAnnotationMenuItem.setVisible(isVisible);
        // Hiding the item also resets the annotations through
        // convertDomainAxisToAnnotations(false), while the item's own check state is kept. Showing
        // it calls nothing.
        if(!isVisible) convertDomainAxisToAnnotations(false);
    }
    
    public void setRTMenuVisible(boolean isVisible) {
    	_rtMenuItem.setVisible(isVisible);
    }
    
    public void setMslMenuVisible(boolean isVisible) {
    	_mslMenuItem.setVisible(isVisible);
    }
    
    public void setGLMenuVisible(boolean isVisible) {
    	_glMenuItem.setVisible(isVisible);
    }
    
    public void setSSMenuVisible(boolean isVisible) {
      
     }
  
    
    public void setChartOptionVisible(boolean isVisible) {
    	_chartOptionMenuItem.setVisible(isVisible);
    }
    
    public void setRemovePanelVisible(boolean isVisible) {
    	_removeMenuItem.setVisible(isVisible);
    }
    
    public void setShowDataVisible(boolean isVisible) {
    	_showLogData.setVisible(isVisible);
    }
    
    public void setSmartRendererVisible(boolean isVisible){
        _renderMainMenu.setVisible(isVisible);
    }
    public void setShowHideDepthAxisVisible(boolean isVisible){
        _showHideDepthAxis.setVisible(isVisible);
    }
    public void setShowHideDepthAxisAsSelected(boolean asSelected){
        _showHideDepthAxis.setSelected(asSelected);
    }
    
    public void setAddNewTrackVisible(boolean isVisible){
        _AddNewTrackMenu.setVisible(isVisible);
    }
    
    public void setFixedTrackVisible(boolean isVisible){
        _fixedTrack.setVisible(isVisible);
    }
    
    public void setScrollableTrackVisible(boolean isVisible) {
    	_scrollTrack.setVisible(isVisible);
    }
    public void setOverlayVisible(boolean isVisible) {
    	// Toggles the whole overlay group together: the Overlay menu and its Logs item, plus the
    	// separate Formation Overlay Settings submenu and both of its check items.
    	_overlayMainMenu.setVisible(isVisible);
        _formationOverlaySettings.setVisible(isVisible);
    	_addOverlayTrack.setVisible(isVisible);
        _fillFormation.setVisible(isVisible);
        _showFormationAnnotation.setVisible(isVisible);
    }

    
    public void setDepthScaleVisible(boolean isVisible) {
    	_depthScaleMainMenu.setVisible(isVisible);
    }
    
    public void setDepthDataVisible(boolean isVisible) {
    	_depthDataMainMenu.setVisible(isVisible);
    }

    public void setFillLithlogyVisible(boolean isVisible) {
    	_fillLithology.setVisible(isVisible);
    }

    public void setRemoveLogVisible(boolean isVisible) {
    	_removeLogDataMenuItem.setVisible(isVisible);
    }

    public void setSmoothRenderingVisible(boolean isVisible) {
    	_smoothRenderer.setVisible(isVisible);
    }

    public void setGeidLineSettingVisible(boolean isVisible) {
    	_displayGridLinesMenu.setVisible(isVisible);
    }
    
    public void setDepthUnitMenuVisible(boolean isVisible) {
    	_depthUnitMainMenu.setVisible(isVisible);
    }
    
    public void setMasterPanelSettingsVisible(boolean isVisible){
    	_masterPanelSetting.setVisible(isVisible);
    }
    
    public void setCustomTrackMenuVisible(boolean isVisible){
       // The shared project menu may be absent, in which case the call does nothing.
       if(prinonexProjectPopMenu != null){
            prinonexProjectPopMenu.setVisible(isVisible);
       }
    }

    

    
    private void _initDepthUnitMenuITem() {
        // The ft item starts selected. Each item passes its symbol string, "ft" or "m", to
        // handledDepthUnitMenu, which stores it as the shared measured-depth unit. A click on the
        // item that is already selected still fires its action and reruns the whole update.
        _depthUnitMainMenu = new JMenu("Depth Unit");
        _ftDepthUnitMenuItem = new JRadioButtonMenuItem("ft");
        _ftDepthUnitMenuItem.setSelected(true);
        _ftDepthUnitMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handledDepthUnitMenu("ft");
            }
        });
        _mDepthUnitMenuItem = new JRadioButtonMenuItem("m");
        _mDepthUnitMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handledDepthUnitMenu("m");
            }
        });
        _depthUnitMainMenu.add(_ftDepthUnitMenuItem);
        _depthUnitMainMenu.add(_mDepthUnitMenuItem);
        add(_depthUnitMainMenu);
    }

    private void _initSmoothRenderer() {
        _smoothRenderer = new JCheckBoxMenuItem("Smooth Rendering");
        _smoothRenderer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Acts only on the primary renderer at index 0, and only when it is an
                // MDTVDGapRenderer. For any other renderer the check state changes but the chart
                // does not.
                XYItemRenderer renderer=_parent.getChart().getXYPlot().getRenderer();
                if(renderer!=null && renderer instanceof MDTVDGapRenderer){
                    MDTVDGapRenderer mdTvdrenderer=(MDTVDGapRenderer) renderer;
                    mdTvdrenderer.setSmoothRenderingMode(_smoothRenderer.isSelected());
                    _parent.getChart().fireChartChanged();                    
                }
            }
        });
        add(_smoothRenderer);
    }
    public JMenuItem getRemoveLogDataMenu(){
        return _removeLogDataMenuItem;
    }
    private void _initFillLithologyMenuItem() {
        // Hidden and unchecked by default; callers show it with setFillLithlogyVisible. The
        // listener forwards the new check state to fillLithologyAction.
        _fillLithology = new JCheckBoxMenuItem("Fill Lithology");
        _fillLithology.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (_fillLithology.isSelected()) {
                    fillLithologyAction(true);
                } else {
                    fillLithologyAction(false);
                }
            }
        });
        _fillLithology.setVisible(false);
        _fillLithology.setSelected(false);
        add(_fillLithology);
    }

    protected void fillLithologyAction(boolean isSelected) {
        // Walks every renderer slot, skipping empty ones, and sets the fill flag on each
        // LithRenderer. A plot with several lithology renderers fires one chart change per
        // renderer.
        for (int i = 0; i < _parent.getChart().getXYPlot().getRendererCount(); i++) {
            XYItemRenderer renderer = _parent.getChart().getXYPlot().getRenderer(i);
            if(renderer==null) continue;
           if(renderer  instanceof LithRenderer) {
                LithRenderer lithRenderer = (LithRenderer)renderer;
                lithRenderer.setLithologyFill(isSelected);
                _parent.getChart().fireChartChanged();
            }
        }
    }

    private void _initDepthDataMenuItem() {
        // Each datum item sends a numeric code to depthDataMenuAction. These are the same codes
        // that setDepthLabel turns into label text, so GL sends 2 and the "MSL / SS" item sends 1.
        // The SS item, with code 3, starts hidden.
        _depthDataMainMenu = new JMenu("Depth Datum");
        _rtMenuItem = new JRadioButtonMenuItem("RT");
        _rtMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                depthDataMenuAction(0);
            }
        });
        _glMenuItem = new JRadioButtonMenuItem("GL");
        _glMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                  depthDataMenuAction(2);
            }
        });
        _mslMenuItem = new JRadioButtonMenuItem("MSL / SS");
        _mslMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                depthDataMenuAction(1);
            }
        });
        _ssMenuItem = new JRadioButtonMenuItem("SS");
        _ssMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                depthDataMenuAction(3);
            }
        });
        _ssMenuItem.setVisible(false);
        _depthDataMainMenu.add(_rtMenuItem);
        _depthDataMainMenu.add(_glMenuItem);
        _depthDataMainMenu.add(_mslMenuItem);
        _depthDataMainMenu.add(_ssMenuItem);
        add(_depthDataMainMenu);
    }
    protected void depthDataMenuAction(final int datum){
    }
    private void _initDepthScaleMenuItem() {
        // MD starts selected. Each item sets the shared rendering mode on
        // GenericChartDisplaySetting before calling depthScaleMenuAction, so overrides and any
        // later setDepthLabel call see the new mode.
        _depthScaleMainMenu = new JMenu("Depth Scale");
        _mdMenuItem = new JRadioButtonMenuItem("MD");
        _mdMenuItem.setSelected(true);
        _mdMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                GenericChartDisplaySetting.getInstance().setRenderingMode(WellAttributes.MD_MODE);
                depthScaleMenuAction("MD");
            }
        });
        _tvdMenuItem = new JRadioButtonMenuItem("TVD");
        _tvdMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                GenericChartDisplaySetting.getInstance().setRenderingMode(WellAttributes.TVD_MODE);
                 depthScaleMenuAction("TVD");
            }
        });
        _depthScaleMainMenu.add(_mdMenuItem);
        _depthScaleMainMenu.add(_tvdMenuItem);
        add(_depthScaleMainMenu);
    }
    protected void gradientMenuAction(final int gradientType){
        
    }
    protected void depthScaleMenuAction(final String scale) {
        // NCT is disabled for the MD scale and enabled otherwise
        if(_mdMenuItem.isSelected()){
            // Reads the MD item's selection, which Swing has already updated by the time the
            // action fires.
            disableNCT();
        }else{
            enableNCT();
        }
    }
    
    protected void disableNCT(){
        
    }
    protected void enableNCT(){
        
    }
    
    protected void overlayLithlogyMenuAction(final boolean overlay){
       
    }
    
    protected void overlayFormationMenuAction(final boolean overlay){
    }
    protected void overlayMenuAction() {
    }
       
    protected void fillFormations(final boolean fill){
        
    }
    protected void handledFormationAnnotations(final boolean show){
        
    }
    public boolean isOverlayMenuVisible(){
    	return _addOverlayTrack.isVisible();
    }
    private void _initOverlayMenuItem() {
        // The Formation Overlay Settings submenu is added to the popup itself, ahead of the
        // Overlay menu. The Overlay menu ends up holding Logs (inserted at index 0, so it comes
        // first), then Lithology, then Formation. Fill and annotation both start checked.
        _overlayMainMenu = new JMenu("Overlay"); 
        _formationOverlaySettings = new JMenu("Formation Overlay Settings");
        _fillFormation = new  JCheckBoxMenuItem("Fill Formation/Lithology");
        _showFormationAnnotation = new JCheckBoxMenuItem("Formation Annotations");
        _fillFormation.setSelected(true);
        _showFormationAnnotation.setSelected(true);
        _fillFormation.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                fillFormations(_fillFormation.isSelected());
            }
        });
        _showFormationAnnotation.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                handledFormationAnnotations(_showFormationAnnotation.isSelected());
            }
        });
        _formationOverlaySettings.add(_fillFormation);
        _formationOverlaySettings.add(_showFormationAnnotation);
        add(_formationOverlaySettings);
        _overlayLithlogy = new JCheckBoxMenuItem("Lithology");
        _overlayLithlogy.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // For Lithology, the overlay hook runs first and the current fill setting is
                // reapplied after it.
                overlayLithlogyMenuAction(_overlayLithlogy.isSelected());
                fillFormations(_fillFormation.isSelected());
            }
        });
        // The Lithology item is left out of the Overlay menu when the product registry reports one
        // particular current product. The item is still created and still returned by
        // getOverlayLithlogy.
        if(!ProductInfoRegistry.getInstance().isCurrentProduct("PetraView")){
            _overlayMainMenu.add( _overlayLithlogy);
        }
        
        _overlayFormations = new JCheckBoxMenuItem("Formation");
        _overlayFormations.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // For Formation, the fill and annotation settings are pushed before the overlay
                // hook runs, the reverse of the Lithology order.
                fillFormations(_fillFormation.isSelected());
                handledFormationAnnotations(_showFormationAnnotation.isSelected());
                overlayFormationMenuAction(_overlayFormations.isSelected());
            }
        });
        _overlayMainMenu.add( _overlayFormations);
        
        _addOverlayTrack = new JMenuItem("Logs");
        _addOverlayTrack.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                    overlayMenuAction();

            }
        });
        
        _overlayMainMenu.add( _addOverlayTrack,0);
        add(_overlayMainMenu);

    }

    private void _initNewTrackMenuItem() {
        // The two items call newTrackMenuHandlar with SCROLLABLE_TRACK or FIXED_TRACK; the
        // scrollable item is listed first.
        _AddNewTrackMenu = new JMenu("Add New Track");
        _scrollTrack = new JMenuItem("To Scrollable Area");
        _scrollTrack.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                newTrackMenuHandlar(SCROLLABLE_TRACK);
            }
        });
        _AddNewTrackMenu.add(_scrollTrack);
        _fixedTrack = new JMenuItem("To Fixed Area");
        _fixedTrack.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                newTrackMenuHandlar(FIXED_TRACK);
            }
        });
        _AddNewTrackMenu.add(_fixedTrack);
        add(_AddNewTrackMenu);
    }

    private void _initShowHideDepthAxisMenuItem() {
        // Starts checked, matching a visible axis. getShowHideDepthAxisIsSelected and
        // setShowHideDepthAxisAsSelected read and set this check state without touching the axis.
        _showHideDepthAxis = new JCheckBoxMenuItem("Show Depth Axis", true);
        _showHideDepthAxis.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                _showHideDepthAxisMenuItemHandler();
            }
        });
        add(_showHideDepthAxis);
    }

    protected void newTrackMenuHandlar(String trackType){
       
    }
    
    private void _initSmartRender(){
        // Builds the Rendering submenu with a single Smart Renderer check item;
        // initializeMenuItems hides the submenu afterwards.
        _renderMainMenu = new JMenu("Rendering");
        _smartRender = new JCheckBoxMenuItem("Smart Renderer");
        _renderMainMenu.add(_smartRender);
        _smartRender.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                _smartRenderMenuItemHandler();
            }
        });
        
        add(_renderMainMenu);
    }
    
    private void _showHideDepthAxisMenuItemHandler() {
        // Shows or hides only the primary range axis. A chart change is then fired and
        // notification is switched on, so the plot redraws with the new axis state.
        if (_showHideDepthAxis.isSelected()) {
            _parent.getChart().getXYPlot().getRangeAxis().setVisible(true);
        } else {
            _parent.getChart().getXYPlot().getRangeAxis().setVisible(false);
        }
        _parent.getChart().fireChartChanged();
        _parent.getChart().setNotify(true);
    }

    private JCheckBoxMenuItem _smartRender;
    private void _smartRenderMenuItemHandler(){
       
        // Replaces every renderer whose dataset slot is non-empty with a lines-only
        // SmartLogRenderer when checked, or a lines-only XYLineAndShapeRenderer when unchecked,
        // keeping series colours. Colours are captured in dataset-then-series order and reapplied
        // in the same order. With dataset 0 holding two series, dataset 1 empty and dataset 2
        // holding one, colorList holds three colours and renderers 0 and 2 are replaced. Every new
        // renderer gets the base paint of the old primary renderer.
        Color color = (Color) _parent.getChart().getXYPlot().getRenderer().getBasePaint();
        List<Color> colorList = new ArrayList<Color>();
        List<Integer> nullDatasets= new ArrayList<Integer>();
        int rendererCount = _parent.getChart().getXYPlot().getRendererCount();// get renderer count for base rendered from panel..
        int datasetCount = _parent.getChart().getXYPlot().getDatasetCount();
        // Each non-empty dataset must be an XYSeriesCollection with a renderer at the same index,
        // because the cast and getRenderer(i) below are unguarded.
        for(int i=0;i<datasetCount;i++){
            if(_parent.getChart().getXYPlot().getDataset(i) == null){
                nullDatasets.add(i);
                continue;
            }
            XYSeriesCollection dataset =(XYSeriesCollection)_parent.getChart().getXYPlot().getDataset(i);
            int seriesCount=dataset.getSeriesCount();
        
                for(int j=0;j<seriesCount;j++){
                    colorList.add((Color)_parent.getChart().getXYPlot().getRenderer(i).getSeriesPaint(j));
                }
        }
        if(_smartRender.isSelected()){
                // Renderer indexes are checked against the list of empty dataset slots, so a
                // renderer whose dataset slot is empty keeps its old type.
                for(int i=0;i<rendererCount;i++){
                    if(nullDatasets.contains(i))continue;
                     SmartLogRenderer    slr = new SmartLogRenderer(true,false);
                        slr.setBasePaint(color);
                     _parent.getChart().getXYPlot().setRenderer(i, slr);
                }
        }else{
                for(int i=0;i<rendererCount;i++){
                     if(nullDatasets.contains(i))continue;
                     XYLineAndShapeRenderer xylinerenderer = new XYLineAndShapeRenderer(true,false);
                     xylinerenderer.setBasePaint(color);
                    _parent.getChart().getXYPlot().setRenderer(i, xylinerenderer);
                }
        }
        
        // index runs across all datasets and consumes colorList in the order it was filled, so
        // series counts must be the same in both passes.
        int index=0;
        for(int i=0;i<datasetCount;i++){
            if(nullDatasets.contains(i))continue;
                XYSeriesCollection dataset =(XYSeriesCollection)_parent.getChart().getXYPlot().getDataset(i);
                int seriesCount=dataset.getSeriesCount();
                for(int j=0;j<seriesCount;j++){
                    _parent.getChart().getXYPlot().getRenderer(i).setSeriesPaint(j,colorList.get(index));
                    index++;
                }
        }
    }
    private void _initChartOptionMenuItem() {
        // Opens the shared modal option dialog through _chartOptionMenuItemHandler.
        _chartOptionMenuItem = new JMenuItem("Chart Options");
        _chartOptionMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                _chartOptionMenuItemHandler();
            }
        });
        add(_chartOptionMenuItem);
    }
    
    private void _initShowLogData(){
        _showLogData = new JMenuItem("Show Data");
        _showLogData.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // When the project view reports itself active, showing the data is handed to that
                // action by reflection, with the option dialog, the well-info flag and this chart
                // panel. Otherwise the local data dialog opens.
                if(project_viewtopcomponent())
                {
                    projectview_showdata(optionDialog,showWellInfopanel,_parent);
                    
                }else
                    _showLogDataMenuItemHandler();
            }
        });
        add(_showLogData);
    }
    
    private void _initRemoveLogData() {
        // Hidden until setRemoveLogVisible(true) is called, or the item returned by
        // getRemoveLogDataMenu is shown.
        _removeLogDataMenuItem = new JMenuItem("Remove Log Data");
        _removeLogDataMenuItem.setVisible(false);
        _removeLogDataMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                _removeLogDataMenuItemHandler();
            }
        });
        add(_removeLogDataMenuItem);
    }

    private void _removeLogDataMenuItemHandler() {
        // The main window must be a JFrame or the cast throws. The modal dialog is a quarter of
        // the window's width and three quarters of its height, so a 1600 by 1000 window gives a
        // 400 by 750 dialog, centred on the window.
        JFrame mainframe = (JFrame) WindowManager.getDefault().getMainWindow();
        RemoveLogDataDialog dialog = new RemoveLogDataDialog(mainframe, true, _parent);
        dialog.setSize(mainframe.getWidth()/4, (mainframe.getHeight()) - (mainframe.getHeight() / 4));
        dialog.setLocationRelativeTo(mainframe);
        dialog.setTitle("Remove Log Data");
        dialog.setVisible(true);
    }
      
    public Boolean project_viewtopcomponent() {
        // Loads the action class through the shared ClassLoader from Lookup, fetches its
        // SystemAction instance and calls its no-argument method. Any of the caught reflection
        // failures is logged and the result stays false, which sends Show Data to the local
        // dialog.
        Boolean result = false;
        try {
            ClassLoader lookup = Lookup.getDefault().lookup(ClassLoader.class);
            Class loadedClass = lookup.loadClass("com.prinonex.petrabytes.ui.actions.PB_ProjectView_Action");
            Object target = SystemAction.findObject(loadedClass, true);
            Method method = loadedClass.getDeclaredMethod("isProjectview_topcomponent_activated");
            result = ((Boolean) method.invoke(target));

        } catch (ClassNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }
        return result;
    }
    
    public void projectview_showdata(JDialog optiondialog, Boolean showWellInfopanel, ChartPanel cp){
         // Uses the same reflective lookup as project_viewtopcomponent, calling the three-argument
         // method with the given dialog, flag and chart panel. Failures, including a bad cast, are
         // logged and nothing is shown.
         try {
            ClassLoader lookup = Lookup.getDefault().lookup(ClassLoader.class);
            Class loadedClass = lookup.loadClass("com.prinonex.petrabytes.ui.actions.PB_ProjectView_Action");
            Object target = SystemAction.findObject(loadedClass, true);
            Method method = loadedClass.getDeclaredMethod("init_showdatanew",JDialog.class, Boolean.class, ChartPanel.class);
            method.invoke(target, optiondialog, showWellInfopanel, cp);
             
        } catch (ClassNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SecurityException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ClassCastException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        
    }
   
    
    /**
     * Passed to the data dialog and to the reflective show-data call; set through
     * setShowWellInfopanel.
     */
    private boolean showWellInfopanel=true;
    
    /**
     * Copied into each new data dialog through setShowTvdMsl.
     */
    private boolean showTvdMslShowData=true;
    
    protected void _showLogDataMenuItemHandler() {
      // A chart panel that implements IDialogParentable lives in its own dialog. The data dialog
      // is then owned by that dialog, centred on it and built with false as its second argument.
      // Otherwise the popup's option dialog is the owner, showWellInfopanel is passed, the plot is
      // set explicitly and the dialog is centred on screen. Both paths then copy the two flags and
      // show a fresh dialog.
      if(_parent instanceof IDialogParentable) {
          JDialog dialog = ((IDialogParentable)_parent).getDialog();
           prinonexLogDataDialog = new PrinonexLogDataDialog(dialog, false, _parent);
          prinonexLogDataDialog.setLocationRelativeTo(dialog);
      }else{
        prinonexLogDataDialog = new PrinonexLogDataDialog(optionDialog, showWellInfopanel, _parent);
        prinonexLogDataDialog.setParentPlot(_parent);
        prinonexLogDataDialog.setLocationRelativeTo(null);
	  }
       prinonexLogDataDialog.setShowTvdMsl(showTvdMslShowData);
        prinonexLogDataDialog.setWellPanelDisplay(showWellInfopanel);
        prinonexLogDataDialog.setVisible(true);
    }

    private void _initRemoveMenuItem() {
      	
        // A separator goes in before Remove Track. The click runs _removeMenuItemHandler, which
        // subclasses may override.
        _removeMenuItem = new JMenuItem("Remove Track");
        _removeMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                _removeMenuItemHandler();
            }
        });	
        add(new JSeparator());
        add(_removeMenuItem);
    }

    protected boolean  _chartOptionMenuItemHandler() {
        boolean isDepthUpdated=false;
        // The depth convertor is null unless the chart panel implements IDepthConvertor.
        // setVisible blocks because the dialog is modal, so isDepthRangeUpdated is read only after
        // the user closes it.
        IDepthConvertor depthConvertor = getDepthConvertor(getParentChartPanel());
        optionDialog.setDepthConvertor(depthConvertor);
        optionDialog.setWellDesign(wellDesignPanelPopUP);
        optionDialog.setParentPlot(_parent);
        optionDialog.setLocationRelativeTo(null);
        optionDialog.setVisible(true);
       isDepthUpdated = optionDialog.isDepthRangeUpdated();
        if(isDepthUpdated){
            // After a depth-range change, a synthetic mouse release is sent to the chart panel
            // with range zooming forced on, and the previous zoomable flag is restored afterwards.
            // The flag is returned so overrides can do more work when the range changed.
            boolean rangeZoomable = _parent.isRangeZoomable();
            _parent.setRangeZoomable(true);
            MouseEvent me=new MouseEvent(this, 0, 0L, 0, 1, 1, 1, false);
            _parent.mouseReleased(me);
            _parent.setRangeZoomable(rangeZoomable);
        }
        return isDepthUpdated;
    }

    private void _colorChangeMenuItemHandler() {
        // Asks for confirmation using the primary domain axis label, then offers a colour chooser
        // starting at gray. Cancelling the chooser gives null and leaves colours unchanged. A
        // chosen colour goes to every series of the primary dataset through the primary renderer,
        // and the panel repaints after a yes.
        XYPlot plot = _parent.getChart().getXYPlot();
        String label = plot.getDomainAxis().getLabel();
        int input = JOptionPane.showConfirmDialog(this,
                "Change Color for " + label + " ?", "Change Curve Color",
                JOptionPane.YES_NO_OPTION);
        if (input == JOptionPane.YES_OPTION) {
            _parent.getParent();
            Color color = JColorChooser.showDialog(null, "Choose New Color",Color.gray);
            if (color != null) {
                XYDataset d = plot.getDataset();
                int seriesCount = d.getSeriesCount();
                for (int i = 0; i < seriesCount; i++) {
                    plot.getRenderer().setSeriesPaint(i, color);
                }
            }
            _parent.repaint();
        }
    }

    protected void _removeMenuItemHandler() {
        XYPlot plot = _parent.getChart().getXYPlot();
        _parent.getChartRenderingInfo().clear();
        plot.getDomainAxis();
        String msg = "";
        if (msg.toLowerCase().contains("dummy") || msg.equalsIgnoreCase("unknown") || msg.isEmpty()) {
            // The rendering info is cleared before asking. The confirmation names the track from
            // the chart's first subtitle when it is a TextTitle. A null, empty or "unknown" title,
            // or one containing "dummy", becomes "Track". A subtitle "GR" gives "Are you sure you
            // want to remove GR ?".
            int subtitleCount = _parent.getChart().getSubtitleCount();
            if (subtitleCount > 0 && _parent.getChart().getSubtitle(0) instanceof TextTitle) {
                msg = ((TextTitle) _parent.getChart().getSubtitle(0)).getText();
            }
            if (msg == null || msg.toLowerCase().contains("dummy") || msg.equalsIgnoreCase("unknown") || msg.isEmpty()) {
                msg = "Track";
            }
            msg = "Are you sure you want to remove " + msg + " ?";
        }
        int input = JOptionPane.showConfirmDialog(this, msg, "Remove Track",
                JOptionPane.YES_NO_OPTION);
        if (input == JOptionPane.YES_OPTION) {
            // On yes, the chart panel's wrapper is removed from its own parent, so the track and
            // its wrapper go together; a JPanel container then gets updateUI to refresh.
            Container container = _parent.getParent().getParent();
            container.remove(_parent.getParent());
            if (container instanceof JPanel) {
                JPanel cp = (JPanel)container;
                cp.updateUI();
            }
            // Deferred to a later event, so the data browser, found by its top component ID,
            // updates its log check boxes after the removal. Nothing happens if that window does
            // not implement DataBrowserUpdatable.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    TopComponent topComp = WindowManager.getDefault().findTopComponent("DataBrowserTopComponent");
                    if(topComp instanceof DataBrowserUpdatable) {
                        DataBrowserUpdatable dataBrowser = (DataBrowserUpdatable)topComp;
                        dataBrowser.updateLogCheckBox();
                    }
                }
            });
        }
    }

    private String getDomainLabel(XYPlot xyPlot) {
        // Returns the first trimmed domain-axis label that is neither "unknown" in any case nor
        // contains "dummy". Axes with no label are skipped, and null comes back when none qualify.
        // Labels null, "Dummy_1" and " GR " give "GR".
        int domainAxisCount = xyPlot.getDomainAxisCount();
        for (int i = 0; i < domainAxisCount; i++) {
            ValueAxis domainAxis = xyPlot.getDomainAxis(i);
            if (domainAxis == null || domainAxis.getLabel() == null) continue;
            String label = domainAxis.getLabel().trim();
            if(label.toLowerCase().contains("dummy")||label.equalsIgnoreCase("unknown"))continue;
            return label;
        }
        return null;
    }

    public void setRemoveItemVisible(boolean flag) {
        _removeMenuItem.setVisible(flag);
    }
    public void setRenderingOptionVisible(boolean flag){
        _renderMainMenu.setVisible(flag);
    }

    private void _initDisplayGridlines() {
        // The two items are independent toggles: range gridlines follow Horizontal Grid Line and
        // domain gridlines follow Vertical Grid Line.
        _displayGridLinesMenu = new JMenu("Display Grid Lines");
        _horizontalMenuItem = new JRadioButtonMenuItem("Horizontal Grid Line");
        _horizontalMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                gridLineSelectionAction("range");
            }
        });
        _verticalMenuItem = new JRadioButtonMenuItem("Vertical Grid Line");
        _verticalMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                gridLineSelectionAction("domain");
            }
        });
        _displayGridLinesMenu.add(_horizontalMenuItem);
        _displayGridLinesMenu.add(_verticalMenuItem);
        add(_displayGridLinesMenu);
    }

    public void setHorizontalGridLineVisibleSelected(boolean asSelected) {
        // Changes only the item's state; the plot's gridlines change only when the user clicks the
        // item.
        _horizontalMenuItem.setSelected(asSelected);
    }

    public void setVerticalGridLineVisibleSelected(boolean asSelected) {
        _verticalMenuItem.setSelected(asSelected);
    }

    private void gridLineSelectionAction(String axis) {
        // The axis name is trimmed and matched without regard to case; any value other than
        // "range" is treated as the domain axis.
        xyPlot = _parent.getChart().getXYPlot();
        if (axis.trim().equalsIgnoreCase("range")) {
            if (!_horizontalMenuItem.isSelected()) {
                xyPlot.setRangeGridlinesVisible(false);
            } else {
                xyPlot.setRangeGridlinesVisible(true);
            }
        } else {
            if (!_verticalMenuItem.isSelected()) {
                xyPlot.setDomainGridlinesVisible(false);
            } else {
                xyPlot.setDomainGridlinesVisible(true);
            }
        }
    }
    private void _initCustomTrack(){
        // The project menu is a single instance from PrinonexProjectPopupManager. Adding a
        // component to a container removes it from its previous one, so only the most recently
        // built popup shows it.
        prinonexProjectPopMenu = PrinonexProjectPopupManager.getinstance().getPrinonexProjectPopMenu();
        if(prinonexProjectPopMenu != null){
           add(prinonexProjectPopMenu);
        }
    }
    /**
     * Applies the shared range to the range axis of every wrapped track in the array.
     */
    public void updateDepthRange(Component[] components,String depthUnit) {
        // Everything is skipped when the computed range has equal bounds, for example when no
        // track has data and both bounds are 0. Each Resizable in the array must wrap a
        // ChartPanel, since getComp is cast unchecked. After the array's tracks are set, the code
        // climbs four parents from this chart panel to the scroll pane and applies the range again
        // to the row header's wrapped tracks, handing each of their charts to the DepthScrollBar
        // instance.
        Range maxMinYRange = getMaxMinYRange(components,depthUnit);
        if (maxMinYRange.getLowerBound()!= maxMinYRange.getUpperBound()) {
            for(int i=0;i<components.length;i++){
                if (components[i]instanceof Resizable){
                     Resizable r = (Resizable) components[i];
                     ChartPanel cp =(ChartPanel) r.getComp();
                     ValueAxis rangeAxis = cp.getChart().getXYPlot().getRangeAxis();
                     if(rangeAxis!=null) {
                        cp.getChart().getXYPlot().getRangeAxis().setRange(maxMinYRange);
                     }
                }
            }
            Container parent = _parent.getParent().getParent().getParent().getParent();
            if(parent instanceof JScrollPane) {
                JScrollPane sp = (JScrollPane)parent;
                if(sp.getRowHeader() != null) {
                    Component[] headerComponents = sp.getRowHeader().getComponents();
                    for(int i = 0;i < headerComponents.length; i++) {
                        if(headerComponents[i] instanceof JPanel) {
                            Component[] panelComponents = ((JPanel)headerComponents[i]).getComponents();
                            for(int j=0;j<panelComponents.length;j++){
                                  if (panelComponents[j]instanceof Resizable){
                                       Resizable r = (Resizable) panelComponents[j];
                                       ChartPanel cp =(ChartPanel) r.getComp();
                                       ValueAxis rangeAxis = cp.getChart().getXYPlot().getRangeAxis();
                                       if(rangeAxis!=null) {
                                           cp.getChart().getXYPlot().getRangeAxis().setRange(maxMinYRange);
                                       }
                                       DepthScrollBar.getInstance().setChart(cp.getChart());
                                  }
                            }
                        }
                    }
                }
            }

        }
    
    }
    private Range getMaxMinYRange(Component[] components,String depthUnit) {
        // Collects one shared depth range for all tracks. Range axes that are NumberAxis stop
        // forcing zero into their auto range; other axis types fail the cast and are passed over.
        // The returned range always starts at 0 and ends at the largest upper value found, so
        // tracks reaching 1200 and 1500 give Range(0, 1500).
        double min = 0d;
        double max = 0d;
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof Resizable) {
                Resizable r = (Resizable) components[i];
                ChartPanel cp = (ChartPanel) r.getComp();
                try{
                    NumberAxis na = (NumberAxis)cp.getChart().getXYPlot().getRangeAxis();
                    na.setAutoRangeIncludesZero(false);
                    na.setAutoRangeStickyZero(false);
                }catch(Exception e){
                    
                }
                int datasetCount = cp.getChart().getXYPlot().getDatasetCount();
                for (int j = 0; j < datasetCount; j++) {
                    if(cp.getChart().getXYPlot().getDataset(j) instanceof XYSeriesCollection) {
                       XYSeriesCollection dataset = (XYSeriesCollection) cp.getChart().getXYPlot().getDataset(j);
                        if (dataset != null) {
                            int seriesCount = dataset.getSeriesCount();
                            for (int l = 0; l < seriesCount; l++) {
                                XYItemRenderer renderer = cp.getChart().getXYPlot().getRenderer(j);
                                // For a DataSeries drawn by an MDTVDGapRenderer, values are
                                // converted from the series' current unit to the target unit. Only
                                // the first item with a numeric x value feeds the lower bound,
                                // because the loop breaks after it. The upper bound comes from the
                                // series maximum y. Series without units are skipped.
                                if (renderer instanceof MDTVDGapRenderer) {
                                    XYSeries series = dataset.getSeries(l);
                                    if(series instanceof DataSeries) {
                                        DataSeries ds = (DataSeries)series;
                                        UOM yunits = ds.getYunits();
                                        if (yunits != null) {
                                            List items = dataset.getSeries(l).getItems();
                                            Iterator iterator = items.iterator();
                                            while (iterator.hasNext()) {
                                                XYDataItem item = (XYDataItem) iterator.next();
                                                if(Double.isNaN(item.getXValue())) continue;
                                                double convert = yunits.convert(item.getYValue(), yunits.getCurrentUnitSymbol(), depthUnit);
                                                // The first non-negative value replaces the starting
                                                // min of 0, and negative depths never become the
                                                // minimum.
                                                if (min == 0d && convert >= 0d) {
                                                    min = convert;
                                                }
                                                if (min > convert && convert >= 0d) {
                                                    min = convert;
                                                }
                                                break;
                                            }
                                            double maxY = dataset.getSeries(l).getMaxY();
                                            maxY = yunits.convert(maxY, yunits.getCurrentUnitSymbol(), depthUnit);
                                            if (max < maxY) {
                                                max = maxY;
                                            }
                                        }
                                    }
                                } else {
                                    // Other renderers contribute the plot's current range-axis
                                    // bounds instead of their data, once for each series.
                                    Range range = cp.getChart().getXYPlot().getRangeAxis().getRange();

                                    if (min > range.getLowerBound()) {
                                        min = range.getLowerBound();
                                    }
                                    if (max < range.getUpperBound()) {
                                        max = range.getUpperBound();
                                    }
                                }
                            }
                        }
                    }else  if(cp.getChart().getXYPlot().getDataset(j) instanceof TimePeriodValuesCollection) {
                        TimePeriodValuesCollection dataset = (TimePeriodValuesCollection)cp.getChart().getXYPlot().getDataset(j);
                        if(dataset!= null) {
                            // Time-period datasets also use the axis range, and a negative lower
                            // bound is raised to 0.
                            Range range = cp.getChart().getXYPlot().getRangeAxis().getRange();

                            if (min > range.getLowerBound()) {
                                if(range.getLowerBound()<0){
                                    min = 0d; 
                                }else{
                                    min = range.getLowerBound();
                                }
                            }
                            if (max < range.getUpperBound()) {
                                max = range.getUpperBound();
                            }
                        }
                    }
                }
            }
        }
        return new Range(0d, max);
    }

    private void _handleDepthUnitForView(String prevUnit) {
        // Each open DynamicWellTopComponent receives the unit that applied before the change,
        // because the new unit is already stored in the registry.
        TopComponent.Registry reg = TopComponent.getRegistry();
        Set<TopComponent> set = reg.getOpened();
        for (TopComponent t : set) {
            if (t instanceof DynamicWellTopComponent) {
                DynamicWellTopComponent top = (DynamicWellTopComponent) t;
                top.updateDepthUnit(prevUnit);
            }
        }
    }
    
    public JCheckBoxMenuItem getOverlayFormationsMenuItem() {
    	return _overlayFormations;
    }

    public JCheckBoxMenuItem getOverlayLithlogy() {
    	return _overlayLithlogy;
    }
    public JCheckBoxMenuItem getFillFormationMenuItem(){
        return  _fillFormation;
    }
    public JCheckBoxMenuItem getShowFormationAnnotationMenuItem(){
        return _showFormationAnnotation;
    }
    public void triggerFillFormation(final boolean fillFormation){
        // The trigger methods run the same hooks as the menu items without changing any check
        // state, so callers that need the items to match must set them as well.
        fillFormations(fillFormation);
    }
    public void triggerShowAnnotation(final boolean show){
         handledFormationAnnotations(show);
    }
    public JMenuItem getAddOverlayTrack() {
    	return _addOverlayTrack;
    }
    
    public void triggerOverlayFormation(boolean overlay){
    	overlayFormationMenuAction(overlay);
    }
    
    public void triggerOverlayLithology(boolean overlay) {
    	overlayLithlogyMenuAction(overlay);
    }
    
    public void clearAllReferences(){
        // Disposes each dialog that was created, then passes the listed menus and items to
        // _removeAllEventListeners.
        if(optionDialog!=null){
            optionDialog.dispose();
        }
        if(prinonexLogDataDialog !=null){
            prinonexLogDataDialog.dispose();
        }
       _removeAllEventListeners(_addDepthAxis);
       _removeAllEventListeners(_addOverlayTrack);
       _removeAllEventListeners(_chartOptionMenuItem);
       _removeAllEventListeners(_depthDataMainMenu);
       _removeAllEventListeners(_depthScaleMainMenu);
       _removeAllEventListeners(_depthUnitMainMenu);
       _removeAllEventListeners(_displayGridLinesMenu);
       _removeAllEventListeners(_fillFormation);
       _removeAllEventListeners(_fillLithology);
       _removeAllEventListeners(_fixedTrack);
       _removeAllEventListeners(_formationOverlaySettings);
       _removeAllEventListeners(_ftDepthUnitMenuItem);
        _removeAllEventListeners(_ftDepthUnitMenuItem);
       _removeAllEventListeners(_glMenuItem);
       _removeAllEventListeners(_horizontalMenuItem);
       _removeAllEventListeners(_mDepthUnitMenuItem);
       _removeAllEventListeners(_masterPanelSetting);
       _removeAllEventListeners(_mdMenuItem);
       _removeAllEventListeners(_overlayFormations);
       _removeAllEventListeners(_overlayLithlogy);
       _removeAllEventListeners(_overlayMainMenu);
       _removeAllEventListeners(_removeLogDataMenuItem);
       _removeAllEventListeners(_removeMenuItem);
       _removeAllEventListeners(_renderMainMenu);
       
    }
    /**
     * Removes all ancestor listeners registered on the given menu item.
     * @param mitem 
     */
    private void _removeAllEventListeners(JMenuItem mitem){
        // A JMenu is also a JMenuItem, so submenus are handled here too. A null item throws, so
        // this needs a popup built from a chart panel.
        AncestorListener[] ancestorListeners = mitem.getAncestorListeners();
        for(AncestorListener ancestorListener:ancestorListeners){
            mitem.removeAncestorListener(ancestorListener);
        }
    }
    public JMenu getOverlayMainMenu(){
        return _overlayMainMenu;
    }
    public JMenu getFormationOverlaySettings(){
        return _formationOverlaySettings;
    }

    /**
     * @return the showWellInfopanel
     */
    public boolean isShowWellInfopanel() {
        return showWellInfopanel;
    }

    /**
     * @param showWellInfopanel the showWellInfopanel to set
     */
    public void setShowWellInfopanel(boolean showWellInfopanel) {
        this.showWellInfopanel = showWellInfopanel;
    }
    /**
     * @param showTvdMslShowData the showTvdMslShowData to set
     */
    public void setShowTvdMslShowData(boolean showTvdMslShowData) {
        this.showTvdMslShowData = showTvdMslShowData;
    }

    private IDepthConvertor getDepthConvertor(ChartPanel panel) {
        // Returns the chart panel itself when it implements IDepthConvertor and null otherwise;
        // the option dialog receives that value unchanged.
        IDepthConvertor depthConvertor = null;
        if(panel instanceof IDepthConvertor){
            depthConvertor=(IDepthConvertor)panel;
        }
        return depthConvertor;
    }
}
