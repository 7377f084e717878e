/*
 * Swing dialog that edits a JFreeChart ChartPanel in place: axis ranges, tick spacing, log or
 * linear scale, per-series colours, strokes, shapes and gap intervals, the panel's pixel width and
 * the x units of its datasets. setParentPlot must be called first; it stores the panel and builds
 * one AxisSettingPanel per shown axis and one SeriesDisplaySettingPanel per shown series from the
 * plot's current state. OK and Apply run savedata, which validates the input, writes everything
 * back to the plot with chart notification suspended, then asks the data browser window to
 * refresh. Depth conversion requests made on the dialog are forwarded to an optional
 * IDepthConvertor.
 */
package com.prinonex.common.ui.dialogs;

import com.prinonex.common.ui.ILog_Master_Panel;
import com.prinonex.common.ui.components.PrinonexChartPanelPopupMenu;
import com.prinonex.common.ui.panels.AxisSettingPanel;
import com.prinonex.common.ui.panels.ChangeSeriesUnitsPanel;
import com.prinonex.common.ui.panels.SeriesDisplaySettingPanel;
import com.prinonex.common.ui.util.ComboBoxLineRenderer;
import com.prinonex.common.ui.util.ComboBoxShapeRenderer;
import com.prinonex.common.ui.util.XKria_Shape;
import com.prinonex.common.utils.DataScaleReader;
import com.prinonex.common.utils.DecimalFormatManager;
import com.prinonex.common.utils.PrinonexKeyBoardUtil;
import com.prinonex.data.PB_LogDiscriptor;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.IDepthConvertor;
import com.prinonex.interfaces.DataBrowserUpdatable;
import com.prinonex.interfaces.DynamicChartPanelInterface;
import com.prinonex.interfaces.PressureUpdatable;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.plot.XYTextAnnotationExt;
import com.prinonex.plot2.components.resizable.Resizable;
import com.prinonex.ui.util.GenericChartDisplaySetting;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.LogAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.LogarithmicAxisExt;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberAxisExt;
import org.jfree.chart.axis.NumberTickCount;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.general.Series;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.xy.YIntervalSeriesCollection;
import org.jfree.util.ShapeUtilities;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Implementing IDepthConvertor lets the dialog itself be passed to each AxisSettingPanel, as
 * initValues does with this; every method of that interface forwards to depthConvertor, or returns
 * a fixed fallback when none is set.
 */
public class PrinonexChartOptionDialog extends javax.swing.JDialog implements IDepthConvertor {

    private Color color;

    public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	private float minimumLog;
	private Color curveColor;
    private Color backgroundColor;
    private Font font;
    private List<SeriesDisplaySettingPanel> displaySettingPanelsList;
    private List<AxisSettingPanel> axisSettingPanelsList;
    
    public float getMinimumLog() {
		return minimumLog;
	}
     /**
      * Set to false by setParentPlot and to true by _handledRangeAxisSettings when the integer
      * part of a range-axis bound changes; within savedata it only ever goes from false to true,
      * so after one change it stays true until the next setParentPlot.
      */
     private boolean depthRangeUpdated = false;
	/**
	 * Bounds of a range axis: initValues leaves here the bounds of the last range axis it lists,
	 * and _handledRangeAxisSettings overwrites them with each range axis's bounds just before
	 * comparing them with the entered values.
	 */
	private double minRange = 0.0;
    private double maxRange =0.0;
    /**
     * Series whose key equals this ignoring case get no series tab; initValues and
     * updateAccessLabelColor also skip axes whose label contains it in any case.
     */
    private static final String DUMMY = "dummy";
	/**
	 * Recreated by every setParentPlot for the current chart. _updateSeriesUnit reads its unit map
	 * and gradient type, so it must exist before savedata runs, even in well design mode where the
	 * Units tab is not shown.
	 */
	private ChangeSeriesUnitsPanel changeSeriesUnitsPanel;
	
	/**
	 * Passed to DecimalFormatManager when a tick count is turned into a tick interval; the pattern
	 * keeps at most two fraction digits, so 100 over 3 ticks, 33.333…, formats as 33.33.
	 */
	private DecimalFormat twoDecimalFormat = new DecimalFormat("##.##");

	/**
	 * Formats the gap interval shown in each series tab with at most four fraction digits, e.g. 5
	 * m shown in feet, 16.4041994…, becomes 16.4042.
	 */
	private DecimalFormat fourDecimalFormat = new DecimalFormat("##.####");

	/**
	 * Optional converter behind the IDepthConvertor methods; while it is null getTVD and getMD
	 * return NaN, getMode returns -1 and getDepthUnit returns null.
	 */
	private IDepthConvertor depthConvertor = null;
    
    public IDepthConvertor getDepthConvertor() {
		return depthConvertor;
	}

	public void setDepthConvertor(IDepthConvertor depthConvertor) {
		this.depthConvertor = depthConvertor;
	}

	public float getMaximumLog() {
		return maximumLog;
	}

	public float getMinimumDepth() {
		return minimumDepth;
	}

	public boolean isDepthRangeUpdated() {
		return depthRangeUpdated;
	}

	public float getMaximumDepth() {
		return maximumDepth;
	}

	private float maximumLog;
    private float minimumDepth;
    private float maximumDepth;
    /**
     * The chart panel being edited. Every save step reads its chart and XYPlot, so it must be set
     * through setParentPlot before OK or Apply is pressed.
     */
    private ChartPanel _parent;

    /**
     * When true, initValues lists no domain axes and only series whose key contains caliper or
     * Composite, no Units tab is added, and savedata ends by revalidating the panel's container.
     * Set it before setParentPlot, which reads it.
     */
    private  boolean wellDesign = false;
    
    public Color getColor() {
        return color;
    }

    /**
     * Binds the dialog to a chart panel and rebuilds every tab from it. It may be called again for
     * another panel: initValues clears the old setting panels and tabs first, and the loop below
     * drops the tabs past the third so the Units tab is not added twice.
     */
    public void setParentPlot(ChartPanel chart) {
    	
		this._parent = chart;
		initValues();

		// Seeds the width field with the panel's current pixel width, which _updateWidth applies
		// again on save.
		panelWidthBox.setText(String.valueOf(_parent.getWidth()));
		depthRangeUpdated=false;
		int tabCount = this.jTabbedPane1.getTabCount();
		
		// Removes from the last tab down to index 3 so the remaining indices do not shift during
		// removal; indices 0 to 2 are the axis, data set and width tabs built in initComponents.
		for(int i = (tabCount-1);i>2;i--)
		{
			this.jTabbedPane1.remove(i);
		}
		changeSeriesUnitsPanel =  new ChangeSeriesUnitsPanel(chart);
		if(!wellDesign)
		{
			this.jTabbedPane1.addTab("Units", changeSeriesUnitsPanel);
		}
		
	}

    
    /**
     * Builds the tabs and buttons, then allows resizing again (initComponents turned it off),
     * makes both inner tab panes scroll instead of wrapping, and lets Escape close the dialog.
     */
    public PrinonexChartOptionDialog(java.awt.Frame parent, boolean modal) {
    	
        super(parent, modal);
        this.setIconImage(Utilities.loadImage("com/prinonex/common/ui/chart.png", true));
        initComponents();
        setResizable(true);
        displaySettingPanelsList = new ArrayList<>();
        axisSettingPanelsList = new ArrayList<>();
        DaraSetTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        axisTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        PrinonexKeyBoardUtil.installEscapeCloseOperation(this);
    }
    
    
    /**
     * Same setup as the two-argument constructor, except the dialog keeps the non-resizable
     * setting from initComponents and no Escape handling is installed.
     */
    public PrinonexChartOptionDialog(java.awt.Frame parent, boolean modal, UnitCategory uc) {
    	
        super(parent, modal);
        this.setIconImage(Utilities.loadImage("com/prinonex/common/ui/chart.png", true));
        initComponents();
        displaySettingPanelsList = new ArrayList<SeriesDisplaySettingPanel>();
        axisSettingPanelsList = new ArrayList<AxisSettingPanel>();
        DaraSetTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        axisTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
    }
    
    /**
     * Retitles the first two axis tabs. Both must exist, that is initValues must have added at
     * least two axis panels, or JTabbedPane.setTitleAt throws IndexOutOfBoundsException.
     */
    public void updateAxesLabels(String label0, String label1)
    {
    	axisTabPane.setTitleAt(0, label0);
    	axisTabPane.setTitleAt(1, label1);
    }
    
    /**
     * Builds the dialog: a right-aligned OK, Apply and Cancel row at the bottom and a tabbed pane
     * holding, in this order, the axis tabs, the series tabs and the panel-width field.
     * setParentPlot relies on that order when it keeps the first three tabs. All texts come from
     * the class's resource bundle.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel12 = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        applyButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jPanel13 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        axisTabPane = new javax.swing.JTabbedPane();
        DaraSetTabPane = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        panelWidthBox = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.title")); // NOI18N
        setResizable(false);

        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT);
        flowLayout1.setAlignOnBaseline(true);
        jPanel12.setLayout(flowLayout1);

        Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.okButton.text")); // NOI18N
        okButton.setActionCommand(org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.okButton.actionCommand")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        jPanel12.add(okButton);

        Mnemonics.setLocalizedText(applyButton, org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.applyButton.text")); // NOI18N
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        jPanel12.add(applyButton);

        Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel12.add(cancelButton);

        getContentPane().add(jPanel12, java.awt.BorderLayout.PAGE_END);

        jPanel13.setLayout(new java.awt.BorderLayout());

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(axisTabPane, javax.swing.GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(axisTabPane, javax.swing.GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N
        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.DaraSetTabPane.TabConstraints.tabTitle"), DaraSetTabPane); // NOI18N

        Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.jLabel1.text")); // NOI18N

        panelWidthBox.setText(org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.panelWidthBox.text")); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelWidthBox, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(297, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(panelWidthBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(237, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(PrinonexChartOptionDialog.class, "PrinonexChartOptionDialog.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        jPanel13.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel13, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Runs the same steps as Apply, then disposes the dialog; the chart keeps whatever savedata
     * has written to it.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	savedata();
    	_updateDataBrowser();
        dispose();
    }

	/**
	 * invokeLater defers the refresh until the current button event has finished. findTopComponent
	 * returns null when no window with that id exists, and the instanceof test then skips the
	 * call.
	 */
	private void _updateDataBrowser() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				  TopComponent topComp = WindowManager.getDefault().findTopComponent("DataBrowserTopComponent");
	 			
	 			 if( topComp instanceof DataBrowserUpdatable)
	 			 {
	 				 DataBrowserUpdatable defaultDataBrowser = (DataBrowserUpdatable)topComp;
	 				
	 				 defaultDataBrowser.updateLogCheckBox();
	 			 }
			}
		});
	}

    /**
     * Closes without saving; anything written by an earlier Apply stays on the chart, since
     * savedata changes the plot directly.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Same as OK but keeps the dialog open, so further edits can be applied to the same chart
     * panel.
     */
    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
    	savedata();
    	 _updateDataBrowser();
    }

	public boolean isWellDesign() {
		return wellDesign;
	}

	public void setWellDesign(boolean wellDesign) {
		this.wellDesign = wellDesign;
	}

	/**
	 * Runs four checks, stopping at the first failure (each shows its own message), then writes
	 * the edits to the chart. The write order matters: _updateSeriesUnit stores new bounds into
	 * the axis panels, which _handledDomainAxisSettings then reads and applies, and _updateDisplay
	 * sets the series paints that updateAccessLabelColor copies to the axis labels.
	 */
	private void savedata() {
		
		if(!_checkForValidRange())
			return;
		
		if(!_checkForValidTickInterval())
			return;
		
		// _checkPanelWidth reports invalid input with true, unlike the other three checks, so its
		// result is not negated.
		if(_checkPanelWidth())
			return;
		
		if(!_checkForValidGapInterval())
			return;
		
		// Chart and plot notification is switched off, once the checks have passed, so the many
		// axis, renderer and unit changes below do not each trigger a redraw. It is switched on
		// again after the range axes are done.
		_parent.getChart().setNotify(false);
		_parent.getChart().getXYPlot().setNotify(false);
			
		_updateWidth();
		_updateSeriesUnit();
		_handledDomainAxisSettings();
		_updateDisplay();
	
		updateAnnotationXUnit();
		updateAccessLabelColor(_parent);
		updateLegendsSettings(_parent);
		
		_handledRangeAxisSettings();
		
		_parent.getChart().setNotify(true);
		_parent.getChart().getXYPlot().setNotify(true);
		
		// Only in well design mode is the container revalidated so the new width from _updateWidth
		// is laid out.
		if(wellDesign)
		{
	      updateContainer();
		}
	}
	
	/**
	 * Parses the trimmed text that _checkPanelWidth wrote back into the field. A Resizable parent
	 * takes the width itself and is then revalidated and repainted; otherwise the chart panel is
	 * resized directly and keeps its height.
	 */
	private void _updateWidth() throws NumberFormatException
	{
	int width=Integer.parseInt(panelWidthBox.getText());
	Container panel = _parent.getParent();
	
	
	if(panel instanceof Resizable)
	 {
		 Resizable r = (Resizable)panel;
		 r.updateWidth(width);
		 r.getParent().validate();
		 r.validate();
		 r.repaint();
	 }
	else
	{
		_parent.setSize(width, _parent.getHeight());
	}
	
    }
	

	/**
	 * Returns true when the entered panel width is invalid.
	 */
	private boolean _checkPanelWidth()
	{
		// Widths below 10 are rejected and 10 itself passes. For example " 9 " is trimmed to 9 and
		// rejected as too small, while "abc" fails to parse and is rejected as invalid.
		int min_width = 10;
		int width ;
		String curText = panelWidthBox.getText();
		// The trimmed text is written back so that _updateWidth later parses exactly the value
		// checked here.
		panelWidthBox.setText(curText.trim());
		try
		{
			width = Integer.parseInt(curText.trim());
			if(width < min_width)
			{
				JOptionPane.showMessageDialog(this, "Chart panel width should be greter than " + min_width, "Wrong Input", JOptionPane.ERROR_MESSAGE);
				return true;
			}
		}
		catch(NumberFormatException ex)
		{
			JOptionPane.showMessageDialog(this, "Invalid Chart panel width", "Wrong Input", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		catch(HeadlessException ex)
		{
			
			JOptionPane.showMessageDialog(this, "Invalid Chart panel width", "Wrong Input", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}
	/**
	 * Reads the x-unit category of the first series of an XYSeriesCollection; any other dataset
	 * type gives null. The first series must exist and be a DataSeries, or getSeries or the cast
	 * throws.
	 */
	private String getXunitCatagory(XYDataset dataset) {
		
		String xunit=null;
		if(dataset instanceof XYSeriesCollection)
		{
			XYSeriesCollection collection = (XYSeriesCollection)dataset;
			DataSeries series = (DataSeries)collection.getSeries(0);
			return series.getXunits().getCategory();
		}
		return null;
	}
	/**
	 * Update the annotations and chart panel legend settings
	 * @param cp 
	 */
	private void updateLegendsSettings(ChartPanel cp) {
		//get the chartpanelpopup menu
		if(cp.getPopupMenu() instanceof PrinonexChartPanelPopupMenu){
			// Reapplies the popup's current annotation setting so the annotations reflect the axes
			// just changed; charts with any other popup menu are left alone.
			PrinonexChartPanelPopupMenu popup=(PrinonexChartPanelPopupMenu)cp.getPopupMenu();
			boolean showLegend = popup.isShowAnnotationMenuItemSelected();
			popup.convertDomainAxisToAnnotations(showLegend);
		}
	}


	/**
	 * Updates the x unit of the text annotations and the subtitle to the renderer's current unit.
	 */
	public void updateAnnotationXUnit()
	{
		List annotations = _parent.getChart().getXYPlot().getAnnotations();
		if(annotations!=null && !annotations.isEmpty())
		{
			for(int j=0;j<annotations.size();j++)
			{
				if(annotations.get(j) instanceof XYTextAnnotationExt)
				{
				XYTextAnnotationExt dynamicAnn = (XYTextAnnotationExt)annotations.get(j);
				
				if(dynamicAnn.getxUOM()!=null)
				  {
				
				 // The unit comes from the first dataset whose first series is a DataSeries drawn
				 // by an MDTVDGapRenderer; when none qualifies the annotation is left unchanged.
				 String toXunit = _getRendererUnit(_parent.getChart().getXYPlot());
				    if(toXunit!= null)
					{
				    	dynamicAnn.setCurrentXUnit(toXunit);
				    	if(dynamicAnn.isAddUnitLabl())
				    	{
				    		String label = dynamicAnn.getText();
				    		// Keeps the text before the first '(' and appends the new unit, e.g.
				    		// "Pressure (psi)" becomes "Pressure (bar)"; text with no '(' gains
				    		// the unit directly, "Pressure" becoming "Pressure(bar)".
				    		String splitValues[]= label.split("\\(");
				    		dynamicAnn.setText(splitValues[0]+"("+toXunit+")");
				    	}
				    
				    	//Subtitle also have to update
				    	if(_parent.getChart().getSubtitleCount()>0 && _parent.getChart().getSubtitle(0) instanceof TextTitle)
				    	{
				    		TextTitle title=(TextTitle) _parent.getChart().getSubtitle(0);
				    		String subtitle_label = title.getText();
				    		String splitValues[]= subtitle_label.split("\\(");
				    		if(splitValues.length>1){
				    			title.setText(splitValues[0]+"("+toXunit+")");
				    		}
				    	}
					}
				}
			
				}
			}
		}
		
	}
	/**
	 * Returns the current series unit of the first gap renderer whose series x unit has the given category.
	 * @param xyPlot
	 * @return
	 */
	private String _getRendererUnit(XYPlot xyPlot,String category) {
		
		String unit=null;
		
		for( int i=0;i<xyPlot.getDatasetCount();i++)
		{
			
			if(xyPlot.getDataset(i) instanceof XYSeriesCollection)
			{
				
			XYSeriesCollection collection = (XYSeriesCollection) xyPlot.getDataset(i);
			if(collection.getSeriesCount()>0 && collection.getSeries(0)!=null && collection.getSeries(0) instanceof DataSeries )
			{
				DataSeries ds = (DataSeries)collection.getSeries(0);
				// category must be non-null. The comparison ignores case, and the first matching
				// dataset wins even if later ones also match.
				if((category.equalsIgnoreCase(ds.getXunits().getCategory())) && xyPlot.getRenderer(i) instanceof MDTVDGapRenderer)
				{
					unit = ((MDTVDGapRenderer)xyPlot.getRenderer(i)).getCurrentSeriesUnit(0);
					return unit;
				}
			  }
			}
		}
		return unit;
	}
	/**
	 * Like the category overload but takes the first gap-rendered dataset whose first series is a
	 * DataSeries, whatever its category; null when there is none.
	 */
	private String _getRendererUnit(XYPlot xyPlot) {
		
		String unit=null;
		
		for( int i=0;i<xyPlot.getDatasetCount();i++)
		{
			
			if(xyPlot.getDataset(i) instanceof XYSeriesCollection)
			{
				
			XYSeriesCollection collection = (XYSeriesCollection) xyPlot.getDataset(i);
			if(collection.getSeriesCount()>0 && collection.getSeries(0)!=null && collection.getSeries(0) instanceof DataSeries && xyPlot.getRenderer(i) instanceof MDTVDGapRenderer )
			{
				unit = ((MDTVDGapRenderer)xyPlot.getRenderer(i)).getCurrentSeriesUnit(0);
			 return unit;
			}
			}
		}
		return unit;
	}

    /**
     * Checks only axis panels set to a manual tick interval. A non-numeric interval or tick count
     * throws NumberFormatException, which the IllegalArgumentException handler at the end turns
     * into the interval warning for that axis.
     */
    private boolean _checkForValidTickInterval() {
		String title ="";
		try{
			if(!axisSettingPanelsList.isEmpty())
			{
				for(AxisSettingPanel settingPanel : axisSettingPanelsList)
				{
					title = settingPanel.getAxisLanel();
					if(!settingPanel.isAutoTickInterval())
					{
						if(settingPanel.isTickIntervalApplicable())
						{
							String str = settingPanel.getTickInterval();
							double tickInterval = Double.parseDouble(str);
							// Double.parseDouble accepts "NaN", so that text is caught here along
							// with zero and negative intervals.
							if(Double.isNaN(tickInterval) || tickInterval <= 0.0)
							{
								JOptionPane.showMessageDialog(null, "Enter valid tick interval for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
								return false;
							}
							try
							{
								String minimumRangeValue = settingPanel.getMinimumRangeValue();
								String maximumRangeValue = settingPanel.getMaximumRangeValue();
								double difference = Double.parseDouble(maximumRangeValue) - Double.parseDouble(minimumRangeValue);
								// The implied tick count is written back to the panel, e.g. range
								// 0 to 100 with interval 10 gives 10.0, which exceeds 6 and asks
								// for confirmation. Only a No answer aborts, so closing the prompt
								// continues the save.
								double tickCount = difference / tickInterval;
								settingPanel.setNoOfTextUnits(String.valueOf(tickCount));
								if(tickCount > 6)
								{
									int i = JOptionPane.showConfirmDialog(null, "No. of Ticks should be less than 7 for "+title+"\n It may not be readable,"+"\n Do you want to continue?", "Warning Message", JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
									if(i == JOptionPane.NO_OPTION)
									{
										return false;
									}
								}
							}
							catch(NumberFormatException ex)
							{
								// range not numeric; the tick count is left unchanged
							}
						}
						
						if(settingPanel.isNoOfTicksApplicable())
						{
							// This may read the count just written above, so an interval that
							// already passed one confirmation can be asked about again here.
							String str = settingPanel.getNoOfTextUnits();
							double numberOfTicks = Double.parseDouble(str);
							if(Double.isNaN(numberOfTicks))
							{
								JOptionPane.showMessageDialog(null, "Enter valid Number of Ticks for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
								return false;
							}
							
							// A count of zero or below also triggers this prompt, and again only
							// No stops the save.
							if(numberOfTicks <= 0 || numberOfTicks> 6)
							{
								int i = JOptionPane.showConfirmDialog(null, "Number of Ticks for "+ title + " is greater than 7.\n It may not be readable, Do you want to continue?", "Warning Message", JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
								if(i == JOptionPane.NO_OPTION)
								{
									return false;
								}
							}
						}
					}
				}
			}
		}
		catch(IllegalArgumentException ie){ 
			JOptionPane.showMessageDialog(null, "Enter valid tick interval for "+title, "Warning Message", JOptionPane.WARNING_MESSAGE);
			return false;
			
		}
		return true;
	}

	/**
	 * Parses every axis panel's bounds as floats and rejects equal ones. Because of float
	 * precision, "1" and "1.00000001" both parse to 1.0 and are rejected as equal; a non-numeric
	 * bound is caught as IllegalArgumentException.
	 */
	private boolean _checkForValidRange()
	{
		
		String title = "";
		
		try{
		 if(!axisSettingPanelsList.isEmpty())
		  {
			 	for(AxisSettingPanel settingPanel : axisSettingPanelsList)
		       {
			      title = settingPanel.getAxisLanel();
			      String minimumRangeValue = settingPanel.getMinimumRangeValue();
			      float minRangeValue = Float.parseFloat(minimumRangeValue);
			      String maximumRangeValue = settingPanel.getMaximumRangeValue();
			      float maxRangeValue = Float.parseFloat(maximumRangeValue);
			      if(minRangeValue==maxRangeValue){
			    	   JOptionPane.showMessageDialog(null, "Enter valid range for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
			    	    	 return false;
			      }
		       }    	
	      }
	    }catch(IllegalArgumentException ex){
	    	JOptionPane.showMessageDialog(null, "Enter valid range for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
	    	 return false;
	    	
	    }
		return true;
	}
	
	/**
	 * Rejects the first series with a negative gap interval, naming that series; zero is accepted.
	 */
	private boolean _checkForValidGapInterval() {
		String title = "";
		      for(SeriesDisplaySettingPanel settingPanel : displaySettingPanelsList)
		      {
		    	  double gapIntervalMeter = settingPanel.getGapIntervalMeter();
		    	  if (gapIntervalMeter < 0 )
		    	  {
		    		  title = settingPanel.getSeriesName();
		    		  JOptionPane.showMessageDialog(null, "Enter valid gap interval for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
		    		  return false;
	    	    }
	         }
			    	    	 return true;
		
	}
	   
	/**
	 * Applies each domain-axis panel in list order: tick mode, then log or linear scale, then
	 * inversion and min-max-only display, then the range. A bad number ends the method with a
	 * warning, so panels after the failing one are not applied; other exceptions are printed and
	 * also end the loop.
	 */
	private void _handledDomainAxisSettings()
	{
		String title = "";
		
		try
		{
			if(!axisSettingPanelsList.isEmpty())
			{
				for(int index=0; index < axisSettingPanelsList.size(); index ++)
				{
					AxisSettingPanel settingPanel = axisSettingPanelsList.get(index);
					if(!settingPanel.isRangeAsis())
					{
						title = settingPanel.getAxisLanel();
						String minimumRangeValue = settingPanel.getMinimumRangeValue();
						float minRangeValue = Float.parseFloat(minimumRangeValue);
						String maximumRangeValue = settingPanel.getMaximumRangeValue();
						float maxRangeValue = Float.parseFloat(maximumRangeValue);
						if(minRangeValue==maxRangeValue)
						{
							JOptionPane.showMessageDialog(null, "Enter valid range for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
							return;
						}
						
						// Both branches pass the panel's flag with notification on; the else
						// branch then sets the manual spacing.
						if(settingPanel.isAutoTickInterval())
						{
							settingPanel.getAxis().setAutoTickUnitSelection(settingPanel.isAutoTickInterval(), true);
						}
						else
						{
							settingPanel.getAxis().setAutoTickUnitSelection(settingPanel.isAutoTickInterval(), true);
							if(settingPanel.isTickIntervalApplicable() && settingPanel.getAxis() instanceof NumberAxis)
							{
								NumberAxis axis = (NumberAxis)settingPanel.getAxis();
								double oldInterval = axis.getTickUnit().getSize();
								Double newInterval  =  Double.valueOf(settingPanel.getTickInterval());
								// The tick unit is replaced only when the entered interval
								// differs, and the tick count text is refreshed from the span,
								// e.g. 0 to 100 with interval 20 gives 5.0.
								if(oldInterval!=newInterval){
									axis.setTickUnit(new NumberTickUnit(newInterval), false, true);
								}
								settingPanel.setNoOfTextUnits(String.valueOf((maxRangeValue-minRangeValue)/newInterval));
							}
							if(settingPanel.isNoOfTicksApplicable() && settingPanel.getAxis() instanceof NumberAxis)
							{
								NumberAxis axis = (NumberAxis)settingPanel.getAxis();
								// A tick count becomes an interval by dividing the span, e.g. 0 to
								// 100 with 4 ticks gives 25. A NumberAxisExt instead takes the
								// count and bounds directly; other number axes get the rounded
								// interval.
								double newIntervalValue = DecimalFormatManager.getDoubleValueForCalculation( ((maxRangeValue - minRangeValue)/Double.valueOf(settingPanel.getNoOfTextUnits())),twoDecimalFormat);
								if(axis instanceof NumberAxisExt){
									int  numberOfUnits = DecimalFormatManager.getIntValueForCalculation(settingPanel.getNoOfTextUnits());
									((NumberAxisExt)axis).setNumberTickCount(new NumberTickCount(numberOfUnits, minRangeValue,maxRangeValue));
								}
								else{
									axis.setTickUnit(new NumberTickUnit(newIntervalValue), false, true);
								}
								settingPanel.setTickInterval(""+newIntervalValue);
							}
						}

						// Switching scale means replacing the axis object: a new axis with the
						// same label is installed at the panel's axis index and stored in the
						// panel, so later steps act on it.
						if(settingPanel.getAxis() instanceof LogarithmicAxisExt && !settingPanel.isLogScale())
						{  
							NumberAxisExt axis = new NumberAxisExt(settingPanel.getAxis().getLabel());
							Plot currentPlot = _parent.getChart().getPlot();
							if(currentPlot instanceof XYPlot)
							{
								XYPlot xyPlot = (XYPlot)currentPlot;
								settingPanel.setAxis(axis);
								xyPlot.setDomainAxis(settingPanel.getAxisIndex(), axis);
							}
						}
						else if(settingPanel.getAxis() instanceof NumberAxis && settingPanel.isLogScale())
						{
							LogarithmicAxisExt axis = new LogarithmicAxisExt(settingPanel.getAxis().getLabel());
							
							// The new log axis inherits only the label and the auto-tick flag from
							// the axis it replaces.
							axis.setAutoTickUnitSelection(settingPanel.getAxis().isAutoTickUnitSelection());
							Plot currentPlot = _parent.getChart().getPlot();
							if(currentPlot instanceof XYPlot)
							{
								XYPlot xyPlot = (XYPlot)currentPlot;
								
								settingPanel.setAxis(axis);
								
								/*if lower value is less than zero 
								 * show it below zero with an arrow*/
								axis.setNegativeArrowVisible(true);
								axis.setAllowNegativesFlag(true);
								xyPlot.setDomainAxis(settingPanel.getAxisIndex(), axis);
							}
						}
						// The axis is read back from the plot so the settings below land on the
						// axis now installed, including one just swapped in.
						Plot currentPlot = _parent.getChart().getPlot();
						ValueAxis axis = settingPanel.getAxis();
						if(currentPlot!=null && currentPlot instanceof XYPlot)
						{
							XYPlot xyPlot = (XYPlot)currentPlot;
							axis =  xyPlot.getDomainAxis(settingPanel.getAxisIndex());
						}
						if(axis!=null)
						{
							axis.setInverted(settingPanel.isAxisInverted());
							if(axis instanceof NumberAxisExt)
							{
								((NumberAxisExt)axis).setShowMinMaxOnly(settingPanel.isIsShowMinMaxOnly());
							}
						}
						if(settingPanel.isRangeAsis())
						{
							if((int)minRangeValue!=(int)minRange || (int)maxRangeValue!=(int)maxRange )
							{
								depthRangeUpdated=true;
								settingPanel.getAxis().setRange(new Range(minRangeValue, maxRangeValue));
							}
							else
							{
								if(!depthRangeUpdated)
								{
									depthRangeUpdated=false;
								}
							}
						}
						else{
							// For a LogAxis, a minimum strictly between -1 and 1, e.g. 0 or 0.5,
							// is raised to 1 before the range is set; values at -1 or below pass
							// unchanged.
							if(settingPanel.getAxis() instanceof LogAxis && minRangeValue>-1 && minRangeValue < 1)
							{
								minRangeValue=1;
							}		     
							if(axis!=null){
								axis.setRange(minRangeValue, maxRangeValue);}
						}
					}
				}
			}
		}
		catch(IllegalArgumentException ex){
			JOptionPane.showMessageDialog(null, "Enter valid range for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
    	    return;
			
		}catch (Exception ex) {
			Exceptions.printStackTrace(ex);
		}
	}
		

	
	/**
	 * Applies each range-axis panel: min-max-only display, log or linear swap, inversion, then the
	 * range. A non-numeric bound shows a warning and stops the remaining panels.
	 */
	private void _handledRangeAxisSettings()
	{
		String title = "";
		
		try
		 {
	       if(!axisSettingPanelsList.isEmpty())
	        {
	    	    for(int index=0; index < axisSettingPanelsList.size(); index ++)
	     	{
		        AxisSettingPanel settingPanel = axisSettingPanelsList.get(index);
		    
		    	if(settingPanel.isRangeAsis())
	    	{
	          title = settingPanel.getAxisLanel();
		      String minimumRangeValue = settingPanel.getMinimumRangeValue();
		      float minRangeValue = Float.parseFloat(minimumRangeValue);
		      String maximumRangeValue = settingPanel.getMaximumRangeValue();
		      float maxRangeValue = Float.parseFloat(maximumRangeValue);
		      if(minRangeValue==maxRangeValue){
		    	   JOptionPane.showMessageDialog(null, "Enter valid range for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
		    	    		 return;
		      }
		      if(settingPanel.getAxis() instanceof NumberAxisExt)
		      {
		    	 NumberAxisExt axis = (NumberAxisExt)settingPanel.getAxis();
		    	 axis.setShowMinMaxOnly(settingPanel.isIsShowMinMaxOnly());
		      }
		     	
		     // As on the domain side, changing scale installs a new axis at the panel's index
		     // through setRangeAxis and stores it in the panel.
		     if(settingPanel.getAxis() instanceof LogarithmicAxisExt && !settingPanel.isLogScale())
				{	  
				   NumberAxisExt axis = new NumberAxisExt(settingPanel.getAxis().getLabel());
				   
				   Plot currentPlot = _parent.getChart().getPlot();
				   if(currentPlot instanceof XYPlot)
				       {
					    XYPlot xyPlot = (XYPlot)currentPlot;
					    settingPanel.setAxis(axis);
					    xyPlot.setRangeAxis(settingPanel.getAxisIndex(), axis);

				   }
				}
			else if(settingPanel.getAxis() instanceof NumberAxis && settingPanel.isLogScale())
				{
				  LogarithmicAxisExt axis = new LogarithmicAxisExt(settingPanel.getAxis().getLabel());
			      Plot currentPlot = _parent.getChart().getPlot();
			      if(currentPlot instanceof XYPlot)
			        {
				     XYPlot xyPlot = (XYPlot)currentPlot;
				     settingPanel.setAxis(axis);
				     	     /*if lower value is less than zero 
				      * show it below zero with an arrow*/
				     axis.setNegativeArrowVisible(true);
				     axis.setAllowNegativesFlag(true);
				     xyPlot.setRangeAxis(settingPanel.getAxisIndex(), axis);
			    }
		     }
		     settingPanel.getAxis().setInverted(settingPanel.isAxisInverted());
		     if(settingPanel.isRangeAsis())
		     {
		      // Reading the bounds here, after any swap, makes minRange and maxRange reflect the
		      // axis as it now stands when they are compared below.
		      minRange = settingPanel.getAxis().getLowerBound();
		      maxRange = settingPanel.getAxis().getUpperBound();
		    
		      // Only the integer parts are compared. A change from 100.2 to 100.8 counts as no
		      // change, while 100.8 to 101.2 does. Only a change updates the axis and the master
		      // panel.
		      if((int)minRangeValue!=(int)minRange || (int)maxRangeValue!=(int)maxRange )
       	       {
		       depthRangeUpdated = true;
	           settingPanel.getAxis().setRange(new Range(minRangeValue, maxRangeValue));
	           // On a real change, a log master panel also receives the new depth range, provided
	           // the chart sits in a Resizable whose container is an ILog_Master_Panel.
	           Object parent = _parent.getParent();
	          
	          if(parent!=null)
	          {
	        	if(parent instanceof Resizable)
	        	{
	              Resizable r = (Resizable)parent;
	 	           Component container = r.getContainer();
	 	           if(container!=null && container instanceof ILog_Master_Panel)
	 	           {
	 	        	  ILog_Master_Panel masterPanel = (ILog_Master_Panel)container;
	 	        	  masterPanel.updateDepthRange(new Range(minRangeValue, maxRangeValue));
	 	           }
	       	    }
	          }
		     }
        	   else
        	   {
        		   if(!depthRangeUpdated)
        		   {
                    depthRangeUpdated = false;
        		   }
        	   }
		      }
		     else{
		        	// Same LogAxis clamp as in the domain pass: a minimum of 0.5 becomes 1.
		        	if(settingPanel.getAxis() instanceof LogAxis && minRangeValue>-1 && minRangeValue < 1)
		        	{
		        	  minRangeValue=1;
		        	}	
		    		settingPanel.getAxis().setRange(new Range(minRangeValue, maxRangeValue));
		       }	
	    	}
	     	}
		 }
		}
		catch(IllegalArgumentException ex){
			JOptionPane.showMessageDialog(null, "Enter valid range for "+ title, "Warning Message", JOptionPane.WARNING_MESSAGE);
    	    return;
			
		}
	}  
	
	/**
	 * Colours each domain axis label with the series-0 paint of the renderer at the same index,
	 * skipping axes labelled with dummy. An exception for one axis, e.g. a null label or missing
	 * renderer, is swallowed and that axis keeps its colour. The whole step is skipped when the
	 * startup bundle's currentVersion text contains a particular marker; a missing key leaves the
	 * text empty, so the step runs.
	 */
	public void updateAccessLabelColor(ChartPanel cp)
	{
		
		String currentVersion="";
		 try {
             currentVersion = org.openide.util.NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion");
         } catch (MissingResourceException e) {
             e.printStackTrace();
         }
		if(currentVersion != null && currentVersion.toLowerCase().contains("iperf"))
	    {
			   return;
		}
		XYPlot xyPlot = cp.getChart().getXYPlot();
		
		int domainAxisCount = xyPlot.getDomainAxisCount();
		
		for(int i = 0; i < domainAxisCount; i++)
		{
			try{
			    
				if(xyPlot.getDomainAxis(i).getLabel().toString().toLowerCase().contains(DUMMY))
				{
					continue;
				}
				
			    Paint seriesPaint = xyPlot.getRenderer(i).getSeriesPaint(0);
			    if(seriesPaint!=null){
			      xyPlot.getDomainAxis(i).setLabelPaint(seriesPaint);
			     }
		    }
			catch(Exception ex)
			{
				
			}
		}
	}
	/**
	 * Update the Dynamic composit panel size after setting the new chart panel size
	 */
	public void updateContainer()
	{
		Container panel = _parent.getParent();
		if(panel!=null){
		// Revalidation lets the container lay out the chart panel's new size; nothing happens when
		// the panel has no parent.
		panel.revalidate();
		panel.repaint();
	}
	}
	
	/**
	 * Switches each dataset's x unit to the unit chosen for its category in the Units tab, then
	 * resets that dataset's domain axis range and label. Dataset i is paired with renderer i and
	 * domain axis i. Datasets already in the chosen unit, or whose category has no entry, are left
	 * alone. min and max start at 0 and 10 and are shared by the whole loop, each dataset
	 * overwriting them only where it computes a range.
	 */
	private void _updateSeriesUnit() 
	{
	 HashMap unitMap = changeSeriesUnitsPanel.getUnitMap();
	 XYPlot xyPlot = _parent.getChart().getXYPlot();
	 double min = 0;
	 double max = 10;
	 String currentVersion="";
	 try {
         // The same version marker as in updateAccessLabelColor decides whether series without a
         // gap renderer have their data converted in place below.
         currentVersion = org.openide.util.NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion");
     } catch (MissingResourceException e) {
         e.printStackTrace();
     }
	 // The EMW and pressure gradient units are created once per call; giving the gradient unit an
	 // explicit category lets its name be looked up in the unit map like any other.
	 UOM emwUnit = UOMRegistry.createUOM("emw");
	 UOM pressGradUnit = UOMRegistry.createUOM("pressure_gradient");
	 pressGradUnit.setCategory("Pressure Gradient");
	 for(int i=0;i<xyPlot.getDatasetCount();i++)
	 {
		 String xLabel = null;
		 XYDataset dataset = xyPlot.getDataset(i);
		 XYItemRenderer renderer = xyPlot.getRenderer(i);
		 MDTVDGapRenderer gapRenderer = null;
		 if(renderer instanceof MDTVDGapRenderer)
		 {
		   gapRenderer = (MDTVDGapRenderer)renderer;
		 }
		 PressureUpdatable pressRenderer = null;
		 
		 if(renderer instanceof PressureUpdatable)
		 {
			 pressRenderer = (PressureUpdatable)renderer;
			 // A gradient type of -1 means none was chosen, so renderers keep their type;
			 // renderers that do not allow the change keep it too.
			 int type = changeSeriesUnitsPanel.getGradientType();
			 if(pressRenderer.isAllowGradientChange() && type != -1)
			 {
				 pressRenderer.setRenderingType(type);
			 }
		 }
		 if(dataset instanceof XYSeriesCollection)
		 {
			XYSeriesCollection collection = (XYSeriesCollection) dataset;
			
			if(collection.getSeriesCount() > 0 && collection.getSeries(0) instanceof DataSeries)
			{
			 String currentunit = "";
			 boolean sameUnit =false;
			 String name ="";
			 if(collection.getSeries(0) instanceof DataSeries)
			 {
			     DataSeries series = (DataSeries)collection.getSeries(0);
			     UOM xunits = series.getXunits();
			     // The effective x unit follows the pressure rendering type: ucs data is forced
			     // back to type 0 and keeps its own unit, type 1 uses the EMW unit and type 2 the
			     // gradient unit.
			     if(pressRenderer!=null)
			     {
			         //UCS
			         if(xunits.getType().equalsIgnoreCase("ucs"))
			         {
			        	pressRenderer.setRenderingType(0);
			         }
			         //EMW
			         else if(pressRenderer!=null && pressRenderer.getRenderingType()==1)
			         {
			           xunits = emwUnit;
			         }
			         //Gradient
			         else if(pressRenderer!=null && pressRenderer.getRenderingType()==2)
			         {
			      	  xunits= pressGradUnit;
			         }
			     }
		         if(xunits != null)
		         {
		          name = xunits.getCategory();
		          // The unit in use is the renderer's series-0 unit when a gap renderer draws the
		          // data, else the UOM's current symbol.
		          if(gapRenderer==null)
		          {
		           currentunit = xunits.getCurrentUnitSymbol();
		           sameUnit = isSameUnit(name, unitMap, currentunit);
		          }
		          else
		          {
			       sameUnit = isSameUnit(name, unitMap, gapRenderer.getCurrentSeriesUnit(0));
		          }
		         }
			 }
			
	    	 if(!sameUnit){	
			   // getUpdatedUnit returns null when the category is absent from the map, and the
			   // dataset is then skipped entirely.
			   String updatedUnit = getUpdatedUnit(name, unitMap);
			   if(updatedUnit != null)
			   {
				    boolean isRangeAdjusted=false;
					if(collection.getSeriesCount() > 0 && collection.getSeries(0) instanceof DataSeries)
					{
						DataSeries series = (DataSeries) collection.getSeries(0);
					
						if(series!=null && series.getXunits()!= null)
						{
						 
						 // With the default-range setting on, the new range comes from a direct
						 // conversion or a preset; otherwise it comes from the series' own
						 // extremes converted to the new unit.
						 if(GenericChartDisplaySetting.getInstance().isDefaultRange())
						 {
							   String xCategory = series.getXunits().getCategory();
							   if(pressRenderer!=null && pressRenderer.getRenderingType()==1)
							   {
							       xCategory = emwUnit.getCategory();
							   }
							   else if(pressRenderer!=null && pressRenderer.getRenderingType()==2)
							   {
							       xCategory = pressGradUnit.getCategory();
							   }
							   // Inverse categories convert the series extremes directly; the
							   // conversion may reverse their order, e.g. 2 and 4 becoming 0.5 and
							   // 0.25, which are swapped back to 0.25 and 0.5.
							   boolean reversable = UOMRegistry.isInverseUnitCategory(xCategory);
							   String[] ranges = null;
							   if(reversable)
							   {
								       double maxX = series.getMaxX();
								       double minX = series.getMinX();
								       UOM xunits = series.getXunits();
								       maxX = xunits.convert(maxX, xunits.getCurrentUnitSymbol(), updatedUnit);
								       minX = xunits.convert(minX, xunits.getCurrentUnitSymbol(), updatedUnit);
								       if(maxX < minX)
								       {
								        double temp = maxX;
								    	maxX = minX;
								    	minX = temp;
								       }
								       
								      if(!Double.isNaN(minX) && !Double.isNaN(maxX))
								      {
									    ranges = new String[]{minX+"",maxX+""};
								      }
								      else
								      {
								    	// A NaN bound is replaced: a missing minimum becomes 0 and
								    	// a missing maximum becomes the minimum plus 1, so both
								    	// NaN give 0 to 1, and a minimum of 3 with no maximum
								    	// gives 3 to 4.
								    	double minXvalue = Double.isNaN(minX) ? 0 : minX;
								    	  ranges = new String[]{ minXvalue+"", (Double.isNaN(maxX) ? minXvalue + 1 : maxX)+""};
								      }
							   }else
							   {
								   ranges = DataScaleReader.getRangeForPlot(xCategory , updatedUnit);
							   }
								if(ranges != null)
								{
									// A preset counts only when its first entry is non-blank and
									// its second is non-null; otherwise isRangeAdjusted stays
									// false and the range is built from the data further down.
									if(ranges[0] != null && !ranges[0].trim().equals("") && ranges[1] != null)
									{
										min = Double.valueOf(ranges[0]);//In current symbol(updatedUnit)
										max = Double.valueOf(ranges[1]);//In current symbol(updatedUnit)
										isRangeAdjusted =true;
									}
							 	}
							   if(isRangeAdjusted)
							   {
							    ValueAxis assoAxis = xyPlot.getDomainAxisForDataset(i);
							    // The panel whose axis is this dataset's domain axis gets the new
							    // bounds and a title made of its unitless label plus the unit,
							    // e.g. "Pressure" becoming "Pressure (bar)", but only when min is
							    // below max.
							    for(AxisSettingPanel axisSettingPanel : axisSettingPanelsList)
							    {
								  if(axisSettingPanel.getAxis() == assoAxis)
								  {
									     if(min<max)
									     {
		    									axisSettingPanel.setMinimumRangeValue(String.valueOf(min));
		    							        axisSettingPanel.setMaximumRangeValue(String.valueOf(max));
		    							        axisSettingPanel.setNumberOfTickSelected();
		    							       int index = axisSettingPanel.getTabIndex();
		    							       String labelWithoutUnit = axisSettingPanel.getLabelWithoutUnit();
		    							       labelWithoutUnit = labelWithoutUnit.trim()+" ("+updatedUnit+")";
		    							       axisTabPane.setTitleAt(index,labelWithoutUnit);
		    							       axisSettingPanel.setLabel(labelWithoutUnit);
		    							       assoAxis.setRange(min, max);
									     }
								  }
								}
		                      	ValueAxis domainAxis = xyPlot.getDomainAxis(i);
		                      	if(domainAxis != null)
		                      	{
		                      		domainAxis.setRange(min, max);
		                      	}
								// The panel at list position i+1 is also refreshed; it lines up
								// with domain axis i when exactly one range-axis panel precedes
								// the domain panels in the list.
								int tabIndex = i+1;
								if(axisSettingPanelsList.size() > tabIndex)
								{
									 AxisSettingPanel axisSettingPanel = axisSettingPanelsList.get(tabIndex);
									 if(axisSettingPanel != null)
									 {
									    axisSettingPanel.setMinimumRangeValue(String.valueOf(min));
									    axisSettingPanel.setMaximumRangeValue(String.valueOf(max));
									    axisSettingPanel.setNumberOfTickSelected();
									    String labelWithoutUnit = xyPlot.getDomainAxis(i).getLabel();
									    axisTabPane.setTitleAt(tabIndex,labelWithoutUnit);
									    axisSettingPanel.setLabel(labelWithoutUnit);
									 }
								
								}
							   }
						 }else
						 {
					    		float minXValue = series.getMinXValue();
								float maxXValue = series.getMaxXValue();
								if(pressRenderer!=null &&(pressRenderer.getRenderingType()==1 || pressRenderer.getRenderingType()==2))
							    {
							       // EMW or gradient extremes come from DataScaleReader for the
							       // renderer and unit rather than from a plain unit conversion.
							       double emwOrGradValues[] = DataScaleReader.getMinMaxEMW_GradientValues(pressRenderer, series,updatedUnit);
							       min = emwOrGradValues[0];
							       max = emwOrGradValues[1];
							       isRangeAdjusted =true;
							    }
								else
								{
								min =  series.getXunits()
								.convert(minXValue, series.getXunits()
								.getCurrentUnitSymbol(), updatedUnit);
								max = series.getXunits()
								.convert(maxXValue, series.getXunits()
								.getCurrentUnitSymbol(), updatedUnit);
								isRangeAdjusted =true;
								}
						 }
						}
						
					}
					
				    // Every series of the dataset is visited: xLabel ends as the key of the last
				    // series that has one, and with a gap renderer each series index gets the new
				    // unit.
				    for(int j=0;j<collection.getSeriesCount();j++)
			    	{
						 if(collection.getSeries( j) instanceof DataSeries)
						 {
						    	DataSeries series = (DataSeries)collection.getSeries( j);
						    	if(series.getKey()!=null){
						    		 xLabel = series.getKey().toString();
						    	}
						    	if(gapRenderer!=null)
				    			{
						    		 gapRenderer.setCurrentSeriesUnit(j, updatedUnit);
				    		         if(!isRangeAdjusted)
							         {
							          UOM xunits = series.getXunits();
										
									  if(xunits != null)
									  {
										
										double maxX = series.getMaxX();
										double minX = series.getMinX();
									    if(pressRenderer!=null && (pressRenderer.getRenderingType()==1 || pressRenderer.getRenderingType()==2))
									    {
									       double emwOrGradValues[] = DataScaleReader.getMinMaxEMW_GradientValues(pressRenderer, series,updatedUnit);
									       minX = emwOrGradValues[0];
									       maxX = emwOrGradValues[1];
									    }
										else
										{
										maxX = xunits.convert(maxX, xunits.getCurrentUnitSymbol(), updatedUnit);
										minX = xunits.convert(minX, xunits.getCurrentUnitSymbol(), updatedUnit);
										}
										// Without a preset the axis covers the union of all
										// series: series 0 sets the bounds and later ones only
										// widen them, so 10 to 50 and 5 to 40 give 5 to 50. NaN
										// extremes are ignored.
										if(j==0)
										{
										         if(!Double.isNaN(minX))
										           {
										             min = minX;
										           }
										         if(!Double.isNaN(maxX))
										          {
										            max = maxX;
										          }
										}
										else
										{
									            if(!Double.isNaN(minX))
										         {
										             if(min>minX)
										             {
										                min = minX;
										             }
										          }
										        if(!Double.isNaN(maxX))
										        {	
									               if(max<maxX)
									                {
										               max =maxX;
									                 }
										        }
											
										}
									  }
							         }
							    	  
						    	}
						    	else
						    	{
									// Without a gap renderer the points themselves are converted,
									// and only under the version marker; the range is then taken
									// from the series values as they now stand.
									if(currentVersion!=null && currentVersion.toLowerCase().contains("iperf"))
									{
									convertedSeriesIntoCurrentUnit(series, currentunit,updatedUnit);
									}
									if(!isRangeAdjusted)
						    		{
								       if(j==0)
								       {
										       double minX = collection.getSeries(j).getMinX();
										       double maxX = collection.getSeries(j).getMaxX();
										        if(!Double.isNaN(minX))
												{
												  min = collection.getSeries(j).getMinX();
												 }
												if(!Double.isNaN(maxX))
												{
												 max = collection.getSeries(j).getMaxX();
												}
									   }
								       else 
									   {
										 double minX = collection.getSeries(j).getMinX();
										  double maxX = collection.getSeries(j).getMaxX();
											 if(!Double.isNaN(minX))
												{
												if(min>minX)
												 {
												   min = minX;
												 }
											   }
											if(!Double.isNaN(maxX))
											 {
												if(max<maxX)
												 {
												     max =maxX;
												 }
											  }
										 }
							       }		
						    	}
						 }
				    }
			    
			    // Failures while setting this axis's range or label are swallowed, leaving the
			    // axis as far as it got.
			    try{
			    	ValueAxis valueAxis = xyPlot.getDomainAxis(i);
				    // Auto tick selection is turned on without notification before the new range
				    // is set.
				    valueAxis.setAutoTickUnitSelection(true,false);
				    valueAxis.setRange(min, max);
				  String label = valueAxis.getLabel();
				  GenericChartDisplaySetting instance = GenericChartDisplaySetting.getInstance();
				  if(label.contains("ucs"))
					 {
				       pressRenderer.setRenderingType(0);
					 }
				 // For gap-rendered pressure data the label is the last series key plus a
				 // rendering tag and datum, e.g. key "PP", type 1 and datum index 1 give "PP
				 // EMW_MSL (bar)". With the collapse-domain-axis setting, the first word of the
				 // old label replaces the key.
				 if (pressRenderer!=null && gapRenderer!=null && xLabel!=null && pressRenderer.getRenderingType()==1)
				 {
					 String datumLabel = getDatumLabel(gapRenderer.getDatum());
					 	xLabel = xLabel + " EMW_"+datumLabel+ " (" + updatedUnit + ")";
					 	if(!instance.isCollapseDomainAxis())
				        {
							valueAxis.setLabel(xLabel);
				        }else
				        {
				        	String[] split = label.split(" ");
				            if(split !=null && split.length > 0)
				            {
				            	label = split[0] + " EMW_"+datumLabel +" ("+ updatedUnit + ")";
				            	valueAxis.setLabel(label);
				            }
				        }
				} else if (pressRenderer!=null && gapRenderer!=null && xLabel!=null && pressRenderer.getRenderingType()==2)
			    {
					 String datumLabel = getDatumLabel(gapRenderer.getDatum());
				 	xLabel = xLabel + " Gradient_"+datumLabel+ " (" + updatedUnit + ")";
				 	if(!instance.isCollapseDomainAxis())
			        {
			    	  valueAxis.setLabel(xLabel);
			        }else
			        {
			        	String[] split = label.split(" ");
			            if(split !=null && split.length > 0)
			            {
			            	label = split[0] + " Gradient_"+datumLabel +" ("+ updatedUnit + ")";
			            	valueAxis.setLabel(label);
			            }
			        }
				}
				else if (pressRenderer!=null && gapRenderer!=null && xLabel!=null && pressRenderer.getRenderingType()==0)
				{
				 	 xLabel = xLabel + " ("+ updatedUnit + ")";
				 	 if(!instance.isCollapseDomainAxis())
				     {
				    	 valueAxis.setLabel(xLabel);
				     }else
				     {
						String[] split = label.split(" ");
						if(split !=null && split.length > 0)
						{
							label = split[0] +" ("+ updatedUnit + ")";
							valueAxis.setLabel(label);
						}
				     }
			     }else 
				 {
				 	 // Any other dataset keeps only the first word of its old label, e.g. "Gamma
				 	 // Ray (API)" with unit gAPI becomes "Gamma (gAPI)".
				 	 String[] split = label.split(" ");
				     label = split[0].trim()+" ("+ updatedUnit + ")";
				     valueAxis.setLabel(label);
				  }
					 
			    	}catch(Exception ex)
				    {
					 
				    }
			   }
	    	 }
			}
		 }
	 }
	  if(currentVersion!=null && currentVersion.toLowerCase().contains("iperf"))
	  {
	    return;
	  }	
	}

	/**
	 * Maps a datum index to its label text: 0 RT, 1 MSL, 2 GL, 3 SS; any other index, including
	 * negatives, falls back to RT.
	 */
	public static String getDatumLabel(int index)	{
			
	       String datumString = "RT";
	
			if (index == 0) {
	
			datumString = "RT";
	
			} else if (index == 1) {
	
			datumString = "MSL";
	
			} else if (index == 2) {
	
			datumString = "GL";
	
			} else if(index == 3) {
				
			datumString = "SS";
			}
	
			 return  datumString ;
    }
    
	/**
	 * Finds the unit chosen for a category by comparing trimmed keys ignoring case; returns the
	 * first match's value as text, or null when none matches. category must be non-null.
	 */
	private String getUpdatedUnit(String category, HashMap unitMap) 
	{
		for (Object entity : unitMap.entrySet()) {
        	    
        	if(entity instanceof Map.Entry)
        	{
        		Map.Entry mapEntity = (Map.Entry) entity;
        		if(mapEntity.getKey().toString().trim().equalsIgnoreCase(category.trim()))
        		{
        			return mapEntity.getValue().toString();
        		}
        	}
        }
		return null;
	}

		/**
		 * True only when the category is in the map and its unit equals the given one, both
		 * trimmed and compared ignoring case. A null unit or a missing category gives false, which
		 * _updateSeriesUnit treats as needing a change.
		 */
		private boolean isSameUnit(String category, HashMap unitMap, String unit) {
		for (Object entity : unitMap.entrySet()) {
        	    
			if(entity instanceof Map.Entry)
			{
				Map.Entry mapEntity = (Map.Entry) entity;
				if(mapEntity.getKey().toString().trim().equalsIgnoreCase(category.trim()))
				  {
				   if(unit != null)
					{
				   	if(mapEntity.getValue().toString().trim().equalsIgnoreCase(unit.trim()))
				   	 {
					    return true;
				   	 }
					
				   }
				}
			}
        }
		
		return false;
	}

/**
 * Converts a series' x values in place: a clone keeps the old points while the original is cleared
 * and refilled with each x converted from fromUnit to toUnit. Points whose conversion gives NaN
 * are dropped, so a null toUnit empties the series, and addOrUpdate merges points that convert to
 * the same x, keeping the later y. Without x or y units the series is returned unchanged; a failed
 * clone returns null.
 */
public DataSeries convertedSeriesIntoCurrentUnit(DataSeries series, String fromUnit,String toUnit)
	{
		try {
			
			DataSeries cloneSeries = (DataSeries)series.clone();
			UOM xunits = cloneSeries.getXunits();
			UOM yunits = cloneSeries.getYunits();
			if( yunits== null || xunits==null)
			{
				cloneSeries.clear();
				return series; 
			}
			String currentYUnitSymbol = yunits.getCurrentUnitSymbol();
			String currentXUnitSymbol = xunits.getCurrentUnitSymbol();
			System.out.println("YUnit Symbol:::::::::::::::::::"+currentYUnitSymbol+
					"XUnitSymbol ::::::::::::::::::"+currentXUnitSymbol);
			xunits.setCurrentUnitSymbol(toUnit);
			// Notification stays off while clearing and refilling, so listeners are not told about
			// each removed and added point.
			series.setNotify(false);
			series.clear();
			for(int i = 0; i < cloneSeries.getItemCount(); i++)
			   {
			      double YY = cloneSeries.getDataItem(i).getY().doubleValue();
				  double  XX= cloneSeries.getDataItem(i).getX().doubleValue();
				 double  Y = YY;
				 double X = Double.NaN;
				 if(toUnit!= null)
			        { 
				    X =  xunits.convert(XX,fromUnit,toUnit);
			        }
			        if(!Double.isNaN(X)){
				    series.addOrUpdate(X, Y);
			    }
			   }
			series.setNotify(true);
			cloneSeries.clear();
			return series;
		
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}
	
	/**
	 * Writes each series tab back to its renderer. Plot-wide settings are set by every tab in
	 * turn, so gridline paint and background alpha end up from the last tab, while background
	 * paint comes from the first. An exception in any tab is printed and the remaining tabs are
	 * skipped.
	 */
	private void _updateDisplay() 
	{
	  try{
		if(displaySettingPanelsList.isEmpty())
			return;
		XYPlot plot = _parent.getChart().getXYPlot();
		List<PB_LogDiscriptor> logProperties =null;
		if(_parent instanceof DynamicChartPanelInterface){
		     logProperties = ((DynamicChartPanelInterface)_parent).getLogProperties();
		}
		
	   for(int l =0;l<displaySettingPanelsList.size();l++)
	   {
		 SeriesDisplaySettingPanel panel = displaySettingPanelsList.get(l);
		 Series series= panel.getSeries();
		 if(series!=null)
		 {
		  if(panel.getRenderer() instanceof MDTVDGapRenderer)
		  {
		    MDTVDGapRenderer mdGapRender = (MDTVDGapRenderer)panel.getRenderer();
		    mdGapRender.setMixedRenderingMode(panel.isMixedModeSelected());
			mdGapRender.setIgnoreGaps(panel.isIgnorGapsSelected());
			
			if(logProperties!=null)
			{
				
				// A log descriptor takes the tab's visibility when its well id, wellbore id and
				// data id match the renderer's well, wellbore and the series UID; descriptors with
				// any null id are ignored.
				for(PB_LogDiscriptor logProperty : logProperties)
				{
					if(logProperty.getWellID() != null && logProperty.getWellBoreID() != null && logProperty.getDataID() !=null ){
					
					    String seriesUID = mdGapRender.getSeriesUID(panel.getSeriesIndex());
					    if(logProperty.getWellID().equals(mdGapRender.getWellID()) && logProperty.getWellBoreID().equals(mdGapRender.getWellboreID()) && logProperty.getDataID().equals(seriesUID))
					    {
					    	logProperty.setIsLogVisible(panel.isSeriesVisible());
   					    }
					}
			    	
				}
				
		   }
		  }
		  panel.getRenderer().setSeriesVisible(panel.getSeriesIndex(), panel.isSeriesVisible());
		  plot.setDomainGridlinePaint(panel.getGridColor());
		  plot.setRangeGridlinePaint(panel.getGridColor());
		
		  if(!panel.isCurveColorNull())
		  {
		    Color curveColor = panel.getCurveColor();
		    // The chosen colour is rebuilt with the tab's transparency as its alpha.
		    Color curveColor2 = new Color(curveColor.getRed(), 
		    curveColor.getGreen(),curveColor.getBlue(), panel.getSeriesTransparency());
		    panel.getRenderer().setSeriesPaint(panel.getSeriesIndex(),
		    		curveColor2);
		   } 
		   Object object = panel.getSeriesLineType();          
		   // The line type may be a Stroke or a combo-box line type; anything else falls back to
		   // the default stroke.
		   Stroke stroke = XYLineAndShapeRenderer.DEFAULT_STROKE;
		   if(object instanceof Stroke)
		    {
		     stroke = (Stroke)panel.getSeriesLineType();
		    }
		    else if(object instanceof ComboBoxLineRenderer.LineType)
		    {
		     ComboBoxLineRenderer.LineType type = (ComboBoxLineRenderer.LineType)object;
		     stroke = type.getStroke();
		    }
	    	  
		    if(panel.getRenderer() instanceof XYLineAndShapeRenderer)
		    {	    	  
		     ((XYLineAndShapeRenderer)panel.getRenderer()).setSeriesLinesVisible(panel.getSeriesIndex(),panel.isLineVisible());
		    } 
	        plot.setBackgroundAlpha(panel.getBackgroundAlpha());
			panel.getRenderer().setSeriesStroke(panel.getSeriesIndex(), stroke);
			if(_parent instanceof ILithologyInputChartPanel)
			{
			 // On a lithology input panel every series is given a small diamond, which the shape
			 // step below may replace or clear.
			 panel.getRenderer().setSeriesShape(panel.getSeriesIndex(), ShapeUtilities.createDiamond(3f));	
			}
			
			if(panel.getRenderer() instanceof MDTVDGapRenderer) 
			{
				MDTVDGapRenderer mdTVdGapRenderer = (MDTVDGapRenderer) panel.getRenderer();
				double gapIntervalMeter = panel.getGapIntervalMeter();
				Series _series = panel.getSeries();
				if(_series instanceof DataSeries)
				{
					DataSeries dataSeries = (DataSeries)_series;
					UOM yunits = dataSeries.getYunits();
				    // The gap interval is entered in the renderer's current depth unit and stored
				    // in metres, e.g. 10 ft becomes 3.048; a NaN result falls back to 5.0.
				    gapIntervalMeter = yunits.convert(gapIntervalMeter, mdTVdGapRenderer.getCurrentYUnit(), "m");
					if(Double.isNaN(gapIntervalMeter))
					{
						mdTVdGapRenderer.setGapInterval(5.0);
					}
					else
					{
					 mdTVdGapRenderer.setGapInterval(gapIntervalMeter);
					}
				}
				
			}	  
			// A visible shape stores its number on a gap renderer and sets and shows the shape on
			// a line-and-shape renderer; a hidden shape clears it and records -1 as the gap
			// renderer's selection.
			if(panel.isShapeVisible())
			{ 
				try 
				{
			     if (panel.getSeriesShape() instanceof ComboBoxShapeRenderer.ShapeType) 
			     {
			      ComboBoxShapeRenderer.ShapeType shapeType = (ComboBoxShapeRenderer.ShapeType) panel.getSeriesShape();
			      int shapeNumber = XKria_Shape.getShapeNumber(shapeType);
			
			      if (panel.getRenderer() instanceof MDTVDGapRenderer) 
			      {
			       MDTVDGapRenderer mdTVdGapRenderer = (MDTVDGapRenderer) panel.getRenderer();
			       mdTVdGapRenderer.setShapeSelection(panel.getSeriesIndex(),shapeNumber);
			      }
			      XYItemRenderer renderer = panel.getRenderer();
			      if(renderer instanceof XYLineAndShapeRenderer)
			      {
			       XYLineAndShapeRenderer lineAndShapeRenderer = (XYLineAndShapeRenderer)panel.getRenderer();
			       lineAndShapeRenderer.setSeriesShape(panel.getSeriesIndex(), shapeType.getShape());
				   lineAndShapeRenderer.setSeriesShapesVisible(panel.getSeriesIndex(), true);
			      }
			     }
				}catch (Exception e) 
				{
				e.printStackTrace();
				}
			}else
			{
				
				  XYItemRenderer renderer = panel.getRenderer();
			      if(renderer instanceof XYLineAndShapeRenderer)
			       {
				    XYLineAndShapeRenderer lineAndShapeRenderer = (XYLineAndShapeRenderer)panel.getRenderer();
					lineAndShapeRenderer.setSeriesShape(panel.getSeriesIndex(), null);
				    lineAndShapeRenderer.setSeriesShapesVisible(panel.getSeriesIndex(), false);
			       }
					
			     if(panel.getRenderer() instanceof MDTVDGapRenderer)
			      {
				   MDTVDGapRenderer mdTVdGapRenderer = (MDTVDGapRenderer) panel.getRenderer();
				   mdTVdGapRenderer.setShapeSelection(panel.getSeriesIndex(),-1);
			      }
			}
			// Only the first tab sets the background paint; updateBGColor keeps all tabs on the
			// same colour anyway.
			if(l==0)
			 {
			  plot.setBackgroundPaint(panel.getPlotBackgroundColor());
			
			 }
		    }
		  }
	   }catch(Exception ex)
	    {
		 ex.printStackTrace();
	    }
    }
	
   

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
       try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PrinonexChartOptionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PrinonexChartOptionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PrinonexChartOptionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PrinonexChartOptionDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                PrinonexChartOptionDialog dialog = new PrinonexChartOptionDialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * These three helpers copy a change made in one series tab to every tab; the panels built in
     * initValues call them from their update callbacks, keeping plot-wide settings the same across
     * tabs.
     */
    private void updateBGAlpha(String alpha) {
        for(int i=0; i<displaySettingPanelsList.size(); i++)
        {
           SeriesDisplaySettingPanel panel = displaySettingPanelsList.get(i);
           panel.setBackgroundAlphaForAdjustment(alpha);
        }
     
	}

    private void updateBGColor(Color selectedColor)
    {
    	 for(int i=0; i<displaySettingPanelsList.size(); i++)
         {
            SeriesDisplaySettingPanel panel = displaySettingPanelsList.get(i);
            panel.setBackgroundColor(selectedColor);
         }
    }
    
    private void updateGridColor1(Color selectedColor)
    {
    	for(int i=0; i<displaySettingPanelsList.size(); i++)
        {
           SeriesDisplaySettingPanel panel = displaySettingPanelsList.get(i);
           panel.setGridColor(selectedColor);
        }
    }
	/**
	 * Rebuilds both panel lists and their tab panes from the plot. Range axes come first, then,
	 * outside well design mode, domain axes; each panel's tabIndex is its position in the list and
	 * in axisTabPane, counted only when a panel is actually added. Then one series tab is made for
	 * each shown series of each dataset.
	 */
	private void initValues() {
		axisSettingPanelsList.clear();
		displaySettingPanelsList.clear();
		axisTabPane.removeAll();
		int tabIndex = 0;
		XYPlot plot = _parent.getChart().getXYPlot();
		JLabel lbl = new JLabel();
		// Every range axis is a candidate; those labelled with dummy in any case are skipped.
		for(int i=0;i< plot.getRangeAxisCount();i++)
		{
			String rangeUnit = "m";
			AxisSettingPanel panel = new AxisSettingPanel(this);
			ValueAxis axis = plot.getRangeAxis(i);
			panel.setAxis(axis);
			panel.setAxisInverted(axis.isInverted());
			panel.setChartpanel(this._parent);
			String label = axis.getLabel();
			
			if(label != null && label.toUpperCase().trim().contains("DUMMY"))
			{
				continue;
			}
			label = label == null ? "" : label;
			
 			// == compares object identity, so an axis is hidden from the dialog only when its
 			// tick-label paint is the very Color instance a fresh JLabel uses as background.
 			if(axis.getTickLabelPaint() == lbl.getBackground())
 			{
 				continue;
 			}
 			
			if(axis instanceof NumberAxisExt)
			{
				NumberAxisExt axisExt = (NumberAxisExt)axis;
				panel.setIsShowMinMaxOnly(axisExt.isShowMinMaxOnly());
			}
			
			panel.setAutoTickInterval(axis.isAutoTickUnitSelection());
			panel.setTickInterval(null);
			panel.setNoOfTextUnits(null);
			panel.setLabel(label.trim());
			// minRange and maxRange are overwritten for each listed range axis, so the last one
			// wins.
			minRange = axis.getLowerBound();
			maxRange = axis.getUpperBound();
			panel.setMinimumRangeValue(String.valueOf(minRange));
			panel.setMaximumRangeValue(String.valueOf(maxRange));
			panel.setRangeAsis(true);
			
			// Defaults for every range axis come from the plot's first dataset. A length category
			// is looked up as measured_depth, and the unit is the gap renderer's y unit or else
			// the UOM's.
			XYDataset dataset = plot.getDataset();
			if(dataset instanceof XYSeriesCollection)
			{
				XYSeriesCollection collection = (XYSeriesCollection)plot.getDataset();
				if( collection != null)
				{
				 if(collection.getSeriesCount()>0)
				 {
					 try
					 {
					  DataSeries series = (DataSeries)collection.getSeries(0);
					  
					  UOM yunits = series.getYunits();
					  XYItemRenderer renderer = plot.getRendererForDataset(dataset);
					  if(renderer instanceof MDTVDGapRenderer)
					  {
						MDTVDGapRenderer dGapRenderer = (MDTVDGapRenderer)renderer;
						rangeUnit = dGapRenderer.getCurrentYUnit();
					  }else
					  {
						rangeUnit = yunits.getCurrentUnitSymbol();
					  }
					
					  String yCategory = yunits.getCategory();
					  if(yCategory.equalsIgnoreCase("length"))
					  {
						yCategory = "measured_depth";
					  }
					
					   String[] ranges =  DataScaleReader.getRangeForPlot(yCategory , rangeUnit);
					   if(ranges != null)
				       {
				          if(ranges[0] != null && !ranges[0].trim().equals("") && ranges[1] != null)
				          {
					          panel.setDefaultMin(ranges[0]);
				              panel.setDefaultMax(ranges[1]);
				           }
					    }
					else
					  {
						panel.setDefaultMin(String.valueOf(minRange));
						panel.setDefaultMax(String.valueOf(maxRange));
					  }
				   }catch(Exception ex)
				   {
					// If reading the first series fails, e.g. it is not a DataSeries, the
					// measured_depth preset is tried in rangeUnit, which is still m unless it was
					// set before the failure.
					String yCategory = "measured_depth";
				    String[] ranges =  DataScaleReader.getRangeForPlot(yCategory , rangeUnit);
				    if(ranges != null)
				      {
				         if(ranges[0] != null && !ranges[0].trim().equals("") && ranges[1] != null)
				         {
					          panel.setDefaultMin(ranges[0]);
				              panel.setDefaultMax(ranges[1]);
				          }
					}
					else
					{
						panel.setDefaultMin(String.valueOf(minRange));
						panel.setDefaultMax(String.valueOf(maxRange));
					  }
				    }
				  }
				}
			 }
			 else
			{
				  panel.setDefaultMin(String.valueOf(minRange));
				  panel.setDefaultMax(String.valueOf(maxRange));
			}
			panel.setTabIndex(tabIndex++);
			axisSettingPanelsList.add(panel);
			axisTabPane.add(label, panel);
		}
		
		
		if(!wellDesign)
		 {
		
	    // Domain axes are skipped when null, labelled dummy, hidden by tick paint, unlabelled or
	    // labelled Lithology; only axes with an index below the dataset count get a panel.
	    for(int i=0;i<plot.getDomainAxisCount();i++)
	    {
			if(plot.getDomainAxis(i) == null)
			{
				continue;
			}
			String label = plot.getDomainAxis(i).getLabel();
			
			if(label != null && label.toUpperCase().trim().contains("DUMMY"))
			{
				continue;
			}
			label = label == null ? "" : label;
			
 			if(plot.getDomainAxis(i).getTickLabelPaint() == lbl.getBackground())
 			{
 				continue;
 			}
 			
 			if(label.trim().length() < 1 || label.trim().equalsIgnoreCase("Lithology"))
 			{
 				continue;
 			}
 			
 			String rangeUnit = "m";
 			AxisSettingPanel panel = new AxisSettingPanel(this);
 			ValueAxis axis = plot.getDomainAxis(i);
			panel.setAxis(axis);
			panel.setAxisInverted(axis.isInverted());
			panel.setLabel(label.trim());
			panel.setMinimumRangeValue(String.valueOf(axis.getLowerBound()));
			panel.setMaximumRangeValue(String.valueOf(axis.getUpperBound()));
			panel.setChartpanel(_parent);
			if(axis instanceof NumberAxisExt)
			{
				NumberAxisExt axisExt = (NumberAxisExt)axis;
				panel.setIsShowMinMaxOnly(axisExt.isShowMinMaxOnly());
			}
			if(i < plot.getDatasetCount())
			{
				XYDataset dataset = plot.getDataset(i);
				if(axis instanceof LogarithmicAxis)
				{
					panel.setIsLogScale(true);
				}
				if(axis instanceof NumberAxis)
				{
					NumberAxis axis2 = (NumberAxis)axis;
					// The tick fields start from the axis: the interval is the current tick size
					// and the count is the span over it rounded down, e.g. 0 to 100 with size 30
					// gives 3.0; log axes always start with 5.
					panel.setTickInterval(String.valueOf(axis2.getTickUnit().getSize()));
					if(axis instanceof LogarithmicAxis)
					{
						panel.setNoOfTextUnits(String.valueOf(5));
					}
					else
					{
					  panel.setNoOfTextUnits(""+(Math.floor((axis.getUpperBound() - axis.getLowerBound())/axis2.getTickUnit().getSize())));
					}
				}
				else
				{
					panel.setTickInterval(null);
					panel.setNoOfTextUnits(null);
				}
				
				panel.setAutoTickInterval(axis.isAutoTickUnitSelection());
				// The save steps use this index to install a swapped axis in the right slot.
				panel.setAxisIndex(i);
				if(dataset instanceof XYSeriesCollection)
				{
					XYSeriesCollection collection = (XYSeriesCollection)dataset;
					if(collection != null)
					{
						if(	collection.getSeriesCount()>0)
						{
							// Errors while reading defaults are swallowed, and the panel is still
							// added below.
							try
							 {
								DataSeries series = (DataSeries)collection.getSeries(0);
								UOM xunits = series.getXunits();
								XYItemRenderer renderer = plot.getRendererForDataset(collection);
								PressureUpdatable pressRender = null;
								try
								 { 
								   if(renderer instanceof MDTVDGapRenderer)
								    {
									  MDTVDGapRenderer dGapRenderer = (MDTVDGapRenderer)renderer;
									  // A gap renderer's series-0 unit is used for the preset
									  // lookup; a null unit becomes empty text.
									  rangeUnit = dGapRenderer.getCurrentSeriesUnit(0); 
									  if(rangeUnit == null)
									  {
										  rangeUnit = "";
									  }
								    }
								  else
								   {
									rangeUnit = xunits.getCurrentUnitSymbol();
								   }
								 }catch(Exception ex)
								 {
								
								 }
								if(renderer instanceof PressureUpdatable)
								 {
									pressRender = (PressureUpdatable)renderer;
								 }
								String xCategory = xunits.getCategory();
								// Opening the dialog already changes the renderer: ucs data is
								// forced to rendering type 0, and type 1 looks its preset up under
								// the emw category.
								if(pressRender!=null){
								//UCS
								if(xCategory.equalsIgnoreCase("ucs"))
								{
									pressRender.setRenderingType(0);
								}
								//EMW
								else if(pressRender!=null && pressRender.getRenderingType()==1)
								{
								    xCategory = "emw";
								 }
								}
								if(xCategory.equalsIgnoreCase("length"))
								{
								}
								
								String[] ranges =  DataScaleReader.getRangeForPlot(xCategory , rangeUnit);
								if(ranges != null)
								{
									if(ranges[0] != null && !ranges[0].trim().equals("") && ranges[1] != null)
									{
									   panel.setDefaultMin(ranges[0]);
									   panel.setDefaultMax(ranges[1]);
									}
								}
								else
								  {
									panel.setDefaultMin(String.valueOf(axis.getLowerBound()));
									panel.setDefaultMax(String.valueOf(axis.getUpperBound()));
								   }
							   }catch(Exception ex)
							   {
								 
							   }
						}
						panel.setTabIndex(tabIndex++);
						axisSettingPanelsList.add(panel);
						axisTabPane.add(label, panel);
					}
					
				}
				else
				{
				
					// Datasets that are not an XYSeriesCollection still get a panel, with the axis
					// bounds as defaults.
					panel.setDefaultMin(String.valueOf(axis.getLowerBound()));
				    panel.setDefaultMax(String.valueOf(axis.getUpperBound()));
				    panel.setTabIndex(tabIndex++);
					axisSettingPanelsList.add(panel);
					axisTabPane.add(label, panel);
				}
			}
		 }
		}
		
		displaySettingPanelsList.clear();
		DaraSetTabPane.removeAll();
		int datasetCount = plot.getDatasetCount();
		for(int i = 0; i < datasetCount; i++)
		{
			XYItemRenderer render = plot.getRenderer(i);
			
			// Datasets without a renderer, or drawn by any of the three excluded renderer kinds,
			// get no series tab.
			if (render == null || render instanceof ILineMovementRenderer 
	                || render instanceof ICentroidBuoyancyRenderer
	                || render instanceof INCTSegmentRenderer) 
			{
				continue;
			}
			
			XYDataset dataset = plot.getDataset(i);
			if(dataset instanceof XYSeriesCollection)
			{
				XYSeriesCollection collection = (XYSeriesCollection)plot.getDataset(i);
				int seriesCount = collection.getSeriesCount();
				
				for(int j=0;j<seriesCount;j++)
				{
					String seriesKey = collection.getSeriesKey(j).toString();
					
					// In well design mode only series whose key contains caliper in any case are
					// listed, and dummy series never are.
					if(wellDesign)
					{
						if(!(seriesKey.toLowerCase().contains("caliper")))
							continue;
					}
					if(seriesKey.equalsIgnoreCase(DUMMY))
					{
						continue;
					}
					// Each tab forwards background, grid and alpha changes to the dialog so that
					// every tab is updated alike.
					SeriesDisplaySettingPanel p = new SeriesDisplaySettingPanel() {

						@Override
						protected void updateBackground(Color selectedColor) 
						{
							updateBGColor(selectedColor);
						}

						@Override
						protected void updateGridColor(Color selectedColor) 
						{
							updateGridColor1(selectedColor);
						}

						@Override
						protected void updateBackgroundAlpha(String alpha) 
						{
				         updateBGAlpha(alpha);
						}
					};
					
					Paint gridPaint = plot.getDomainGridlinePaint();
					p.setGridColor((Color)gridPaint);
					p.setSmoothCurve(false);
					p.showLeagentSetting(false);
					p.setBackgroundAlpha(plot.getBackgroundAlpha());
					collection.getSeriesKey(j);
				
					p.setSeriesVisible(plot.getRenderer(i).isSeriesVisible(j));
					if(plot.getRenderer(i) instanceof MDTVDGapRenderer)
					{
						MDTVDGapRenderer mdRender = (MDTVDGapRenderer)plot.getRenderer(i);
						p.setIgnorGaps(mdRender.isIgnoreGaps());
						p.setMixedModeDisplay(mdRender.isMixedRenderingMode());
						Series series = collection.getSeries(j);
						double gapIntervalInMeter = mdRender.getGapInterval();
						// The renderer holds the gap interval in metres; the tab shows it
						// converted to the renderer's y unit with up to four fraction digits and
						// labels it with that unit, e.g. 5 m shown as 16.4042 with unit ft.
						if(Double.isNaN(gapIntervalInMeter))
						{
							String currentYUnitRender = mdRender.getCurrentYUnit();
							if(series instanceof DataSeries)
							{
								DataSeries dataSeries = (DataSeries)series;
								UOM yunits = dataSeries.getYunits();
								if(yunits != null)
								{
									
								   gapIntervalInMeter = yunits.convert(gapIntervalInMeter, "m", currentYUnitRender);
								  
								   p.setLabelText("Gap Interval ("+ currentYUnitRender +") :");
								   p.setGapIntervalMeter(fourDecimalFormat.format(gapIntervalInMeter));
								
								}
							}
						}
						else
						{
							String currentYUnitRender = mdRender.getCurrentYUnit();
							if(series instanceof DataSeries)
							{
								DataSeries dataSeries = (DataSeries)series;
								UOM yunits = dataSeries.getYunits();
								if(yunits != null)
								{
									
									 gapIntervalInMeter = yunits.convert(gapIntervalInMeter, "m", currentYUnitRender);
									
									 p.setLabelText("Gap Interval ("+ currentYUnitRender +") :");
									
									
									 p.setGapIntervalMeter(fourDecimalFormat.format(gapIntervalInMeter));
								}
								else
								{
									p.setGapIntervalMeter(fourDecimalFormat.format(gapIntervalInMeter));
								}
							}
							else
							{
								p.setGapIntervalMeter(fourDecimalFormat.format(gapIntervalInMeter));
							}
						}
						
					}
					
					Paint p1 = plot.getRenderer(i).getSeriesPaint(j);
					if(p1 != null)
					{
						// The tab's transparency starts as the alpha of the current series paint,
						// which _updateDisplay later puts back into the colour.
						p.setSeriesTransparency(((Color)plot.getRenderer(i).getSeriesPaint(j)).getAlpha());
					}
					
					p.setCurveColor((Color)p1);
					
					p.setBackgroundColor((Color)plot.getBackgroundPaint());
					p.setSeries(collection.getSeries(j));
					 
					p.setSeriesName(collection.getSeries(j).getKey().toString());
					p.setRenderer(plot.getRenderer(i));
					if(plot.getRenderer(i) instanceof XYLineAndShapeRenderer)
					{
						p.setLineVisible(((XYLineAndShapeRenderer)plot.getRenderer(i)).getItemLineVisible(j, 0));
					
						Boolean seriesShapesVisible = ((XYLineAndShapeRenderer)plot.getRenderer(i)).getSeriesShapesVisible(j);
					    if(seriesShapesVisible == null)
					    {
					      p.setShapeVisible(false);
					    }
					    else{
					      p.setShapeVisible(seriesShapesVisible);
					    }
					}
					else
					{
					  p.hideLineCombobox();
					  p.setShapeVisible(false);
					}
					
					Shape s1 = plot.getRenderer(i).getSeriesShape(j);
					if(s1 != null)
					{
						XYItemRenderer renderer = plot.getRenderer(i);
						if(renderer instanceof MDTVDGapRenderer)
						{
						  MDTVDGapRenderer mdTVdGapRenderer = (MDTVDGapRenderer) renderer;
						
						  // Each series shows its own shape selection. If it is unset (below 0), it
						  // becomes a rectangle and is stored back.
						  int shapeNumber = mdTVdGapRenderer.getShapeSelection(j);
						
						  if(shapeNumber < 0)//Not Set return Default.
						    {
						      shapeNumber = XKria_Shape.getShapeNumber(ComboBoxShapeRenderer.ShapeType.RECTANGLE);
						      mdTVdGapRenderer.setShapeSelection(j,shapeNumber);
						      p.setSeriesShape(ComboBoxShapeRenderer.ShapeType.RECTANGLE);
						      plot.getRenderer(i).setSeriesShape(j, ComboBoxShapeRenderer.ShapeType.RECTANGLE.getShape());
						    }
						  else{
						
							  mdTVdGapRenderer.setShapeSelection(j,shapeNumber);
							  ComboBoxShapeRenderer.ShapeType seriesShapeType = XKria_Shape.getSeriesShapeType(shapeNumber);
							  if(seriesShapeType != null)
							  {
							    p.setSeriesShape(seriesShapeType);
							  }
						    }
						}
					}
					else{
					  p.setShapeVisible(false);
					}
					
					// A series stroke set on the renderer is shown as the tab's line type; with
					// none the tab keeps its own default.
					Stroke stroke = plot.getRenderer(i).getSeriesStroke(j);
					if(stroke != null)
					{
						p.setSeriesLineType(stroke);
					}
					p.showSeriesShape();
					p.setSeriesIndex(j);
					displaySettingPanelsList.add(p);
					DaraSetTabPane.add(collection.getSeries(j).getKey().toString(),p);
				}
			}
			else if(dataset instanceof YIntervalSeriesCollection)
			{
				YIntervalSeriesCollection collection = (YIntervalSeriesCollection)plot.getDataset(i);
				int seriesCount = collection.getSeriesCount();
				for(int j=0;j<seriesCount;j++)
				{
					
					// For interval data in well design mode, only series keys containing
					// Composite, matched with case, are listed.
					if(wellDesign)
					{
						String seriesKey = collection.getSeriesKey(j).toString();
						if(!(seriesKey.contains("Composite")))
							continue;
					}
					SeriesDisplaySettingPanel p = new SeriesDisplaySettingPanel() {
						
						@Override
						protected void updateBackground(Color selectedColor) 
						{
							updateBGColor(selectedColor);
						}
						
						@Override
						protected void updateGridColor(Color selectedColor) 
						{
							updateGridColor1(selectedColor);
						}
						
						@Override
						protected void updateBackgroundAlpha(String alpha)
						{
				         updateBGAlpha(alpha);
						}
					};
					p.setSmoothCurve(false);
					p.showLeagentSetting(false);
					p.setCurveColor((Color)plot.getRenderer(i).getSeriesPaint(j));
					
					p.setBackgroundColor((Color)plot.getBackgroundPaint());
					
					p.setGridColor((Color)plot.getDomainGridlinePaint());
					
					p.setSeries(collection.getSeries(j));
					p.setSeriesVisible(plot.getRenderer(i).isSeriesVisible(j));
					if(plot.getRenderer(i) instanceof MDTVDGapRenderer)
					{
						
					  MDTVDGapRenderer mdRender = (MDTVDGapRenderer)plot.getRenderer(i);
					  p.setIgnorGaps(mdRender.isIgnoreGaps());
					  p.setMixedModeDisplay(mdRender.isMixedRenderingMode());
					}
					
					if(plot.getRenderer(i).getSeriesPaint(j) != null)
					{
						p.setSeriesTransparency(((Color)plot.getRenderer(i).getSeriesPaint(j)).getAlpha());
					}
					
					p.setSeriesName(collection.getSeries(j).getKey().toString());
					p.setRenderer(plot.getRenderer(i));
					// Interval series pass the renderer's Shape object directly rather than a
					// shape number.
					Shape s1 = plot.getRenderer(i).getSeriesShape(j);
					if(s1 != null)
					{
						p.setShapeVisible(true);
						p.setSeriesShape(s1);
						
					}
					else{
						p.setShapeVisible(false);
					}
					
					 
					if(plot.getRenderer(i) instanceof XYLineAndShapeRenderer)
					{
						
						p.setLineVisible(((XYLineAndShapeRenderer)plot.getRenderer(i)).getSeriesLinesVisible(j));
					}
					else
					{
						p.hideLineCombobox();
					}
					p.showSeriesShape();
					p.setSeriesIndex(j);
					displaySettingPanelsList.add(p);
					DaraSetTabPane.add(collection.getSeries(j).getKey().toString(),p);
					
				}
			}
		}
	}



	// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTabbedPane DaraSetTabPane;
    /**
     * Holds one tab per AxisSettingPanel in the order of axisSettingPanelsList, which
     * _updateSeriesUnit relies on when it retitles tabs by index.
     */
    private javax.swing.JTabbedPane axisTabPane;
    private javax.swing.JButton applyButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel2;
    /**
     * Top-level tabs: axis, data set and width built in initComponents, then the Units tab added
     * by setParentPlot outside well design mode.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JButton okButton;
    /**
     * Chart panel width in pixels as text, checked by _checkPanelWidth and applied by
     * _updateWidth.
     */
    private javax.swing.JTextField panelWidthBox;
    // End of variables declaration//GEN-END:variables
    private static final Logger LOG = Logger.getLogger(PrinonexChartOptionDialog.class.getName());
    private static final Logger LOGGER = Logger.getLogger(PrinonexChartOptionDialog.class.getName());

	/**
	 * Without a converter the result is NaN rather than a depth, so callers should test it with
	 * Double.isNaN; getMD behaves the same way.
	 */
	@Override
	public double getTVD(double md, String mdUnitSymbol, String tvdUnitSymbol) {
		if(depthConvertor == null)
		{
			return Double.NaN;
		}
		else
		{
			return depthConvertor.getTVD(md, mdUnitSymbol, tvdUnitSymbol);
		}
	}

	@Override
	public double getMD(double tvd, String tvdUnitSymbol, String mdUnitSymbol) {
		if(depthConvertor == null)
		{
			return Double.NaN;
		}
		else
		{
			return depthConvertor.getMD(tvd, tvdUnitSymbol, mdUnitSymbol);
		}
	}

	@Override
	public Integer getMode() {
		if(depthConvertor == null)
		{
			return -1;
		}
		else
		{
			return depthConvertor.getMode();
		}
	}

	@Override
	public String getDepthUnit() {
		if(depthConvertor == null)
		{
			return null;
		}
		else
		{
			return depthConvertor.getDepthUnit();
		}
	}
	
	    
}
