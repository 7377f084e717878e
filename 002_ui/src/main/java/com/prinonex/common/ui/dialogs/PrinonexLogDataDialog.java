/*
 * Shows the series of a JFreeChart chart panel as tables in a dialog and writes them out as CSV
 * files. The constructors only build the form and the title. The tables appear when
 * setWellPanelDisplay is called, which picks _initData for well charts (depth columns, unit
 * conversion, pressure re-expression, filtering) or _init for plain three-column tables. Both walk
 * the plot's dataset slots and give each non-empty dataset a JTabbedPane with one JTable per
 * series. Each dataset's table array is appended to jtableList, with its dataset index in
 * jtableDatasetList, so export and the check box refresh can find the tables and their source data
 * again. The static displayAllValues flag carries the check box state between dialogs and into
 * every filtered read.
 */
package com.prinonex.common.ui.dialogs;

import com.prinonex.common.utils.DataSeriesResampleUtil;
import com.prinonex.common.utils.DecimalFormatManager;
import com.prinonex.common.utils.PrinonexKeyBoardUtil;
import com.prinonex.data.DataFilterDescriptor;
import com.prinonex.data.DataFilterEncapsulator;
import com.prinonex.data.util.ImportProcessNullHandler;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.dataorg.ReferenceDataSeries;
import com.prinonex.dataorg.WellAttributes;
import com.prinonex.dataorg.WellPathEncapsulator;
import com.prinonex.interfaces.AbstractDataFilter_Manager;
import com.prinonex.interfaces.DynamicChartPanelInterface;
import com.prinonex.interfaces.PB_ReferenceSeriesInstance;
import com.prinonex.interfaces.PB_XYDataSeriesInstance;
import com.prinonex.interfaces.PressureUpdatable;
import com.prinonex.lookup.PB_WellInfo_Lookup_Interface;
import com.prinonex.plot.FormationRenderer;
import com.prinonex.plot.MDTVDGapRenderer;
import com.prinonex.plot2.components.resizable.Resizable;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.xkria.calculation.dataorg.util.InterpolationUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.TimePeriod;
import org.jfree.data.time.TimePeriodValue;
import org.jfree.data.time.TimePeriodValues;
import org.jfree.data.time.TimePeriodValuesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * The dialog keeps no copy of the chart data: every fill reads _parent's plot at call time, and
 * the tables are the only store the export path reads from.
 */
public class PrinonexLogDataDialog extends JDialog {

    /**
     * Chart panel whose plot, datasets, renderers and axes every reader queries; it must be set
     * before any table is built, since every build path dereferences it directly.
     */
    private ChartPanel _parent;
    /**
     * Holds the series column header of the series most recently built by _initData, and is also
     * set by updateAxesLabels; _init uses a local variable of the same name instead.
     */
    private String xLabel;
    /**
     * Set only by updateAxesLabels and by export, which puts a single space here when it is null;
     * the builders read the range axis label into local variables.
     */
    private String yLabel;
    /**
     * Created on first use by either _showFileDialog1 overload and then kept, so its last
     * directory and whichever filter setup ran first carry over to later saves.
     */
    private JFileChooser filechooser1;
    /**
     * Reassigned to a fresh array for each dataset while building; the array for each dataset
     * survives only through jtableList.
     */
    private JTable tables[];
    /**
     * Indexed by plot dataset index, so the entries for null or seriesless datasets stay null.
     */
    private JTabbedPane tabPanes[];
    /**
     * Per-series header names, consulted only when the array length equals the series count of the
     * dataset being built.
     */
    private String labels[];
    private DecimalFormat dformat = new DecimalFormat();
    /**
     * One JTable array per non-empty dataset, in the order the datasets were built; export picks
     * an entry by the selected tab index, and the check box handler refills all of them.
     */
    private List<JTable[]> jtableList;
    // The plot dataset index of each array in jtableList, which skips empty dataset slots.
    private List<Integer> jtableDatasetList = new ArrayList<>();
    /**
     * Set to true by _writeToFile2 when the file cannot be written; export reads it right after
     * the write, clears it and asks for the same table again.
     */
    private boolean fileOpen;
    private boolean isXglass = false;
    /**
     * When true, _init shrinks the Index column of every table to zero width while the column
     * stays in the model.
     */
    private boolean showIndexColumn = false;
    /**
     * When true, _init titles each top-level tab with the first series key of its dataset instead
     * of a set number or a fixed name.
     */
    private boolean isNotIperf = false;
    /**
     * Shared by every dialog instance: a new dialog copies it into the check box in
     * initLogDataDialog, and _readDataSeries2 copies the check box back into it before each read,
     * so the last choice made in any dialog becomes the starting state of the next.
     */
    static boolean displayAllValues;
    /**
     * Stored by setWellPanelDisplay and setShowWellInfoPanel, but only setWellPanelDisplay applies
     * it to the panel's visibility.
     */
    private boolean showWellInfoPanel = true;
    /**
     * Read only while _initData builds the tables: when false, the TVD_MSL or TVD_GL column is
     * collapsed and each tab key gets the well and wellbore names appended. Set it through
     * setShowTvdMsl before setWellPanelDisplay.
     */
    private boolean showTvdMsl = true;
    /**
     * A series key containing this text or LITHOLOGY keeps its plain key as the column header,
     * with no unit taken from the domain axis.
     */
    private static final String FORMATION = "Formation";
    private static final String LITHOLOGY = "Lithology";
    /**
     * Creates new form LogDataDialog
     */
    public PrinonexLogDataDialog(Dialog parent, boolean modal, ChartPanel cp) {
        // Both owner variants hand the same setup to initLogDataDialog, which leaves the tables
        // unbuilt until setWellPanelDisplay runs.
        super(parent, modal);
        initLogDataDialog(cp);
    }

    public PrinonexLogDataDialog(Frame parent, boolean modal, ChartPanel cp) {
        super(parent, modal);
        initLogDataDialog(cp);
    }

    /**
     * Builds the form first, so the check box exists before its state is set from
     * displayAllValues, and then takes the title from the chart's first subtitle.
     */
    protected void initLogDataDialog(ChartPanel cp) {
        initComponents();
        _parent = cp;
        fileOpen = false;
        displayAllValuesCheckBox.setSelected(displayAllValues);
        jtableList = new ArrayList<>();
        // Only the first subtitle is consulted, and only when it is a TextTitle; any other kind
        // leaves the title unset.
        List subTitles = _parent.getChart().getSubtitles();
        if (subTitles.size() > 0) {
            Object subTitle = subTitles.get(0);
            if (subTitle instanceof TextTitle) {
                TextTitle title = (TextTitle) subTitle;
                String text = title.getText();
                // Subtitle text containing dummy in any letter case is skipped, so such charts
                // fall back to the default title below.
                if (text != null && !text.toLowerCase().contains("dummy")) {
                    setTitle(text);
                }
            }
        }
        if (this.getTitle() == null || this.getTitle().isEmpty()) {
            setTitle("Show Data");
        }
        // The fixed size replaces the size that pack computed at the end of initComponents.
        setSize(480, 500);
        PrinonexKeyBoardUtil.installEscapeCloseOperation(this);
    }

    /**
     * Builds the table tabs, which the constructors do not. Each call builds and appends another
     * set of tabs and table arrays, so one call per dialog gives one set.
     */
    public void setWellPanelDisplay(boolean showWellInfoPanel) {
        this.showWellInfoPanel = showWellInfoPanel;
        // A missing bundle or key throws MissingResourceException out of this method, unlike
        // _isPerf, which catches it.
        String version = NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion");

        // When the lowercased version text contains one of these three substrings, the well info
        // panel follows the flag and the well-aware _initData builds the tables; otherwise the
        // panel is hidden and the plain _init path is used.
        if (version.toLowerCase().contains("geosmart") || version.toLowerCase().contains("petraview") || version.toLowerCase().contains("geoglass ")) {
            if (showWellInfoPanel) {
                wellInfopanel.setVisible(true);
            } else {
                wellInfopanel.setVisible(false);
            }
            // _initData may still hide the panel afterwards, when a well name is missing or every
            // dataset slot is null.
            _initData();

        } else {
            wellInfopanel.setVisible(false);
            _init();
        }
    }

    /**
     * Does the same setup as initLogDataDialog but first stores the two _init flags; it does not
     * copy displayAllValues into the check box, which therefore starts unselected.
     */
    public PrinonexLogDataDialog(Frame parent, boolean modal, ChartPanel cp, boolean showIndexColumn, boolean isNotIperf) {
        super(parent, modal);
        initComponents();
        _parent = cp;
        fileOpen = false;
        this.isNotIperf = isNotIperf;
        this.showIndexColumn = showIndexColumn;
        jtableList = new ArrayList<>();
        List subTitles = _parent.getChart().getSubtitles();
        if (subTitles.size() > 0) {
            Object subTitle = subTitles.get(0);
            if (subTitle instanceof TextTitle) {
                TextTitle title = (TextTitle) subTitle;
                String text = title.getText();
                if (text != null && !text.toLowerCase().contains("dummy")) {
                    setTitle(text);
                }
            }
        }
        if (this.getTitle() == null || this.getTitle().isEmpty()) {
            setTitle("Show Data");
        }
        setSize(480, 500);
        PrinonexKeyBoardUtil.installEscapeCloseOperation(this);
    }

    /**
     * Builds one tab per non-empty dataset with a JTable per series and fills each table through
     * readChartData3. A dataset drawn by an MDTVDGapRenderer, and not time based, gets the
     * five-column depth layout; every other dataset gets three columns. Each MDTVDGapRenderer or
     * FormationRenderer met rewrites the well info labels, so the last such dataset decides what
     * they show.
     */
    private void _initData() {
        XYPlot plot = _parent.getChart().getXYPlot();
        String wellName1 = null;
        String wellBoreName1 = null;
        if (_parent instanceof DynamicChartPanelInterface) {
            DynamicChartPanelInterface chartPanelInterface = (DynamicChartPanelInterface) _parent;
            // Runs before the names are read, so an override can prepare the chart panel's well
            // and wellbore IDs; the method is empty in this class.
            settingwellID_wellboreid(chartPanelInterface);
            wellName1 = chartPanelInterface.getWellName();
            wellBoreName1 = chartPanelInterface.getWellBoreName();
            this.wellName.setText(wellName1);
            wellBoreName.setText(wellBoreName1);
        }
        // A chart panel that is not a DynamicChartPanelInterface leaves both names null, which
        // also hides the panel.
        if (wellName1 == null || wellBoreName1 == null) {
            wellInfopanel.setVisible(false);
        }
        int datasetCount = plot.getDatasetCount();
        tabPanes = new JTabbedPane[datasetCount];
        // Requires a range axis on the plot; its label heads column 1 of the three-column layout.
        String yLabel = plot.getRangeAxis().getLabel();
        for (int j = 0; j < datasetCount; j++) {
            XYDataset dataset = plot.getDataset(j);
            if (dataset != null) {
                MDTVDGapRenderer mdtvdgr = null;
                FormationRenderer formRender = null;
                String depthUnit = "";
                // The renderer decides the depth unit used in headers and, for the two depth
                // renderers, the air gap and water depth shown in the panel.
                XYItemRenderer renderer = plot.getRenderer(j);

                if (renderer instanceof MDTVDGapRenderer) {
                    mdtvdgr = (MDTVDGapRenderer) renderer;
                    depthUnit = mdtvdgr.getCurrentYUnit();
                    String wellLocation = mdtvdgr.getWellLocation();
                    this.wellLocation.setText(wellLocation);
                    double airGap = mdtvdgr.getAirGap();
                    double waterDepth = mdtvdgr.getWaterdepth();
                    // Air gap and water depth come from the renderer in metres and are shown in
                    // the current depth unit, rounded to two decimals: 25 m shown in ft converts
                    // to about 82.021, Math.round(8202.1) / 100 gives 82.02, and the label reads
                    // 82.02(ft).
                    UOM createUOM = UOMRegistry.createUOM("length");
                    String currentYUnit = mdtvdgr.getCurrentYUnit();
                    airGap = createUOM.convert(airGap, "m", currentYUnit);
                    waterDepth = createUOM.convert(waterDepth, "m", currentYUnit);
                    airGap = (double) Math.round(airGap * 100) / 100;
                    waterDepth = (double) Math.round(waterDepth * 100) / 100;
                    this.airGap.setText(String.valueOf(airGap) + "(" + currentYUnit + ")");
                    this.waterDepth.setText(String.valueOf(waterDepth) + "(" + currentYUnit + ")");
                } else if (renderer instanceof FormationRenderer) {
                    formRender = (FormationRenderer) renderer;
                    depthUnit = formRender.getCurrentYUnit();
                    String wellLocation = formRender.getWellLocation();
                    this.wellLocation.setText(wellLocation);
                    double airGap = formRender.getAirGap();
                    double waterDepth = formRender.getWaterdepth();
                    UOM createUOM = UOMRegistry.createUOM("length");
                    String currentYUnit = formRender.getCurrentYUnit();
                    airGap = createUOM.convert(airGap, "m", currentYUnit);
                    waterDepth = createUOM.convert(waterDepth, "m", currentYUnit);
                    airGap = (double) Math.round(airGap * 100) / 100;
                    waterDepth = (double) Math.round(waterDepth * 100) / 100;
                    this.airGap.setText(String.valueOf(airGap) + "(" + currentYUnit + ")");
                    this.waterDepth.setText(String.valueOf(waterDepth) + "(" + currentYUnit + ")");
                }
                int seriesCount = dataset.getSeriesCount();
                // A dataset without series gets no tab, no table array and no jtableList entry,
                // which is why jtableDatasetList records the dataset index separately.
                if (seriesCount > 0) {
                    tabPanes[j] = new JTabbedPane();
                    tables = new JTable[seriesCount];
                    for (int i = 0; i < seriesCount; i++) {
                        tables[i] = new JTable();
                        // The datum name defaults to RT and is replaced only for pressure
                        // renderers that are also MDTVDGapRenderers.
                        String datumStr = "RT";
                        try {
                            // Everything in this try is best effort: any exception, such as an
                            // empty key failing substring or a dataset without its own domain
                            // axis, leaves xLabel as far as it got.
                            xLabel = dataset.getSeriesKey(i).toString().trim();
                            try {
                                // A key whose first character is a digit gets a Segment prefix, so
                                // 3 becomes Segment3; any other first character throws
                                // NumberFormatException and the key is kept.
                                int parseInt = Integer.parseInt(xLabel.substring(0, 1));
                                if (parseInt >= 0) {
                                    xLabel = "Segment" + xLabel;
                                }
                            } catch (NumberFormatException ex) {

                            }
                            ValueAxis domainAxisForDataset = plot.getDomainAxisForDataset(j);
                            String label = domainAxisForDataset.getLabel();
                            // The unit is the text after the last opening parenthesis of the
                            // domain axis label: Pressure (psi) splits to psi), which contains a
                            // closing parenthesis, so key PP becomes PP(psi). A label without
                            // parentheses adds nothing.
                            String split[] = label.split("\\(");
                            label = split[split.length - 1];
                            if (label.contains(")")) {
                                if (!xLabel.contains(LITHOLOGY) && !xLabel.contains(FORMATION)) {
                                    xLabel = xLabel + "(" + label;
                                }
                            }
                            if (renderer instanceof PressureUpdatable) {
                                if (mdtvdgr != null) {
                                    // Datum code 0 maps to RT, 1 to MSL and 2 to GL; any other
                                    // code keeps RT.
                                    int datum = mdtvdgr.getDatum();
                                    if (datum == 2) {
                                        datumStr = "GL";
                                    } else if (datum == 0) {
                                        datumStr = "RT";
                                    } else if (datum == 1) {
                                        datumStr = "MSL";
                                    }
                                    String subStr;
                                    // Replaces the text from the last EMW_ up to the last opening
                                    // parenthesis with the datum name: PP_EMW_RT(ppg) with datum 1
                                    // becomes PP_EMW_MSL (ppg). If the parenthesis comes before
                                    // EMW_, substring throws and the catch below keeps the label.
                                    int index1 = xLabel.lastIndexOf("EMW_");
                                    int index2 = xLabel.lastIndexOf("(");
                                    if ((index1 >= 0 && index1 < xLabel.length()) && (index2 >= 0 && index2 < xLabel.length())) {
                                        subStr = xLabel.substring(index1, index2);
                                        xLabel = xLabel.replace(subStr, "EMW_" + datumStr + " ");
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        String[] columnNames;
                        // Time-based datasets and datasets not drawn by an MDTVDGapRenderer get
                        // Index, the range label and the series label. The rest get Index,
                        // measured depth, TVD_RT, a datum column and the series value, where the
                        // datum column is TVD_MSL for offshore wells and TVD_GL otherwise.
                        if (mdtvdgr == null || dataset instanceof TimePeriodValuesCollection) {
                            columnNames = new String[]{"Index", yLabel, xLabel};
                        } else {
                            String wellLocation = mdtvdgr.getWellLocation();
                            if (wellLocation.equalsIgnoreCase(WellAttributes.OFFSHORE)) {
                                columnNames = new String[]{"Index", "Measured Depth (" + depthUnit + ")", "TVD_RT (" + depthUnit + ")", "TVD_MSL (" + depthUnit + ")", xLabel};
                            } else {
                                columnNames = new String[]{"Index", "Measured Depth (" + depthUnit + ")", "TVD_RT (" + depthUnit + ")", "TVD_GL (" + depthUnit + ")", xLabel};
                            }
                        }
                        // Only the collection's first series is inspected, so a Core Depth
                        // category there renames the measured depth column in every series table
                        // of this dataset.
                        if (dataset instanceof XYSeriesCollection) {
                            XYSeriesCollection xySeriesCollection = (XYSeriesCollection) dataset;
                            int seriesCount1 = xySeriesCollection.getSeriesCount();
                            if (seriesCount1 > 0) {
                                XYSeries series1 = xySeriesCollection.getSeries(0);
                                if (series1 instanceof ReferenceDataSeries) {
                                    ReferenceDataSeries refDataSeries = (ReferenceDataSeries) series1;
                                    String category = refDataSeries.getYunits().getCategory();
                                    if (category.equalsIgnoreCase("Core Depth")) {
                                        columnNames[1] = category + " (" + depthUnit + ")";
                                    }
                                }
                            }

                        }

                        // The model starts empty; readChartData3 adds one row for each item it
                        // keeps.
                        DefaultTableModel model = new DefaultTableModel(columnNames, 0);
                        tables[i].setModel(model);
                        tables[i].setGridColor(Color.lightGray);
                        tables[i].setIntercellSpacing(new Dimension(1, 1));
                        tables[i].setShowGrid(true);
                        tables[i].setRowHeight(30);
                        tables[i].getTableHeader().setReorderingAllowed(false);
                        // Hidden by zero minimum and maximum width rather than removed, so the
                        // model keeps five columns for readChartData3, while _writeToFile2 leaves
                        // the column out because it writes only columns with a positive maximum
                        // width. The loop stops at the first match.
                        if (!showTvdMsl) {
                            for (int k = 0; k < model.getColumnCount(); k++) {
                                String columnName = model.getColumnName(k);
                                if (columnName.equalsIgnoreCase("TVD_MSL (" + depthUnit + ")") || columnName.equalsIgnoreCase("TVD_GL (" + depthUnit + ")")) {
                                    tables[i].getColumnModel().getColumn(k).setMinWidth(0);
                                    tables[i].getColumnModel().getColumn(k).setMaxWidth(0);
                                    break;
                                }
                            }
                        }

                        readChartData3(tables[i], j, i);

                        JScrollPane scrollPane = new JScrollPane();
                        scrollPane.setViewportView(tables[i]);

                        int k = i + 1;
                        String header = null;
                        String wellboreName = "";
                        String wellName = "";
                        JPanel panel = new JPanel();
                        panel.setLayout(new BorderLayout());
                        panel.add(scrollPane, BorderLayout.CENTER);
                        header = "Series Collection " + k;

                        // The tab title and table name start from the raw series key, not from the
                        // decorated column label.
                        String key = dataset.getSeriesKey(i).toString();
                        // Well and wellbore names are looked up only when the TVD datum column is
                        // hidden, and only for a DataSeries that carries IDs.
                        if (!showTvdMsl) {
                            if (dataset instanceof XYSeriesCollection) {
                                XYSeriesCollection collection = (XYSeriesCollection) dataset;
                                XYSeries series = collection.getSeries(i);
                                if (series instanceof DataSeries) {
                                    DataSeries dataSeries = (DataSeries) series;
                                    String wellID = dataSeries.getWellID();
                                    String wellboreID = dataSeries.getWellboreID();
                                    if (wellboreID != null) {
                                        wellboreName = this._getWellboreName(wellID, wellboreID);

                                    }
                                    if (wellID != null) {
                                        wellName = this._getWellName(wellID);
                                    }
                                }
                            }

                        }
                        // A key that parses as a non-negative integer gets the Segment prefix, so
                        // 7 becomes Segment7; other keys, negative numbers included, are kept.
                        try {
                            int parseInt = Integer.parseInt(key);
                            if (parseInt >= 0) {
                                key = "Segment" + key;
                            }
                        } catch (Exception e) {
                        }
                        if (labels != null) {
                            if (labels.length == seriesCount) {
                                header = labels[i];
                            }
                        }
                        // Here everything from the last EMW_ to the end is replaced, so PP_EMW_RT
                        // with datum 2 becomes PP_EMW_GL; datumStr is the value worked out for
                        // this series in the try above.
                        if (renderer instanceof PressureUpdatable) {
                            if (mdtvdgr != null) {
                                String subStr;
                                int index1 = key.lastIndexOf("EMW_");
                                if ((index1 >= 0 && index1 < key.length())) {
                                    subStr = key.substring(index1);
                                    key = key.replace(subStr, "EMW_" + datumStr);
                                }
                            }
                        }
                        // Appends an underscore, the well name, another underscore and the
                        // wellbore name; a null wellbore name is concatenated as the text null.
                        if (wellName.length() > 0) {
                            key = key + "_" + wellName + "_" + wellboreName;
                        }
                        // The table name becomes the title of the save dialog in export.
                        tables[i].setName(key);
                        tabPanes[j].addTab(key, panel);
                    }
                    // The position of each array in jtableList must line up with its tab in
                    // jTabbedPane1, because export selects arrays by the selected tab index.
                    jtableList.add(tables);
                    jtableDatasetList.add(j);
                    // With more than one dataset slot, each tab goes into jTabbedPane1. With a
                    // single slot, the pane is added straight to the content pane, where it takes
                    // the centre from jTabbedPane1, and export then has one array that it saves
                    // without checking any selection.
                    if (datasetCount > 1) {
                        if (_parent.getParent() instanceof Resizable) {
                            jTabbedPane1.add("Set " + (j + 1), tabPanes[j]);
                        } else {
                            // When the parent is not Resizable, _isPerf chooses between fixed
                            // names (dataset 0 is Cumulative IPR and every later dataset VLP) and
                            // Set numbers taken from the dataset index.
                            if(_isPerf()){
                                String name = null;
                                if(j == 0){
                                  name = "Cumulative IPR";
                                } else{
                                   name = "VLP";
                                }
                            jTabbedPane1.add(name, tabPanes[j]);
                            }
                            else{
                                jTabbedPane1.add("Set " + (j + 1), tabPanes[j]);
                            }
                            
                        }
                    } else {
                        add(tabPanes[j]);
                    }
                }
            }
        }
        // The panel is hidden when every dataset slot is null, which includes a plot with no
        // datasets at all.
        boolean dataExist = false;

        for (int j = 0; j < datasetCount; j++) {
            XYDataset dataset = plot.getDataset(j);
            if (dataset != null) {
                dataExist = true;
                break;
            }
        }

        if (!dataExist) {
            wellInfopanel.setVisible(false);
        }

    }

    /**
     * Asks every registered PB_WellInfo_Lookup_Interface and keeps the last provider's answer,
     * even a null one; with no providers it returns null.
     */
    private String _getWellboreName(String wellID, String wellboreID) {
        String wellboreName = null;
        Collection<? extends PB_WellInfo_Lookup_Interface> collection = Lookup.getDefault().lookupAll(PB_WellInfo_Lookup_Interface.class);
        Iterator<? extends PB_WellInfo_Lookup_Interface> iterator = collection.iterator();

        while (iterator.hasNext()) {
            PB_WellInfo_Lookup_Interface lookupInterface = iterator.next();
            wellboreName = lookupInterface.getWellboreNameFromID(wellID, wellboreID);
        }
        return wellboreName;
    }

    /**
     * Follows the same pattern as _getWellboreName: the result of the last registered provider
     * wins.
     */
    private String _getWellName(String wellID) {
        String wellName = null;
        Collection<? extends PB_WellInfo_Lookup_Interface> collection = Lookup.getDefault().lookupAll(PB_WellInfo_Lookup_Interface.class);
        Iterator<? extends PB_WellInfo_Lookup_Interface> iterator = collection.iterator();

        while (iterator.hasNext()) {
            PB_WellInfo_Lookup_Interface lookupInterface = iterator.next();
            wellName = lookupInterface.getWellNameFromID(wellID);
        }
        return wellName;
    }

    /**
     * Builds three-column tables (Index, the range axis label, and the series key with the domain
     * unit) filled by readChartData, with no well panel data, no depth columns and no filtering.
     */
    private void _init() {
        XYPlot plot = _parent.getChart().getXYPlot();
        String xLabel = null;
        String yLabel = null;
        ValueAxis domainAxis = plot.getDomainAxis();
        // Without a primary domain axis the first label is Overlay, but each series then
        // overwrites it with its own key inside the try below.
        if (domainAxis == null) {
            xLabel = "Overlay";
        } else {
            xLabel = plot.getDomainAxis().getLabel();
        }
        yLabel = plot.getRangeAxis().getLabel();

        int datasetCount = plot.getDatasetCount();
        tabPanes = new JTabbedPane[datasetCount];
        for (int j = 0; j < datasetCount; j++) {
            XYDataset dataset = plot.getDataset(j);
            if (dataset != null) {
                int seriesCount = dataset.getSeriesCount();
                if (seriesCount > 0) {
                    tabPanes[j] = new JTabbedPane();
                    tables = new JTable[seriesCount];
                    for (int i = 0; i < seriesCount; i++) {
                        tables[i] = new JTable();
                        try {
                            // The key is taken before the axis lookups, so a failure in
                            // getDomainAxisForDataset still leaves the plain key as the header.
                            xLabel = dataset.getSeriesKey(i).toString().trim();
                            ValueAxis domainAxisForDataset = plot.getDomainAxisForDataset(j);
                            String label = domainAxisForDataset.getLabel();
                            String split[] = label.split("\\(");
                            label = split[split.length - 1];
                            if (label.contains(")")) {
                                xLabel = xLabel + "(" + label;
                            }
                        } catch (Exception e) {
                        }
                        String[] columnNames = {"Index", yLabel, xLabel};
                        DefaultTableModel model = new DefaultTableModel(columnNames, 0);
                        tables[i].setModel(model);
                        tables[i].setGridColor(Color.lightGray);
                        tables[i].setIntercellSpacing(new Dimension(1, 1));
                        tables[i].setShowGrid(true);
                        tables[i].setRowHeight(30);
                        tables[i].getTableHeader().setReorderingAllowed(false);
                        readChartData(tables[i], j, i);

                        JScrollPane scrollPane = new JScrollPane();
                        scrollPane.setViewportView(tables[i]);
                        int k = i + 1;
                        JPanel panel = new JPanel();
                        panel.setLayout(new java.awt.BorderLayout());
                        panel.add(scrollPane, java.awt.BorderLayout.CENTER);
                        String header = "Series Collection " + k;
                        String key = dataset.getSeriesKey(i).toString();

                        if (labels != null) {
                            if (labels.length == seriesCount) {
                                header = labels[i];
                            }
                        }
                        tables[i].setName(key);
                        // True shrinks the Index column to zero width; the column stays in the
                        // model.
                        if (showIndexColumn == true) {
                            tables[i].getColumnModel().getColumn(0).setMinWidth(0);
                            tables[i].getColumnModel().getColumn(0).setMaxWidth(0);
                        }
                        tabPanes[j].addTab(key, panel);
                    }
                    jtableList.add(tables);
                    jtableDatasetList.add(j);
                    // isNotIperf overrides all other tab naming, even when there is a single
                    // dataset, and uses the first series key of the dataset.
                    if (isNotIperf) {
                        if (seriesCount > 0) {

                            jTabbedPane1.add(dataset.getSeriesKey(0).toString(), tabPanes[j]);

                        }
                    } else {
                        // Unlike _initData, this path does not ask _isPerf: when the parent is not
                        // Resizable, dataset 0 is always Cumulative IPR and later datasets are
                        // VLP.
                        if (datasetCount > 1) {
                            if (_parent.getParent() instanceof Resizable) {
                                jTabbedPane1.add("Set " + (j + 1), tabPanes[j]);
                            } else {
                                String name = null;
                                if(j == 0){
                                  name = "Cumulative IPR";
                                } else{
                                   name = "VLP";
                                }
                                
                                jTabbedPane1.add(name, tabPanes[j]);
                            }

                        } else {
                            add(tabPanes[j]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Renames columns 1 and 2 of the given table and stores the labels; the table must have at
     * least three columns, or getColumn throws.
     */
    public void updateAxesLabels(String xLabel, String yLabel, JTable table) {
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        JTableHeader header = table.getTableHeader();
        TableColumnModel cm = header.getColumnModel();
        TableColumn tc = cm.getColumn(1);
        tc.setHeaderValue(yLabel);
        TableColumn tc1 = cm.getColumn(2);
        tc1.setHeaderValue(xLabel);
    }

    /**
     * Fills three columns from series j of the plot's first dataset, which must be an
     * XYSeriesCollection: the index from 0, y formatted by DecimalFormatManager, and x as raw text
     * that is blank when NaN. No unit conversion is applied.
     */
    public void readChartData(JTable table, int j) {

        DefaultTableModel dtm = (DefaultTableModel) table.getModel();
        // The row array is reused for every item, which works because DefaultTableModel.addRow
        // copies its contents; a cell that is not rewritten keeps the previous item's text, as
        // happens when formatting fails.
        String[] row = new String[3];
        XYSeriesCollection collection = (XYSeriesCollection) _parent.getChart().getXYPlot().getDataset();
        XYSeries series = collection.getSeries(j);
        double x;
        double y;

        XYPlot plot = _parent.getChart().getXYPlot();
        ValueAxis domainAxis = plot.getDomainAxis();
        // Without a primary domain axis the table is left empty.
        if (domainAxis == null) {
            return;
        }
        String label = plot.getDomainAxis().getLabel();
        for (int i = 0; i < series.getItemCount(); i++) {
            x = (double) series.getX(i);
            y = (double) series.getY(i);
            row[0] = String.valueOf(i);

            try {
                row[1] = DecimalFormatManager.getFormattedValue(y);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }

            if (Double.isNaN(x)) {
                row[2] = "";
            } else {
                row[2] = String.valueOf(x);
            }
            dtm.addRow(row);
        }
    }

    /**
     * Chooses the layout by column count. Seven columns get MD, TVD twice, TVD minus air gap, TVD
     * minus air gap and water depth, and then the value; six columns drop the last depth column;
     * any other count gets the three-column layout.
     */
    public void readChartData2(JTable table, int dataset, int j) {
        DefaultTableModel dtm = (DefaultTableModel) table.getModel();
        int columnCount = dtm.getColumnCount();
        String[] row = new String[columnCount];

        XYDataset dataset1 = _parent.getChart().getXYPlot().getDataset(dataset);
        XYItemRenderer renderer = _parent.getChart().getXYPlot().getRenderer(dataset);
        MDTVDGapRenderer gapRenderer = null;
        String currentXUnit = null;
        String currentYUnit = null;
        double airGap = 0;
        double waterdepth = 0;
        int datum = 0;
        WellPathEncapsulator wpe = null;
        // Target units, air gap, water depth, well path and datum come from the renderer only when
        // it is an MDTVDGapRenderer; otherwise nothing is converted and both gaps stay 0.
        if (renderer instanceof MDTVDGapRenderer) {
            gapRenderer = (MDTVDGapRenderer) renderer;
            currentXUnit = gapRenderer.getCurrentSeriesUnit(j);
            currentYUnit = gapRenderer.getCurrentYUnit();
            airGap = gapRenderer.getAirGap();
            waterdepth = gapRenderer.getWaterdepth();
            wpe = gapRenderer.getWpe();
            datum = gapRenderer.getDatum();

        }

        if (dataset1 instanceof XYSeriesCollection) {

            XYSeriesCollection collection = (XYSeriesCollection) _parent.getChart().getXYPlot().getDataset(dataset);
            XYSeries series = collection.getSeries(j);

            XYPlot plot = _parent.getChart().getXYPlot();
            ValueAxis domainAxis = plot.getDomainAxis();
            if (domainAxis == null) {
                return;
            }
            String label = plot.getDomainAxis().getLabel();

            UOM yUom = null;
            UOM xUom = null;
            if (series instanceof DataSeries) {
                DataSeries ds = (DataSeries) series;
                xUom = ds.getXunits();
                yUom = ds.getYunits();
            }
            boolean emwFlag = false;
            PressureUpdatable pressRenderer = null;
            if (series == null) {
                return;
            }
            double airgapMeter = airGap;
            for (int i = 0; i < series.getItemCount(); i++) {
                double x = (double) series.getX(i);
                double y = (double) series.getY(i);
                double y_meter = y;

                // Air gap and water depth are converted from metres once, at the first item,
                // because the converted values are reused by every later row.
                if (yUom != null && currentYUnit != null) {
                    if (i == 0) {
                        airGap = yUom.convert(airGap, "m", currentYUnit);
                        waterdepth = yUom.convert(waterdepth, "m", currentYUnit);
                    }
                    y = yUom.convert(y, yUom.getCurrentUnitSymbol(), currentYUnit);
                }

                if (emwFlag) {
                    if (xUom != null && currentXUnit != null) {
                        x = pressRenderer.getEMWKgm3FromPressure(x, y_meter, airgapMeter, datum);
                        x = xUom.convert(x, "kg/m3", currentXUnit);
                    }
                } else if (xUom != null && currentXUnit != null) {
                    x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
                }
                row[0] = String.valueOf(i);
                // Example in metres: TVD 1000 with air gap 25 and water depth 100 gives 975 in the
                // air-gap column and 875 in the next. Without a well path, TVD equals measured
                // depth.
                double tvd = y;
                if (columnCount == 7) {
                    row[1] = String.valueOf(y);
                    if (wpe != null) {
                        tvd = wpe.getTVD(y);
                    }
                    row[2] = String.valueOf(tvd);
                    row[3] = String.valueOf(tvd);
                    row[4] = String.valueOf(tvd - airGap);
                    row[5] = String.valueOf(tvd - (airGap + waterdepth));
                    if (Double.isNaN(x)) {
                        row[6] = "";
                    } else {
                        row[6] = String.valueOf(x);
                    }
                } else if (columnCount == 6) {
                    row[1] = String.valueOf(y);
                    if (wpe != null) {
                        tvd = wpe.getTVD(y);
                    }
                    row[2] = String.valueOf(tvd);
                    row[3] = String.valueOf(tvd);
                    row[4] = String.valueOf(tvd - airGap);
                    if (Double.isNaN(x)) {
                        row[5] = "";
                    } else {
                        row[5] = String.valueOf(x);
                    }
                } else {
                    row[1] = String.valueOf(y);
                    if (Double.isNaN(x)) {
                        row[2] = "";
                    } else {
                        row[2] = String.valueOf(x);
                    }
                }
                dtm.addRow(row);
            }
        } else if (dataset1 instanceof TimePeriodValuesCollection) {
            TimePeriodValuesCollection collection = (TimePeriodValuesCollection) _parent.getChart().getXYPlot().getDataset(dataset);
            TimePeriodValues series = collection.getSeries(j);

            XYPlot plot = _parent.getChart().getXYPlot();
            ValueAxis domainAxis = plot.getDomainAxis();
            if (domainAxis == null) {
                return;
            }
            // Time series put the period start under a Date header in column 1 and the value in
            // column 2.
            table.getColumnModel().getColumn(1).setHeaderValue("Date");
            String label = plot.getDomainAxis().getLabel();

            for (int i = 0; i < series.getItemCount(); i++) {
                double x = (double) series.getValue(i);
                TimePeriod timePeriod = series.getTimePeriod(i);
                row[0] = String.valueOf(i);
                row[1] = timePeriod.getStart().toString();

                if (Double.isNaN(x)) {
                    row[2] = "";
                } else {
                    row[2] = String.valueOf(x);
                }
                dtm.addRow(row);
            }
        }
    }

    /**
     * Reads series j of the dataset at index dataset into the table and is called by both
     * _initData and the check box refresh. Reference series are traced back to their original
     * data, so values and units come from the source, and the rows are then written by
     * _readDataSeries2 or _readPBDataSeries.
     */
    public void readChartData3(JTable table, int dataset, int j) {
        DefaultTableModel dtm = (DefaultTableModel) table.getModel();
        int columnCount = dtm.getColumnCount();
        String[] row = new String[columnCount];

        XYDataset dataset1 = _parent.getChart().getXYPlot().getDataset(dataset);
        XYItemRenderer renderer = _parent.getChart().getXYPlot().getRenderer(dataset);
        MDTVDGapRenderer gapRenderer = null;
        String currentXUnit = null;
        String currentYUnit = null;
        double airGap = 0;
        double waterdepth = 0;
        int datum = 0;
        WellPathEncapsulator wpe = null;
        // As in readChartData2, only an MDTVDGapRenderer supplies target units, the air gap in
        // metres, water depth, well path and datum; with other renderers the values stay
        // unconverted.
        if (renderer instanceof MDTVDGapRenderer) {
            gapRenderer = (MDTVDGapRenderer) renderer;
            currentXUnit = gapRenderer.getCurrentSeriesUnit(j);
            currentYUnit = gapRenderer.getCurrentYUnit();
            airGap = gapRenderer.getAirGap();
            waterdepth = gapRenderer.getWaterdepth();
            wpe = gapRenderer.getWpe();
            datum = gapRenderer.getDatum();
            System.out.println("WellID:" + gapRenderer.getWellID());

        }

        if (dataset1 instanceof XYSeriesCollection) {

            XYSeriesCollection collection = (XYSeriesCollection) _parent.getChart().getXYPlot().getDataset(dataset);
            Object series = collection.getSeries(j);

            XYPlot plot = _parent.getChart().getXYPlot();
            ValueAxis domainAxis = plot.getDomainAxis();
            if (domainAxis == null) {
                return;
            }
            String label = plot.getDomainAxis().getLabel();

            UOM yUom = null;
            UOM xUom = null;
            DataSeries ds = null;
            PB_XYDataSeriesInstance originalData = null;
            // A ReferenceDataSeries whose weak reference still holds the original is swapped for
            // that original DataSeries. Once the original has been collected, the reference series
            // itself is read with no units, so nothing is converted.
            if (series instanceof ReferenceDataSeries) {
                ReferenceDataSeries dataSeries = (ReferenceDataSeries) series;
                WeakReference<DataSeries> referenceForOriginalData = dataSeries.getReferenceForOriginalData();
                if ((referenceForOriginalData != null) && (referenceForOriginalData.get() != null)) {
                    ds = referenceForOriginalData.get();
                    xUom = ds.getXunits();
                    yUom = ds.getYunits();
                    series = ds;
                }
            } else if (series instanceof PB_ReferenceSeriesInstance) {
                PB_ReferenceSeriesInstance pbrsi = (PB_ReferenceSeriesInstance) series;
                originalData = (PB_XYDataSeriesInstance) pbrsi.getOriginalData();
                xUom = originalData.getXunits();
                yUom = originalData.getYunits();
                series = null;
            } else if (series instanceof DataSeries) {
                ds = (DataSeries) series;
                xUom = ds.getXunits();
                yUom = ds.getYunits();
            }
            // Both helpers return true only for a null series, and either result ends this method.
            if(series != null){
                if(_readDataSeries2(renderer, (XYSeries) series, airGap, gapRenderer, ds, yUom, currentYUnit, waterdepth, xUom, currentXUnit, datum, row, wpe, dtm)){
                    return;
                }
                
            }
            else if(originalData != null){
                if(_readPBDataSeries(renderer, originalData, airGap, gapRenderer, originalData, yUom, currentYUnit, waterdepth, xUom, currentXUnit, datum, row, wpe, dtm)){
                    return;
                }
                
            }

        } else if (dataset1 instanceof TimePeriodValuesCollection) {
            TimePeriodValuesCollection collection = (TimePeriodValuesCollection) _parent.getChart().getXYPlot().getDataset(dataset);
            TimePeriodValues series = collection.getSeries(j);

            XYPlot plot = _parent.getChart().getXYPlot();
            ValueAxis domainAxis = plot.getDomainAxis();
            if (domainAxis == null) {
                return;
            }
            // Time series put the value in column 1 and the period start in column 2 under a Date
            // header, the opposite of readChartData2.
            table.getColumnModel().getColumn(2).setHeaderValue("Date");
            String label = plot.getDomainAxis().getLabel();

            for (int i = 0; i < series.getItemCount(); i++) {
                double x = (double) series.getValue(i);
                TimePeriod timePeriod = series.getTimePeriod(i);
                row[0] = String.valueOf(i);
                row[2] = timePeriod.getStart().toString();

                if (Double.isNaN(x)) {
                    row[1] = "";
                } else {
                    row[1] = String.valueOf(x);
                }
                dtm.addRow(row);
            }
        }
    }

    /**
     * This reads a PB series into the five-column or three-column layout. Unlike _readDataSeries2,
     * it applies no filtering and keeps rows whose depth is NaN; rows are numbered by item index.
     */
    private boolean _readPBDataSeries(XYItemRenderer renderer, PB_XYDataSeriesInstance series, double airGap, MDTVDGapRenderer gapRenderer, PB_XYDataSeriesInstance ds, UOM yUom, String currentYUnit, double waterdepth, UOM xUom, String currentXUnit, int datum, String[] row, WellPathEncapsulator wpe, DefaultTableModel dtm) {
        // Pressure values are re-expressed only when the renderer implements PressureUpdatable.
        PressureUpdatable pressRenderer = null;
        if (renderer instanceof PressureUpdatable) {
            pressRenderer = (PressureUpdatable) renderer;
        }
        if (series == null) {
            return true;
        }
        double airgapMeter = airGap;
        boolean offShore = false;
        boolean onShore = false;
        // The well location chooses the row layout: offshore and onshore both fill five columns,
        // and without a gap renderer or with any other location only the first three cells are
        // filled.
        if (gapRenderer != null) {
            if (gapRenderer.getWellLocation().equalsIgnoreCase(WellAttributes.OFFSHORE)) {
                offShore = true;
            }
            if (gapRenderer.getWellLocation().equalsIgnoreCase(WellAttributes.ONSHORE)) {
                onShore = true;
            }
        }
        double x;
        double y;
        int startOftheLoop = 0;
        int endOftheLoop = series.getItemCount();
        boolean interpolationNeeded =false;
        double sampling = 0.5;
        if(ds != null && ds.getName().equals("interpretedPP")){
            interpolationNeeded =false;
            if (yUom != null && currentYUnit != null) {
                if(currentYUnit.equals("m")){
                    sampling =0.5;
                }
                else{
                    sampling =yUom.convert(1, "m", "ft") /2 ;
                }
                
            }
           
        } 
        int index = 0;
        for (int i = startOftheLoop; i < endOftheLoop; i++) {

            x = (double) series.getX(i);
            y = (double) series.getY(i);
            // Air gap and water depth are converted once, at the first item, and then reused;
            // airgapMeter keeps the metre value for getEMWKgm3FromPressure.
            if (yUom != null && currentYUnit != null) {
                if (i == 0) {
                    airGap = yUom.convert(airGap, "m", currentYUnit);
                    waterdepth = yUom.convert(waterdepth, "m", currentYUnit);
                }
                y = yUom.convert(y, yUom.getCurrentUnitSymbol(), currentYUnit);
            }
            // The pressure converters take the value in pascals and the original depth converted
            // to metres, and their kg/m3 or Pa/m result is then converted to the display unit.
            if (pressRenderer != null) {
                if (xUom != null && currentXUnit != null) {
                    double pressPascal = xUom.convert(x, xUom.getCurrentUnitSymbol(), "Pa");
                    if (yUom != null && yUom.getCurrentUnitSymbol() != null) {
                        double y_meter = (double) series.getY(i);
                        y_meter = yUom.convert(y_meter, yUom.getCurrentUnitSymbol(), "m");
                        // rendering type 1 shows pressure as EMW, 2 as pressure gradient
                        if (pressRenderer.getRenderingType() == 1) {
                            x = pressRenderer.getEMWKgm3FromPressure(pressPascal, y_meter, airgapMeter, datum);
                            x = xUom.convert(x, "kg/m3", currentXUnit);
                        } else if (pressRenderer.getRenderingType() == 2) {
                            x = pressRenderer.getPressGradientPa_m(pressPascal, y_meter);
                            x = xUom.convert(x, "Pa/m", currentXUnit);
                        } else {
                            x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
                        }

                    }
                }
            } else if (xUom != null && currentXUnit != null) {
                x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
            }
            // Rows are numbered by item index, starting from 0.
            row[0] = String.valueOf(i);
            double tvd = y;
            // Both locations write TVD minus air gap in column 3, whatever that column's header
            // says: MD 1200 with TVD 1150 and air gap 25 gives 1125.
            if (offShore) {
                row[1] = String.valueOf(y);
                if (wpe != null) {
                    tvd = wpe.getTVD(y);
                }
                row[2] = String.valueOf(tvd);
                row[3] = String.valueOf(tvd - airGap);
                if (Double.isNaN(x)) {
                    row[4] = "";
                } else {
                    row[4] = String.valueOf(x);
                }
            } else if (onShore) {
                row[1] = String.valueOf(y);
                if (wpe != null) {
                    tvd = wpe.getTVD(y);
                }
                row[2] = String.valueOf(tvd);
                row[3] = String.valueOf(tvd - airGap);
                if (Double.isNaN(x)) {
                    row[4] = "";
                } else {
                    row[4] = String.valueOf(x);
                }
            } else {
                row[1] = String.valueOf(y);
                if (Double.isNaN(x)) {
                    row[2] = "";
                } else {
                    row[2] = String.valueOf(x);
                }
            }
            dtm.addRow(row);
        }
        return false;
    }

    /**
     * Reads an XYSeries the way _readDataSeries2 does, but without filtering or null-value
     * mapping. Items with a NaN depth are dropped while rows keep their item index, so the
     * numbering can skip. A DataSeries keyed interpretedPP is read from a resampled copy instead.
     */
    private boolean _readDataSeries(XYItemRenderer renderer,XYSeries series, double airGap, MDTVDGapRenderer gapRenderer, DataSeries ds, UOM yUom, String currentYUnit, double waterdepth, UOM xUom, String currentXUnit, int datum, String[] row, WellPathEncapsulator wpe, DefaultTableModel dtm) {
        Object seriesObject = series;
        PressureUpdatable pressRenderer = null;
        if (renderer instanceof PressureUpdatable) {
            pressRenderer = (PressureUpdatable) renderer;
        }
        if (series == null) {
            return true;
        }
        double airgapMeter = airGap;
        boolean offShore = false;
        boolean onShore = false;
        if (gapRenderer != null) {
            if (gapRenderer.getWellLocation().equalsIgnoreCase(WellAttributes.OFFSHORE)) {
                offShore = true;
            }
            if (gapRenderer.getWellLocation().equalsIgnoreCase(WellAttributes.ONSHORE)) {
                onShore = true;
            }
        }
        double x;
        double y;
        int startOftheLoop = 0;
        int endOftheLoop = series.getItemCount();
        boolean interpolationNeeded =false;
        double sampling = 0.5;
        InterpolationUtil interpolationUtil = null;
        // The sampling step is half a metre when the display unit is m; otherwise it is half of
        // one metre expressed in feet, about 1.64.
        if(ds != null && ds.getKey().toString().equals("interpretedPP")){
            interpolationNeeded =false;
            if (yUom != null && currentYUnit != null) {
                if(currentYUnit.equals("m")){
                    sampling =0.5;
                }
                else{
                    sampling =yUom.convert(1, "m", "ft") /2 ;
                }
                
            }
            seriesObject = DataSeriesResampleUtil.stretchAndInterpolate(ds, sampling);
        } 
        int index = 0;
        // Copies the check box into the shared static flag before reading.
        displayAllValues = displayAllValuesCheckBox.isSelected();
        for (int i = startOftheLoop; i < ((XYSeries) seriesObject).getItemCount(); i++) {
            if (interpolationNeeded) {
                y = i;
                x = interpolationUtil.getDataForMD(i);
            } else {
                x = (double) ((XYSeries) seriesObject).getX(i);
                y = (double) ((XYSeries) seriesObject).getY(i);
            }
            if (yUom != null && currentYUnit != null) {
                if (i == 0) {
                    airGap = yUom.convert(airGap, "m", currentYUnit);
                    waterdepth = yUom.convert(waterdepth, "m", currentYUnit);
                }
                y = yUom.convert(y, yUom.getCurrentUnitSymbol(), currentYUnit);
            }
            if (pressRenderer != null) {
                if (xUom != null && currentXUnit != null) {
                    double pressPascal = xUom.convert(x, xUom.getCurrentUnitSymbol(), "Pa");
                    if (yUom != null && yUom.getCurrentUnitSymbol() != null) {
                        // The depth for the pressure converters is read from the series being
                        // iterated and converted to metres here.
                        double y_meter = (double) ((XYSeries) seriesObject).getY(i);
                        y_meter = yUom.convert(y_meter, yUom.getCurrentUnitSymbol(), "m");
                        // rendering type 1 shows pressure as EMW, 2 as pressure gradient
                        if (pressRenderer.getRenderingType() == 1) {
                            x = pressRenderer.getEMWKgm3FromPressure(pressPascal, y_meter, airgapMeter, datum);
                            x = xUom.convert(x, "kg/m3", currentXUnit);
                        } else if (pressRenderer.getRenderingType() == 2) {
                            x = pressRenderer.getPressGradientPa_m(pressPascal, y_meter);
                            x = xUom.convert(x, "Pa/m", currentXUnit);
                        } else {
                            x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
                        }

                    }
                }
            } else if (xUom != null && currentXUnit != null) {
                x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
            }
            // Items whose converted depth is NaN produce no row.
            if (!Double.isNaN(y)) {
                row[0] = String.valueOf(i);
                double tvd = y;
                if (offShore) {
                    row[1] = String.valueOf(y);
                    if (wpe != null) {
                        tvd = wpe.getTVD(y);
                    }
                    row[2] = String.valueOf(tvd);
                    row[3] = String.valueOf(tvd - airGap);
                    if (Double.isNaN(x)) {
                        row[4] = "";
                    } else {
                        row[4] = String.valueOf(x);
                    }
                } else if (onShore) {
                    row[1] = String.valueOf(y);
                    if (wpe != null) {
                        tvd = wpe.getTVD(y);
                    }
                    row[2] = String.valueOf(tvd);
                    row[3] = String.valueOf(tvd - airGap);
                    if (Double.isNaN(x)) {
                        row[4] = "";
                    } else {
                        row[4] = String.valueOf(x);
                    }
                } else {
                    row[1] = String.valueOf(y);
                    if (Double.isNaN(x)) {
                        row[2] = "";
                    } else {
                        row[2] = String.valueOf(x);
                    }
                }
                dtm.addRow(row);
            }
        }
        return false;

    }
     /**
      * Main row writer for _initData tables. It resamples a DataSeries keyed interpretedPP, maps
      * import null values in x to NaN, converts units and re-expresses pressures. Unless Display
      * All Values is on, it then drops items rejected by the well's depth, value, formation or
      * lithology filters, and numbers the rows 1, 2, 3 by the rows actually added.
      */
     private boolean _readDataSeries2(XYItemRenderer renderer,XYSeries series, double airGap, MDTVDGapRenderer gapRenderer, DataSeries ds, UOM yUom, String currentYUnit, double waterdepth, UOM xUom, String currentXUnit, int datum, String[] row, WellPathEncapsulator wpe, DefaultTableModel dtm) {
        Object seriesObject = series;
        PressureUpdatable pressRenderer = null;
          // Captured before the loop so the filter utility knows how x is displayed; it is -1 when
          // the renderer does not handle pressure.
          int renderingType = -1;
        if (renderer instanceof PressureUpdatable) {
            pressRenderer = (PressureUpdatable) renderer;
            renderingType= pressRenderer.getRenderingType();
        }
        if (series == null) {
            return true;
        }
        double airgapMeter = airGap;
        boolean offShore = false;
        boolean onShore = false;
        if (gapRenderer != null) {
            if (gapRenderer.getWellLocation().equalsIgnoreCase(WellAttributes.OFFSHORE)) {
                offShore = true;
            }
            if (gapRenderer.getWellLocation().equalsIgnoreCase(WellAttributes.ONSHORE)) {
                onShore = true;
            }
        }
        double x;
        double y;
        
       
        double sampling = 0.5;
        // The key must match exactly. Sampling follows the same rule as in _readDataSeries, 0.5 in
        // metres or about 1.64 otherwise, and the loop below then iterates the resampled series.
        if(ds != null && ds.getKey().toString().equals("interpretedPP")){
           
            if (yUom != null && currentYUnit != null) {
                if(currentYUnit.equals("m")){
                    sampling =0.5;
                }
                else{
                    sampling =yUom.convert(1, "m", "ft") /2 ;
                }
                
            }
           seriesObject = DataSeriesResampleUtil.stretchAndInterpolate(ds, sampling);
        } 
        // The check box is copied into the shared flag before filtering, so the state set just
        // before a refresh takes effect on this read.
        displayAllValues = displayAllValuesCheckBox.isSelected();
        DataFilterEncapsulator dataFilteEncapsulator = null;
        // Filtering needs the gap renderer's filter set, its well and wellbore IDs and the shared
        // manager; if any of them is missing, every item is shown.
        if(gapRenderer != null){
            dataFilteEncapsulator = gapRenderer.getDataFilteEncapsulator();
        }
        AbstractDataFilter_Manager instance = AbstractDataFilter_Manager.getInstance();
        if((instance != null) && (dataFilteEncapsulator != null) && (gapRenderer != null)){
            // The filter utility is initialised with this series' units and rendering type, so its
            // depth and value tests compare values in display units.
            instance.initFilterUtiltity(dataFilteEncapsulator, gapRenderer.getWellID(), gapRenderer.getWellboreID(),xUom,yUom,currentXUnit,currentYUnit,renderingType);
            // The check box is enabled as soon as one descriptor is enabled; nothing here disables
            // it again, and no other method in this class enables it.
            for(int k = 0; k<dataFilteEncapsulator.getDescriptorList().size(); k++){
              if(((DataFilterDescriptor) dataFilteEncapsulator.getDescriptorList().get(k)).isEnabled()){
                displayAllValuesCheckBox.setEnabled(true);
                break;
              }
            }
        }
       
       for (int i = 0; i < ((XYSeries) seriesObject).getItemCount(); i++) {
            x = (double) ((XYSeries) seriesObject).getX(i);
            y = (double) ((XYSeries) seriesObject).getY(i);
             // ImportProcessNullHandler.isNullValue decides which raw x values count as missing;
             // those become NaN before conversion, so they end up as blank cells.
             ImportProcessNullHandler nullValueInstance = ImportProcessNullHandler.getInstance(null);
            if(nullValueInstance.isNullValue(x)){
               x= Double.NaN;
            }
            // y_meter keeps the raw depth, converted to metres when a unit is known. Formation,
            // lithology and pressure calls use it, while the depth filter and the row use y in the
            // display unit.
            double y_meter = y;
            if (yUom != null && currentYUnit != null) {
                if (i == 0) {
                    airGap = yUom.convert(airGap, "m", currentYUnit);
                    waterdepth = yUom.convert(waterdepth, "m", currentYUnit);
                }
                y = yUom.convert(y, yUom.getCurrentUnitSymbol(), currentYUnit);
                y_meter = yUom.convert(y_meter, yUom.getCurrentUnitSymbol(), "m");
            }
            if (pressRenderer != null) {
                if (xUom != null && currentXUnit != null) {
                    double pressPascal = xUom.convert(x, xUom.getCurrentUnitSymbol(), "Pa");
                    if (yUom != null && yUom.getCurrentUnitSymbol() != null) {
                       // rendering type 1 shows pressure as EMW, 2 as pressure gradient
                       if (pressRenderer.getRenderingType() == 1) {
                            x = pressRenderer.getEMWKgm3FromPressure(pressPascal, y_meter, airgapMeter, datum);
                            x = xUom.convert(x, "kg/m3", currentXUnit);
                        } else if (pressRenderer.getRenderingType() == 2) {
                            x = pressRenderer.getPressGradientPa_m(pressPascal, y_meter);
                            x = xUom.convert(x, "Pa/m", currentXUnit);
                        } else {
                            x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
                        }

                    }
                }
            } else if (xUom != null && currentXUnit != null) {
                
                x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
            }
            // The tests run in order and the first failing one drops the item: the depth filter,
            // then the x value filter, then formation selection and lithology selection, where a
            // depth outside the selected ones drops the item.
            if((gapRenderer != null) && (instance != null) && (!displayAllValues) && (dataFilteEncapsulator != null)){
                
                    boolean filter = instance.isFilterDepth(y);
                    if (filter) {
                        continue;
                    }
                    filter = instance.isFilterXValue(x);
                    if (filter) {
                        continue;
                    }
                    filter = instance.isFormationSelectedForDepth(gapRenderer.getWellID(), gapRenderer.getWellboreID(), y_meter);
                    if (!filter) {
                        continue;
                    }
                    filter = instance.isLithologySelectedForDepth(gapRenderer.getWellID(), gapRenderer.getWellboreID(), y_meter);
                    if (!filter) {
                        continue;
                    }
                
            }
            if (!Double.isNaN(y)) {
                // Rows are numbered from 1 by the current row count, so filtered items leave no
                // gaps: keeping items 0, 2 and 5 numbers them 1, 2 and 3.
                row[0] = String.valueOf(dtm.getRowCount()+1);
                double tvd = y;
                if (offShore) {
                    row[1] = String.valueOf(y);
                    if (wpe != null) {
                        tvd = wpe.getTVD(y);
                    }
                    row[2] = String.valueOf(tvd);
                    row[3] = String.valueOf(tvd - airGap);
                    if (Double.isNaN(x)) {
                        row[4] = "";
                    } else {
                        row[4] = String.valueOf(x);
                    }
                } else if (onShore) {
                    row[1] = String.valueOf(y);
                    if (wpe != null) {
                        tvd = wpe.getTVD(y);
                    }
                    row[2] = String.valueOf(tvd);
                    row[3] = String.valueOf(tvd - airGap);
                    // Onshore rows also leave x blank when it equals -999.0 or -9999.0 exactly.
                    if (Double.isNaN(x) || x== -999.0 || x==-9999.0 ) {
                        row[4] = "";
                    } else {
                        row[4] = String.valueOf(x);
                    }
                } else {
                    row[1] = String.valueOf(y);
                    if (Double.isNaN(x)) {
                        row[2] = "";
                    } else {
                        row[2] = String.valueOf(x);
                    }
                }
                dtm.addRow(row);
            }
        }
        return false;

    }

    /**
     * Fills the three-column tables of _init from series j of the dataset at index dataset. It
     * converts units when the renderer is an MDTVDGapRenderer and the series is a DataSeries,
     * formats y through DecimalFormatManager, and numbers rows from 0.
     */
    public void readChartData(JTable table, int dataset, int j) {
        DefaultTableModel dtm = (DefaultTableModel) table.getModel();
        String[] row = new String[3];
        XYDataset dataset1 = _parent.getChart().getXYPlot().getDataset(dataset);
        XYItemRenderer renderer = _parent.getChart().getXYPlot().getRenderer(dataset);
        MDTVDGapRenderer gapRenderer = null;
        String currentXUnit = null;
        String currentYUnit = null;
        if (renderer instanceof MDTVDGapRenderer) {
            gapRenderer = (MDTVDGapRenderer) renderer;
            currentXUnit = gapRenderer.getCurrentSeriesUnit(j);
            currentYUnit = gapRenderer.getCurrentYUnit();
        }

        if (dataset1 instanceof XYSeriesCollection) {

            XYSeriesCollection collection = (XYSeriesCollection) _parent.getChart().getXYPlot().getDataset(dataset);
            XYSeries series = collection.getSeries(j);
            double x;
            double y;

            XYPlot plot = _parent.getChart().getXYPlot();
            ValueAxis domainAxis = plot.getDomainAxis();
            if (domainAxis == null) {
                return;
            }
            String label = plot.getDomainAxis().getLabel();

            UOM yUom = null;
            UOM xUom = null;
            if (series instanceof DataSeries) {
                DataSeries ds = (DataSeries) series;
                xUom = ds.getXunits();
                yUom = ds.getYunits();
            }
            for (int i = 0; i < series.getItemCount(); i++) {
                x = (double) series.getX(i);
                y = (double) series.getY(i);

                if (yUom != null && currentYUnit != null) {
                    y = yUom.convert(y, yUom.getCurrentUnitSymbol(), currentYUnit);
                }

                if (xUom != null && currentXUnit != null) {
                    x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
                }
                row[0] = String.valueOf(i);
                try {
                    row[1] = DecimalFormatManager.getFormattedValue(y);

                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }

                if (Double.isNaN(x)) {
                    row[2] = "";
                } else {
                    row[2] = String.valueOf(x);
                }
                dtm.addRow(row);
            }
        } else if (dataset1 instanceof TimePeriodValuesCollection) {
            TimePeriodValuesCollection collection = (TimePeriodValuesCollection) _parent.getChart().getXYPlot().getDataset(dataset);
            TimePeriodValues series = collection.getSeries(j);

            XYPlot plot = _parent.getChart().getXYPlot();
            ValueAxis domainAxis = plot.getDomainAxis();
            if (domainAxis == null) {
                return;
            }
            // Time series put the period start under Date in column 1, as readChartData2 does.
            table.getColumnModel().getColumn(1).setHeaderValue("Date");
            String label = plot.getDomainAxis().getLabel();

            for (int i = 0; i < series.getItemCount(); i++) {
                double x = (double) series.getValue(i);
                TimePeriod timePeriod = series.getTimePeriod(i);
                row[0] = String.valueOf(i);
                row[1] = timePeriod.getStart().toString();

                if (Double.isNaN(x)) {
                    row[2] = "";
                } else {
                    row[2] = String.valueOf(x);
                }
                dtm.addRow(row);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTabbedPane1 = new javax.swing.JTabbedPane();
        wellInfopanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        wellName = new javax.swing.JLabel();
        wellBoreName = new javax.swing.JLabel();
        wellLocation = new javax.swing.JLabel();
        airGap = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        waterDepth = new javax.swing.JLabel();
        displayAllValuesCheckBox = new javax.swing.JCheckBox();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        // Closing disposes the dialog, so a closed dialog is not shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Each click on jTabbedPane1 passes the selected tab index to updateWellWellbore.
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });
        // jTabbedPane1 takes the centre of the content pane, and wellInfopanel takes the north.
        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        wellInfopanel.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Well Name:");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(13, 14, 0, 0);
        wellInfopanel.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Well Bore Name:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 14, 0, 0);
        wellInfopanel.add(jLabel2, gridBagConstraints);

        jLabel3.setText("Well Location :");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 14, 0, 0);
        wellInfopanel.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Air Gap: ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 14, 0, 0);
        wellInfopanel.add(jLabel4, gridBagConstraints);

        // The placeholder texts stay until _initData or the setters replace them; wellLocation,
        // airGap and waterDepth change only when a depth renderer is found.
        wellName.setText("jLabel5");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.ipadx = 231;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(13, 7, 0, 14);
        wellInfopanel.add(wellName, gridBagConstraints);

        wellBoreName.setText("jLabel6");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.ipadx = 231;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 7, 0, 14);
        wellInfopanel.add(wellBoreName, gridBagConstraints);

        wellLocation.setText("jLabel7");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.ipadx = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 7, 0, 0);
        wellInfopanel.add(wellLocation, gridBagConstraints);

        airGap.setText("jLabel8");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 7, 0, 0);
        wellInfopanel.add(airGap, gridBagConstraints);

        jLabel9.setText("Water Depth:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 19, 0, 0);
        wellInfopanel.add(jLabel9, gridBagConstraints);

        waterDepth.setText("jLabel10");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 7, 0, 0);
        wellInfopanel.add(waterDepth, gridBagConstraints);

        displayAllValuesCheckBox.setText("Display All Values");
        // Starts disabled; only _readDataSeries2 enables it, after finding an enabled filter
        // descriptor.
        displayAllValuesCheckBox.setEnabled(false);
        displayAllValuesCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                displayAllValuesCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 18, 0, 0);
        wellInfopanel.add(displayAllValuesCheckBox, gridBagConstraints);

        getContentPane().add(wellInfopanel, java.awt.BorderLayout.NORTH);

        jMenu1.setText("File");

        // The single File menu item, Export, runs export().
        jMenuItem1.setText("Export");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        export();
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    /**
     * Saves tables one at a time. With several arrays, only the one at the selected tab position
     * of jTabbedPane1 is used, and each of its tables gets its own save dialog titled with the
     * table name. Cancelling a dialog skips that table.
     */
    private void export() {
        if (jtableList == null || jtableList.isEmpty()) {
            return;
        }
        for (int i = 0; i < jtableList.size(); i++) {
            // A single array is exported whatever tab is selected, which also covers a pane that
            // was added directly to the content pane.
            if (jtableList.size() != 1) {
                if (jTabbedPane1.getSelectedIndex() != i) {
                    continue;
                }
            }
            JTable[] tableArray = jtableList.get(i);
            for (int j = 0; j < tableArray.length; j++) {
                String path = null;
                try {
                    JTable tbl = tableArray[j];
                    // An IOException from the chooser is caught by the outer handler, which moves
                    // on to the next table.
                    File file = _showFileDialog1(tbl.getName());
                    String path1 = null;
                    if (file != null) {
                        path1 = file.getAbsolutePath();
                    }
                    if (path1 == null || file == null) {
                        continue;
                    }
                    try {
                        try {
                            // The chosen file name is cleaned and forced to end in .csv: run:1
                            // becomes run_1.csv, quotes, backslashes and asterisks are dropped,
                            // and x.csv.bak becomes x.bak.csv because every .csv is removed and
                            // one is added at the end.
                            path = file.getName();
                            path = path.trim();
                            if (path.contains("/")) {
                                path = path.replaceAll("/", "_");
                            }
                            if (path.contains("\\")) {
                                path = path.replace("\\", "");
                            }
                            path = path.replaceAll("['\"]","");
                            if (path.contains("*")) {
                                path = path.replace("*", "");
                            }
                            if (path.contains(":")) {
                                path = path.replaceAll(":", "_");
                            }
                            if (path.contains(".csv")) {
                                path = path.replace(".csv", "");
                                path = path + ".csv";
                            } else {
                                path = path + ".csv";
                            }

                        } catch (Exception e) {
                            // If cleaning throws, the name falls back to Scenario followed by the
                            // array position.
                            path = "Scenario" + i;
                        }
                        // The cleaned name is placed in the directory the user chose.
                        file = new File(file.getParent(), path);
                        if (file.exists()) {
                            // Overwriting writes the table. If the write fails, fileOpen is set
                            // and j-- shows the save dialog again for the same table; declining
                            // the overwrite also repeats the dialog for this table.
                            int result = JOptionPane.showConfirmDialog(null, "File already exist. \nDo you want to overwrite it?", "File exists", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
                            if (result == JOptionPane.YES_OPTION) {
                                _writeToFile2(file, tbl, path);
                                if (fileOpen == true) {
                                    fileOpen = false;
                                    j--;
                                    JOptionPane.showMessageDialog(_parent, "File is already Open.Close it and try again", "WARNING", JOptionPane.WARNING_MESSAGE);
                                }
                            } else {
                                j--;
                            }
                        } else {
                            if (!file.getAbsolutePath().endsWith(".csv")) {
                                file = new File(file.getAbsolutePath() + ".csv");
                            }
                            if (yLabel == null) {
                                yLabel = " ";
                            }
                           // The yLabel field set above plays no part in this write; headers and
                           // units come from the table's own column headers.
                           _writeToFile2(file, tbl, path);

                        }
                    } catch (Exception ex) {
                        Exceptions.printStackTrace(ex);
                    }

                } catch (IOException e) {
                }

            }
        }
    }

    /**
     * Writes each series straight from the plot rather than from the tables, as two columns (depth
     * or date, then value), converting units when an MDTVDGapRenderer and DataSeries units exist.
     * It opens one save dialog per series, and declining an overwrite triggers the Export menu
     * action, which runs export().
     */
    private void exportOldImpl() throws HeadlessException {
        try {
            XYPlot plot = _parent.getChart().getXYPlot();
            String xLabel = plot.getDomainAxis().getLabel();
            String yLabel = plot.getRangeAxis().getLabel();
            int datasetCount = plot.getDatasetCount();
            // Only the case of a single null dataset shows the no data message; other empty plots
            // write nothing.
            if (datasetCount == 1 && plot.getDataset(0) == null) {
                JOptionPane.showMessageDialog(this, "No data to export !", "Export", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            String path = null;
            for (int j = 0; j < datasetCount; j++) {
                XYDataset dataset = plot.getDataset(j);
                if (dataset != null) {
                    XYItemRenderer renderer = _parent.getChart().getXYPlot().getRenderer(j);
                    MDTVDGapRenderer gapRenderer = null;
                    String currentXUnit = null;
                    String currentYUnit = null;
                    int seriesCount = dataset.getSeriesCount();
                    tables = new JTable[seriesCount];
                    ArrayList<String> data1 = new ArrayList<String>();
                    ArrayList<String> data2 = new ArrayList<String>();
                    for (int i = 0; i < seriesCount; i++) {
                        if (dataset instanceof XYSeriesCollection) {
                            XYSeriesCollection collection = (XYSeriesCollection) dataset;
                            XYSeries series = collection.getSeries(i);
                            UOM yUom = null;
                            UOM xUom = null;
                            if (series instanceof DataSeries) {
                                DataSeries ds = (DataSeries) series;
                                xUom = ds.getXunits();
                                yUom = ds.getYunits();
                            }
                            if (renderer instanceof MDTVDGapRenderer) {
                                gapRenderer = (MDTVDGapRenderer) renderer;
                                currentXUnit = gapRenderer.getCurrentSeriesUnit(i);
                                currentYUnit = gapRenderer.getCurrentYUnit();
                            }
                            // Each series' converted y goes to data1 and x to data2; the lists
                            // stay parallel, one entry per item.
                            for (int c = 0; c < series.getItemCount(); c++) {
                                double x = (double) series.getX(c);
                                double y = (double) series.getY(c);
                                if (yUom != null && currentYUnit != null) {
                                    y = yUom.convert(y, yUom.getCurrentUnitSymbol(), currentYUnit);
                                }
                                if (xUom != null && currentXUnit != null) {
                                    x = xUom.convert(x, xUom.getCurrentUnitSymbol(), currentXUnit);
                                }
                                data1.add(String.valueOf(y));
                                data2.add(String.valueOf(x));
                            }
                        } else if (dataset instanceof TimePeriodValuesCollection) {
                            // For time series the two axis labels are swapped, so the first column
                            // is titled from the domain axis and holds period starts, and the
                            // second is titled from the range axis.
                            xLabel = plot.getRangeAxis().getLabel();
                            yLabel = plot.getDomainAxis().getLabel();
                            TimePeriodValuesCollection tpc = (TimePeriodValuesCollection) dataset;
                            TimePeriodValues timePeriodValues = tpc.getSeries(i);
                            for (int c = 0; c < timePeriodValues.getItemCount(); c++) {
                                TimePeriodValue dataItem = timePeriodValues.getDataItem(c);
                                data1.add(dataItem.getPeriod().getStart().toString());
                                data2.add(dataItem.getValue().toString());
                            }
                        }
                        // The series key names the save dialog; if reading it fails, the name
                        // falls back to Scenario plus the series index.
                        String datasetName = null;
                        try {
                            datasetName = dataset.getSeriesKey(i).toString().trim();
                        } catch (Exception e) {
                            datasetName = "Scenario" + i;
                        }
                        File file = _showFileDialog1(datasetName);
                        String path1 = null;
                        if (file != null) {
                            path1 = file.getAbsolutePath();
                        }
                        if (path1 == null || file == null) {
                            continue;
                        }
                        try {
                            try {
                                path = file.getName();
                                path = path.trim();
                                if (path.contains("/")) {
                                    path = path.replaceAll("/", "_");
                                }
                                if (path.contains("\\")) {
                                    path = path.replace("\\", "");
                                }
                                path = path.replaceAll("['\"]","");
                                if (path.contains("*")) {
                                    path = path.replace("*", "");
                                }
                                if (path.contains(":")) {
                                    path = path.replaceAll(":", "_");
                                }
                                if (path.contains(".csv")) {
                                    path = path.replace(".csv", "");
                                    path = path + ".csv";
                                } else {
                                    path = path + ".csv";
                                }

                            } catch (Exception e) {
                                path = "Scenario" + i;
                            }
                            file = new File(file.getParent(), path);
                            if (file.exists()) {
                                int result = JOptionPane.showConfirmDialog(null, "File already exist. \nDo you want to overwrite it?", "File exists", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
                                if (result == JOptionPane.YES_OPTION) {
                                    _writeToFile(file, data1, data2, yLabel, xLabel, path);
                                    data1.clear();
                                    data2.clear();
                                } else {
                                    jMenuItem1ActionPerformed(new ActionEvent(jMenuItem1, 0, ""));
                                }
                            } else {
                                if (!file.getAbsolutePath().endsWith(".csv")) {
                                    file = new File(file.getAbsolutePath() + ".csv");
                                }
                                if (yLabel == null) {
                                    yLabel = " ";
                                }
                                _writeToFile(file, data1, data2, yLabel, xLabel, path);
                                data1.clear();
                                data2.clear();
                            }
                        } catch (Exception ex) {
                            Exceptions.printStackTrace(ex);
                        }

                    }
                }
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * This clears and refills every table from the chart, each from the plot dataset its array
     * was built from. The new check box state is read inside _readDataSeries2.
     */
    private void displayAllValuesCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_displayAllValuesCheckBoxActionPerformed
       // The arrays and jtableDatasetList share positions, so each array is refilled from the
       // dataset it was built from, and each table j from series j.
       for (int i = 0; i < jtableList.size(); i++) {
            JTable[] tablesArray = jtableList.get(i);
            for (int j = 0; j < tablesArray.length; j++) {
                JTable table = tablesArray[j];
                 DefaultTableModel model = (DefaultTableModel) table.getModel();
                 // Rows are cleared first because readChartData3 only appends.
                 model.setRowCount(0);
                 readChartData3(table, jtableDatasetList.get(i), j);
                
            }
        }
    }//GEN-LAST:event_displayAllValuesCheckBoxActionPerformed

    private void jTabbedPane1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTabbedPane1MouseClicked
        JTabbedPane sourceTabbedPane = (JTabbedPane) evt.getSource();

        int index = sourceTabbedPane.getSelectedIndex();
        updateWellWellbore(index);
    }//GEN-LAST:event_jTabbedPane1MouseClicked
    /**
     * Called by _initData before it reads the well and wellbore names; it is empty here, so a
     * subclass override supplies any behaviour.
     */
    public void settingwellID_wellboreid( DynamicChartPanelInterface chartPanelInterface){};
    
    /**
     * Called with the tab index on each click of jTabbedPane1; it is empty here.
     */
    public void updateWellWellbore(int index){
        
    }

    /**
     * Shows the wellbore label in the given colour and makes it visible, even if it was hidden
     * before.
     */
    public void setWellBoreName(String wellboreName, Color color) {
        this.wellBoreName.setText(wellboreName);
        this.wellBoreName.setForeground(color);
        this.wellBoreName.setVisible(true);
    }

    public void setWellName(String wellName, Color color) {
        this.wellName.setText(wellName);
        this.wellName.setForeground(color);
        this.wellName.setVisible(true);
    }

    /**
     * Returns the text before the last opening parenthesis and keeps any trailing space, so TVD_RT
     * (m) gives TVD_RT followed by a space. A label without a parenthesis gives an empty string.
     */
    private String _getLableNameFromLabel(String lable) {
        StringBuffer unit = new StringBuffer();
        int i = lable.lastIndexOf("(");
        for (int j = 0; j < i; j++) {
            char charAt = lable.charAt(j);

            unit = unit.append(lable.charAt(j));
        }
        return unit.toString();

    }

    /**
     * Writes the table as CSV: a row of column names, a row of units, then the data, leaving out
     * column 0 and any column with zero maximum width. An empty table shows an error and writes
     * nothing. An IOException is caught and only sets fileOpen, so the caller learns of the
     * failure through that flag.
     */
    private void _writeToFile2(File file, JTable tbl, String filename) throws IOException {

        FileWriter fstream = null;
        try {
            if (tbl.getRowCount() <= 0) {
                JOptionPane.showMessageDialog(this, "Empty data for " + filename + " cannot export ", "Data Export Failed", JOptionPane.ERROR_MESSAGE);
                return;
            }
            fstream = new FileWriter(file);
            BufferedWriter out = new BufferedWriter(fstream);
            int columnCount = tbl.getColumnCount();
            for (int i = 1; i < columnCount; i++) {
                // A zero maximum width marks a column hidden by _initData or _init, and all three
                // passes skip such columns.
                if (tbl.getColumnModel().getColumn(i).getMaxWidth() > 0) {
                    String toString = tbl.getColumnModel().getColumn(i).getHeaderValue().toString();
                    toString = _getLableNameFromLabel(toString);
                    // A comma follows every written field except one in the last column; a header
                    // of Measured Depth (m) and PP (psi) gives the name row Measured Depth ,PP and
                    // the unit row m,psi.
                    if (i != columnCount - 1) {
                        toString = toString + ",";
                    }
                    out.write(toString);
                }
            }
            out.newLine();
            for (int i = 1; i < columnCount; i++) {
                if (tbl.getColumnModel().getColumn(i).getMaxWidth() > 0) {
                    String toString = tbl.getColumnModel().getColumn(i).getHeaderValue().toString();
                    toString = _getUnitFromLabel(toString);
                    if (i != columnCount - 1) {
                        toString = toString + ",";
                    }
                    out.write(toString);
                }
            }
            out.newLine();
            for (int i = 0; i < tbl.getRowCount(); i++) {
                for (int j = 1; j < columnCount; j++) {
                    if (tbl.getColumnModel().getColumn(j).getMaxWidth() > 0) {
                        String toString = tbl.getValueAt(i, j).toString();
                        // DecimalFormatManager.removeComma runs on the trimmed text before the NaN
                        // test, and a NaN cell is written as -999.99.
                        toString = DecimalFormatManager.removeComma(toString.trim());
                        if (toString.equalsIgnoreCase("NaN")) {
                            toString = "-999.99";
                            if (j != columnCount - 1) {
                                toString = toString + ",";
                            }
                            out.write(toString);
                        } else {
                            if (j != columnCount - 1) {
                                toString = toString + ",";
                            }
                            out.write(toString);
                        }
                    }
                }
                out.newLine();

            }

            //Close the output stream
            out.flush();
            // Closing the BufferedWriter also closes the FileWriter beneath it.
            out.close();
            if (tbl.getRowCount() > 0) {
                JOptionPane.showMessageDialog(this, "Data is loaded successfully at " + file.getAbsolutePath(), "Data Loaded Successfully", JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (IOException e) {
            fileOpen = true;
        }

    }

    /**
     * Writes two parallel lists as CSV: names taken from the two labels, then their units, then
     * one line per index with each value followed by a comma and NaN written as -999.99. data2
     * must be at least as long as data1. An IOException is printed, not rethrown.
     */
    private void _writeToFile(File file, ArrayList<String> data1, ArrayList<String> data2, String ylabel, String xlabel, String filename) throws IOException {
        FileWriter fstream = null;
        try {
            if (data1.size() <= 0) {
                JOptionPane.showMessageDialog(this, "Empty data for " + filename + " cannot export ", "Data Export Failed", JOptionPane.ERROR_MESSAGE);
                return;
            }
            fstream = new FileWriter(file);
            String xUnit = _getUnitFromLabel(xlabel);
            String yunit = _getUnitFromLabel(ylabel);
            String xlable = _getLableNameFromLabel(xlabel);
            String ylable = _getLableNameFromLabel(ylabel);
            BufferedWriter out = new BufferedWriter(fstream);
            out.write(ylable + "," + xlable);
            out.newLine();
            out.write(yunit + "," + xUnit);
            out.newLine();
            for (int i = 0; i < data1.size(); i++) {
                String md = data1.get(i).toString().trim();
                md = DecimalFormatManager.removeComma(md);
                if (md.equalsIgnoreCase("NaN")) {
                    md = "-999.99";
                    out.write(md + ",");
                } else {
                    out.write(md + ",");
                }
                String data = data2.get(i).toString().trim();
                data = DecimalFormatManager.removeComma(data);
                if (data.equalsIgnoreCase("NaN")) {
                    data = "-999.99";
                    out.write(data + ",");
                } else {
                    out.write(data + ",");
                }
                out.newLine();
            }

            //Close the output stream
            out.flush();
            out.close();
            if (data1.size() > 0) {
                JOptionPane.showMessageDialog(this, "Data is loaded successfully at " + file.getAbsolutePath(), "Data Loaded Successfully", JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the file picked in a save dialog titled Save plus the name, or null when cancelled.
     * The CSV filter, which accepts directories and names ending exactly in .csv or .CSV, is
     * installed only when this overload creates the chooser.
     */
    private File _showFileDialog1(String datasetName) throws IOException {
        if (filechooser1 == null) {
            filechooser1 = new JFileChooser();
            filechooser1.setAcceptAllFileFilterUsed(false);
            filechooser1.setFileFilter(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.isDirectory()) {
                        return true;
                    } else {
                        return file.getAbsolutePath().endsWith(".CSV")
                                || file.getAbsolutePath().endsWith(".csv");
                    }
                }

                @Override
                public String getDescription() {
                    return "Comma Seperated Values (*.csv)";
                }
            });
        }
        filechooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        filechooser1.setDialogTitle(datasetName != null ? "Save " + datasetName : "Save");
        int retrival = filechooser1.showSaveDialog(this);
        filechooser1.setAcceptAllFileFilterUsed(false);
        File file = null;
        if (retrival == JFileChooser.APPROVE_OPTION) {
            file = filechooser1.getSelectedFile();
        }
        return file;
    }

    /**
     * Returns the absolute path picked in a save dialog using the given selection mode, or null
     * when cancelled. A chooser created here has no CSV filter, and the other overload will not
     * add one later because the chooser already exists.
     */
    private String _showFileDialog1(int mode) throws IOException {
        if (filechooser1 == null) {
            filechooser1 = new JFileChooser();
            filechooser1.setAcceptAllFileFilterUsed(false);

        }
        filechooser1.setFileSelectionMode(mode);
        filechooser1.setDialogTitle("Save");
        int retrival = filechooser1.showSaveDialog(this);
        filechooser1.setAcceptAllFileFilterUsed(false);
        String path = null;
        if (retrival == JFileChooser.APPROVE_OPTION) {
            File file = filechooser1.getSelectedFile();
            path = file.getAbsolutePath();
        }

        return path;
    }

    /**
     * Replaces the chart that later fills read, such as the check box refresh; tables already
     * built keep their rows until they are refilled from the new chart's dataset indexes.
     */
    public void setParentPlot(ChartPanel chart) {
        _parent = chart;
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Installs the Nimbus look and feel when it is available and creates no dialog; each
        // failure is logged at SEVERE.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PrinonexLogDataDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PrinonexLogDataDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PrinonexLogDataDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PrinonexLogDataDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }

    private static final Logger LOG = Logger.getLogger(PrinonexLogDataDialog.class.getName());
    private static final Logger LOGGER = Logger.getLogger(PrinonexLogDataDialog.class.getName());

    /**
     * Returns the text after the last opening parenthesis with closing parentheses removed, so
     * Depth (m) gives m. Without a parenthesis, the whole label is returned minus any closing
     * parentheses; a null label makes it return null through the catch.
     */
    private String _getUnitFromLabel(String label) {
        StringBuffer unit = new StringBuffer();
        try {
            int i = label.lastIndexOf("(");
            for (int j = i + 1; j < label.length(); j++) {
                char charAt = label.charAt(j);
                if (label.charAt(j) != ')') {
                    unit = unit.append(label.charAt(j));
                }

            }
        } catch (Exception e) {
            return label;
        }
        return unit.toString();

    }
    /**
     * True when the startup bundle's currentVersion contains a fixed substring in any letter case.
     * A missing key prints the stack trace and leaves the version empty, which gives false.
     */
    private boolean _isPerf(){
      String version="";
      try{
         version = NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion");
         }
         catch(MissingResourceException e){
          e.printStackTrace();
         }
         if((version!= null) && (version.toLowerCase().contains("iperf"))){
             return true;
         }
         return false;
    
    }
    

    private void _handleTableforXglass() {
        isXglass = true;

    }
    public boolean isShowWellInfoPanel() {
        return showWellInfoPanel;
    }

    /**
     * Only stores the flag; unlike setWellPanelDisplay, it neither changes the panel's visibility
     * nor builds tables.
     */
    public void setShowWellInfoPanel(boolean showWellInfoPanel) {
        this.showWellInfoPanel = showWellInfoPanel;
    }

    /**
     * Takes effect only when called before setWellPanelDisplay, since the flag is read while the
     * tables are built.
     */
    public void setShowTvdMsl(boolean showTvdMsl) {
        this.showTvdMsl = showTvdMsl;
    }
    // Variables declaration
    // - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel airGap;
    /**
     * Its state is copied into the static displayAllValues at every filtered read.
     */
    private javax.swing.JCheckBox displayAllValuesCheckBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    /**
     * Holds one tab per non-empty dataset when the plot has several dataset slots; export matches
     * its selected index against jtableList positions.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel waterDepth;
    private javax.swing.JLabel wellBoreName;
    private javax.swing.JPanel wellInfopanel;
    private javax.swing.JLabel wellLocation;
    private javax.swing.JLabel wellName;
    // End of variables declaration//GEN-END:variables
}
