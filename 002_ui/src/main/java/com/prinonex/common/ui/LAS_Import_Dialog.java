/*
 * Runs a dialog that reads a chosen LAS file, or each file that FindLASFiles returns for a chosen
 * directory, shows its raw text with line numbers, lists its curves in a table, lets the user give
 * each curve a unit category and system unit, then passes the chosen rows, units and null values
 * to Generic_LAS_Parser. Browsing goes through _showFileDialog, readHeaders and updateTable. The
 * popup menu's unit item and the hidden auto-map box fill table columns 3 and 4, and the import
 * button runs _importHandler2, process3 and readSelectedCurves3. The parser is created anew for
 * each file read and shared by every later step; its progress events drive the progress bar, fill
 * selectedSeries and call the isDone hook at 100. Table row 0 is treated as the depth curve.
 */
package com.prinonex.common.ui;

import com.prinonex.common.ui.util.FindLASFiles;
import com.prinonex.data.CurveInfo;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.logdictionary.derby.LogDictionaryConnectionManager;
import com.prinonex.logdictionary.derby.LogDictionaryQueryManager;
import com.prinonex.parsers.Generic_LAS_Parser;
import com.prinonex.plot2.border.LineNumberedBorder;
import com.prinonex.unitsmapping.derby.UnitsMappingConnectionManager;
import com.prinonex.unitsmapping.derby.UnitsMappingQueryManager;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;
import com.prinonex.unitsystem.ui.GenericUnitSelectionDialog;
import com.prinonex.util.ExtensionFileFilter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.BadLocationException;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXBusyLabel;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Subclasses can override isDone to pick up getSelectedDataSeries once a parse has reached 100
 * without being cancelled.
 */
public class LAS_Import_Dialog extends javax.swing.JDialog {

    /**
     * Static, so every instance of the dialog uses the same chooser. It is built lazily in
     * _showFileDialog with only the LAS filter.
     */
    private static JFileChooser filechooser;
    /**
     * Replaced by readHeaders on every file read. process, process3 and the readSelectedCurves
     * methods all work on the parser of the file read last.
     */
    private Generic_LAS_Parser genericLASParser;
    private File currentFile;
    /**
     * The parser's curve list for the last file read. It is null until a file has been read, so
     * getCurrentCurveList may only be called after a read.
     */
    private java.util.List<CurveInfo> currentCurveList;
    /**
     * Table row indices of the curves to import, in ascending row order. The readSelectedCurves
     * methods take entry 0 as the depth curve and entries 1 onward as the other curves. This field
     * is overwritten by checkForExistingLogs, _importHandler2, readSelectedCurves2, checkForUnits
     * and the setter.
     */
    private int[] selectedCurveIndices;
    /**
     * Filled from the parser when a progress event reports 100 on an uncancelled parse; null
     * before that.
     */
    private DataSeries[] selectedSeries;
    /**
     * Units returned by the unit selection dialog, one per row selected when askForUnits last ran
     * and in that order. readSelectedCurves validates and splits this array.
     */
    private UOM[] mappedUnits;
    private ExtensionFileFilter lasFileFilter;
    /**
     * Created on first use in askForUnits and reused afterwards; reset() clears it before each
     * showing.
     */
    private GenericUnitSelectionDialog unitSelectionDialog;
    /**
     * Model of the null-value list. It holds Doubles from defaultNullListValues and Strings typed
     * by the user, so readers convert each element with toString before parsing.
     */
    DefaultListModel defListModel;

    /**
     * Obtained from the singleton manager each time a method needs the log dictionary; conn holds
     * that manager's connection.
     */
    LogDictionaryConnectionManager logDBManager;
    /**
     * When set, askForUnits also stores each chosen unit mapping through unitsConn.
     */
    UnitsMappingConnectionManager unitsDBManager;
    Connection conn;
    /**
     * Each time the log dictionary is queried, conn is fetched again from logDBManager.
     */
    private List<UnitCategory> unitCategories;
    /**
     * Reset to 0 by _setInputCurveNames.
     */
    private int currentIndex;
    
    private String[] units;
    private String[] unitsCategory;
    
    /**
     * The constructor hides this box; this getter lets a caller show it or trigger auto-mapping
     * through it.
     */
    public JCheckBox getAutoMapCheckBox() {
        return autoMapCheckBox;
    }
    
    /**
     * Spinner added to the bottom panel. It is made visible and busy while a file chosen in
     * _showFileDialog is being read.
     */
    private JXBusyLabel busyLabel;
    /**
     * File name looked up in the JVM working directory (user.dir) and loaded as XML properties by
     * the auto-map handler. The value maps a trimmed curve mnemonic to a comma-separated entry
     * whose first field names a UOM.
     */
    public static final String MNEMONICS_LOOKUP_FILE_NAME = "log_mnemonics.properties";
    /**
     * Also loaded from the working directory as XML. It maps a unit string as written in the file
     * to a fallback system unit symbol.
     */
    public static final String UNITSMAPPING_FILE_NAME = "units_mapping.properties";
    /**
     * Keys are lower-case unit strings. The auto-map handler applies this map after lower-casing
     * the file's unit and before comparing it with the UOM's unit options.
     */
    private HashMap<String, String> correctedUnitsMap;
        
    /**
     * Each tick copies progress into the bar. When isFileLoaded is true, the tick also beeps,
     * stops the timer and puts a completion message in the status bar.
     */
    private Timer timer ;
    /**
     * Timer delay in milliseconds: 1000 means one tick per second.
     */
    static final int interval = 1000;
    /**
     * Static, so all instances of the dialog share one value, which the timer copies into the bar.
     */
    private static int progress = 0;
    /**
     * Read by the timer; once true, the next tick reports completion.
     */
    boolean isFileLoaded = false;
    Connection unitsConn;
    
        /**
         * Creates new form LAS_Import_Dialog
         */
        public LAS_Import_Dialog(java.awt.Frame parent, boolean modal) {
            // initComponents must run before any line that touches a generated component, such as
            // the check box, jPanel3, previewArea or curveTable.
            super(parent, modal);
            correctedUnitsMap = new HashMap<String, String>();
            initComponents();

            // With the box hidden, columns 3 and 4 are filled only through the popup menu's unit
            // item unless a caller uses getAutoMapCheckBox.
            autoMapCheckBox.setVisible(false);
            // Red base and dark-gray highlight colours for the spinner's painter.
            busyLabel = new JXBusyLabel();
            busyLabel.getBusyPainter().setBaseColor(Color.RED);
            busyLabel.getBusyPainter().setHighlightColor(Color.darkGray);
            busyLabel.setVisible(false);
            // Added to the bottom panel after initComponents has laid it out with GroupLayout.
            jPanel3.add(busyLabel);
            // maps unit spellings found in LAS files to the registry's unit symbols
                          correctedUnitsMap.put("ohmm","ohm.m"); 
                                    
            // initAlignment needs the generated table columns, so it runs after initComponents.
            initPreviewAreaWithLineNumberBorder();
            initAlignment();
            addTableSelectionListener();
            // Replaces the three-string model set up in initComponents with a mutable one, so the
            // add and remove buttons can change the list.
            defListModel = new DefaultListModel(); 
            nullValueList.setModel(defListModel);
            defaultNullListValues();
            // Reports the clicked position in the preview. Clicking at the start of the third line
            // shows "Line:3 Column:0".
            previewArea.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
               super.mouseClicked(e);
               int x = e.getX();
               int y = e.getY();
               
               // Converts the click's pixel position into a character offset in the preview text.
               int startOffset = previewArea.viewToModel(new Point(x, y));
              try {
                       // line number of the clicked point, 1-based
                       int lineNumber = previewArea.getLineOfOffset(startOffset);
                       // getLineOfOffset counts from 0, so adding 1 gives the line number a reader
                       // expects.
                       lineNumber++;
                       // column of the caret within its line
                       int caretpos = previewArea.getCaretPosition();
                       int linenum = previewArea.getLineOfOffset(caretpos);
                       // Column = caret offset minus the offset where its line starts. A caret at
                       // offset 25 on a line starting at offset 20 gives column 5, counted from 0.
                       int columnnum = caretpos-previewArea.getLineStartOffset(linenum);
                       lineNumberLabel.setText("Line:"+String.valueOf(lineNumber)+" "+"Column:"+columnnum);
                       
              } catch (BadLocationException ex) {
                    Logger.getLogger(LAS_Import_Dialog.class.getName()).log(Level.SEVERE, null, ex);
              }
            }
            
         });
                      // HTML prefix and suffix that render the completion message in bold red in
                      // the status bar.
                      final String before = "<html><font color=\"#FF0000\"><b>loading of  ";
                      final String after = "</b></font></html>";

            timer = new Timer(interval, new ActionListener(){
	   public void actionPerformed(ActionEvent evt) {
               
               // once loading has finished, beep and report completion in the status bar
               if(isFileLoaded){
                   // Beeps, stops the timer and resets the bar before the completion message is
                   // posted.
                   Toolkit.getDefaultToolkit().beep();
                       timer.stop();
                       taskProgressBar.setValue(0);
                       String str = before + currentFile.getName() +"  completed." + after;
                       StatusDisplayer.getDefault().setStatusText(str);
               }

               // Runs on every tick, including the tick that stops the timer, so the bar last
               // shows the static progress value.
               taskProgressBar.setValue(progress);
            }
        });
}

        /**
         * Keeps row 0 in the selection. After every selection change, row 0 is added back as long
         * as the table has rows.
         */
        private void addTableSelectionListener(){
            
            curveTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent evt) {
                    // With an empty table, addRowSelectionInterval(0, 0) would have no row to
                    // select, so the count is checked first.
                    int count = curveTable.getRowCount();
                    if(count >0){
                        curveTable.addRowSelectionInterval(0, 0);
                    }
                }
            });
        }
    /**
     * Puts the line-number border on the preview area. The arrays list four side and justification
     * pairs, and only the first pair (left side, left justify) is applied.
     */
    private void initPreviewAreaWithLineNumberBorder(){
            int sides[] = {
			LineNumberedBorder.LEFT_SIDE,
			LineNumberedBorder.LEFT_SIDE ,
			LineNumberedBorder.RIGHT_SIDE,
			LineNumberedBorder.RIGHT_SIDE
		};
		
		int justifications[] = {
			LineNumberedBorder.LEFT_JUSTIFY ,
			LineNumberedBorder.RIGHT_JUSTIFY ,
			LineNumberedBorder.LEFT_JUSTIFY ,
			LineNumberedBorder.RIGHT_JUSTIFY
		};
		LineNumberedBorder lnb = new LineNumberedBorder(sides[0], justifications[0]);
		previewArea.setBorder(lnb);

         
     }
    
     /**
      * true shows the spinner and sets a "reading" message in the status bar; false hides the
      * spinner and clears the message.
      */
     private void _updateStatus(boolean flag) {
         
        busyLabel.setVisible(flag);
        busyLabel.setBusy(flag);
        if (!flag) {
            StatusDisplayer.getDefault().setStatusText("");
        } else {
            StatusDisplayer.getDefault().setStatusText("Reading File. . . Please Wait . . .");
        }

    }
     
    
    /**
     * Centres every column's cells with a single shared renderer and draws a light-gray grid with
     * 1-pixel spacing between cells. It runs after initComponents, when all five columns exist.
     */
    private void initAlignment() {
        DefaultTableCellRenderer dc = new DefaultTableCellRenderer();
        dc.setHorizontalAlignment(SwingConstants.CENTER);
         for(int i = 0;i<curveTable.getColumnCount();i++){
              TableColumn col = curveTable.getColumnModel().getColumn(i);
              col.setCellRenderer(dc);
         }
          curveTable.setGridColor(Color.lightGray);
          curveTable.setIntercellSpacing(new Dimension(1,1));
          curveTable.setShowGrid(true);
    
    }
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        popupMenu = new javax.swing.JPopupMenu();
        setUnitMenuItem = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        pathField = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        browseButton = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        previewArea = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        nullValueList = new javax.swing.JList();
        jPanel6 = new javax.swing.JPanel();
        addNullValueButton = new javax.swing.JButton();
        removeNullValueButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        curveTable = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        importButton = new javax.swing.JButton();
        taskProgressBar = new javax.swing.JProgressBar();
        autoMapCheckBox = new javax.swing.JCheckBox();
        lineNumberLabel = new javax.swing.JLabel();

        setUnitMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/ui/icons/common/units3.png"))); // NOI18N
        setUnitMenuItem.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.setUnitMenuItem.text")); // NOI18N
        setUnitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setUnitMenuItemActionPerformed(evt);
            }
        });
        popupMenu.add(setUnitMenuItem);

        // Closing the window disposes the dialog; the formWindowClosing handler adds nothing to
        // this.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.title")); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        pathField.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.pathField.text")); // NOI18N

        jLabel1.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.jLabel1.text")); // NOI18N

        browseButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/common/ui/search.gif"))); // NOI18N
        browseButton.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.browseButton.text")); // NOI18N
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pathField, javax.swing.GroupLayout.DEFAULT_SIZE, 657, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(browseButton)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(pathField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(browseButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel4.setLayout(new java.awt.BorderLayout());

        previewArea.setColumns(20);
        previewArea.setRows(5);
        jScrollPane2.setViewportView(previewArea);

        jPanel4.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.jPanel4.TabConstraints.tabTitle"), new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/common/ui/preview.gif")), jPanel4); // NOI18N

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.jPanel5.border.title"))); // NOI18N
        jPanel5.setLayout(new java.awt.BorderLayout());

        // Placeholder model. The constructor replaces it with defListModel, which holds the same
        // three values as Doubles.
        nullValueList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "-999.0", "-999.25", "-999.50" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane3.setViewportView(nullValueList);

        jPanel5.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        addNullValueButton.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.addNullValueButton.text")); // NOI18N
        addNullValueButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addNullValueButtonActionPerformed(evt);
            }
        });
        jPanel6.add(addNullValueButton);

        removeNullValueButton.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.removeNullValueButton.text")); // NOI18N
        removeNullValueButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeNullValueButtonActionPerformed(evt);
            }
        });
        jPanel6.add(removeNullValueButton);

        jPanel5.add(jPanel6, java.awt.BorderLayout.SOUTH);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, 273, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(548, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(513, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.jPanel2.TabConstraints.tabTitle"), new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/common/ui/settings.gif")), jPanel2); // NOI18N

        // Column layout that every other method reads by index: 0 the curve's position in the
        // file, 1 mnemonic, 2 unit as written in the file, 3 mapped unit category, 4 mapped system
        // unit symbol. Columns 3 and 4 start as null, which marks a curve as unmapped.
        curveTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Count", "Curve Name", "Units", "Mapped Unit Category", "Mapped System Units"
            }
        ) {
            // Only column 3 (the category) can be typed into. Column 4 is written only by code.
            boolean[] canEdit = new boolean [] {
                false, false, false,  true, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Press and release both go to the same handler, which shows the popup on whichever of the
        // two the platform reports as the popup trigger.
        curveTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                curveTableMouseReleased(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                curveTableMouseReleased(evt);
            }
        });
        jScrollPane1.setViewportView(curveTable);
        curveTable.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.curveTable.columnModel.title0")); // NOI18N
        curveTable.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.curveTable.columnModel.title1")); // NOI18N
        curveTable.getColumnModel().getColumn(2).setHeaderValue(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.curveTable.columnModel.title2")); // NOI18N
        curveTable.getColumnModel().getColumn(3).setHeaderValue(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.curveTable.columnModel.title3")); // NOI18N
        curveTable.getColumnModel().getColumn(4).setHeaderValue(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.curveTable.columnModel.title4")); // NOI18N

        jTabbedPane1.addTab(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.jScrollPane1.TabConstraints.tabTitle"), jScrollPane1); // NOI18N

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);
        jTabbedPane1.getAccessibleContext().setAccessibleName(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.jTabbedPane1.AccessibleContext.accessibleName")); // NOI18N

        importButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/prinonex/common/ui/Import16.gif"))); // NOI18N
        importButton.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.importButton.text")); // NOI18N
        // Starts disabled. It is enabled by the unit menu item once every selected row has a unit,
        // by the auto-map box, or after a parse reaches 100.
        importButton.setEnabled(false);
        importButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importButtonActionPerformed(evt);
            }
        });

        // Text painted on the bar. readHeaders replaces it while reading and clears it afterwards.
        taskProgressBar.setString(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.taskProgressBar.string")); // NOI18N
        taskProgressBar.setStringPainted(true);

        autoMapCheckBox.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.autoMapCheckBox.text")); // NOI18N
        autoMapCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                autoMapCheckBoxActionPerformed(evt);
            }
        });

        lineNumberLabel.setText(NbBundle.getMessage(LAS_Import_Dialog.class, "LAS_Import_Dialog.lineNumberLabel.text")); // NOI18N

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(taskProgressBar, javax.swing.GroupLayout.DEFAULT_SIZE, 816, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(importButton)
                        .addGap(18, 18, 18)
                        .addComponent(autoMapCheckBox)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lineNumberLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 173, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(23, 23, 23))))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(importButton)
                        .addComponent(autoMapCheckBox))
                    .addComponent(lineNumberLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 11, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(17, 17, 17)
                .addComponent(taskProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * FILES_AND_DIRECTORIES lets the user pick either one LAS file or a directory to scan.
     */
    private void browseButtonActionPerformed(java.awt.event.ActionEvent evt)  {//GEN-FIRST:event_browseButtonActionPerformed
       _showFileDialog(JFileChooser.FILES_AND_DIRECTORIES);
       // Stops the spinner that _showFileDialog started, after the reading, which runs inside that
       // call, has returned. The label stays visible.
       busyLabel.setBusy(false);
    }//GEN-LAST:event_browseButtonActionPerformed

    /**
     * Returns the column-1 mnemonic of each selected row, in ascending row order. With no
     * selection, getSelectedRows gives an empty array and so does this method.
     */
    protected String[] getSelectedCurveNames() {
        String[] curveNames = null;
        int[] selections = curveTable.getSelectedRows();
        if (selections != null) {
            curveNames = new String[selections.length];
            for (int i = 0; i < selections.length; i++) {
                curveNames[i] = curveTable.getValueAt(selections[i], 1).toString();
            }
        }
        return curveNames;
    }
    /**
     * Returns column 4 of each selected row, with the text "NoMappedUnit" where no unit is set. If
     * rows 0 and 2 are selected, row 0 has "m" and row 2 has none, the result is {"m",
     * "NoMappedUnit"}.
     */
    protected String[] getSelectedMappedUnits() {
        String[] mappedUnits = null;
        int[] selections = curveTable.getSelectedRows();
        if (selections != null) {
            mappedUnits = new String[selections.length];
            for (int i = 0; i < selections.length; i++) {
                Object value = curveTable.getValueAt(selections[i], 4);
                if(value != null){
                    mappedUnits[i] = value.toString();
                }else{
                    mappedUnits[i] = "NoMappedUnit";
                }
            }
        }
        return mappedUnits;
    }
    /**
     * Like getSelectedMappedUnits, but reads column 3 and uses "NoMappedUnitCategory" where a
     * category is missing.
     */
    protected String[] getSelectedMappedUnitCategories() {
        String[] categories = null;
        int[] selections = curveTable.getSelectedRows();
        if (selections != null) {
            categories = new String[selections.length];
            for (int i = 0; i < selections.length; i++) {
                Object value = curveTable.getValueAt(selections[i], 3);
                if(value != null){
                    categories[i] = value.toString();
                }else{
                    categories[i] = "NoMappedUnitCategory";
                }
            }
        }
        return categories;
    }

    /**
     * Gives a read-only view, so callers cannot change the parser's list through it.
     */
    public java.util.List<CurveInfo> getCurrentCurveList() {
        return Collections.unmodifiableList(currentCurveList);
    }

    /**
     * Replaces selectedCurveIndices with the current table selection.
     */
    protected void checkForExistingLogs() {
         selectedCurveIndices = curveTable.getSelectedRows();
    }
    
    /**
     * Alternative import path. It keeps opening the unit dialog until every selected row has a
     * column-4 unit or the user cancels, then records the selection, disables import and runs
     * process.
     */
    private void _importHandler() {        
        // A failed query is printed and the loop goes on, so the dialog appears again unless it
        // was cancelled.
        while (!checkAllUnitsMapped()) {
            try {
                askForUnits();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            // Cancelling is the only way out of the loop while units are still missing.
            if (unitSelectionDialog.isCanceled()) {
                break;
            }
        }
        // Checked again because the loop may have ended by cancellation; import runs only with
        // every selected row mapped.
        if (checkAllUnitsMapped()) {
            checkForExistingLogs();
                   importButton.setEnabled(false);           
               process();
        }  
    }
    
    /**
     * Collects the selected rows whose category (column 3) and unit (column 4) are both filled,
     * and process3 parses those rows; a selected row without them is left out. They are recorded
     * after checkForExistingLogs, which replaces selectedCurveIndices with the whole selection.
     * Entry 0 is taken as the depth curve.
     */
    private void _importHandler2() {
        int rowCount = curveTable.getRowCount();
        Object category;
        Object unit;
        ArrayList<Integer> mappedRows = new ArrayList<Integer>();
        for (int i = 0; i < rowCount; ++i) {
            category = curveTable.getValueAt(i, 3);
            unit = curveTable.getValueAt(i, 4);
            if (category == null || unit == null || !curveTable.isRowSelected(i)) {
                continue;
            }
            mappedRows.add(i);
        }
        checkForExistingLogs();
        selectedCurveIndices = new int[mappedRows.size()];
        for (int i = 0; i < mappedRows.size(); ++i) {
            selectedCurveIndices[i] = mappedRows.get(i);
        }
        process3();        
    }
    
    /**
     * Resets the bar so progress for this import starts from 0.
     */
    private void importButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_importButtonActionPerformed
        taskProgressBar.setValue(0);
        this._importHandler2();   
    
    }//GEN-LAST:event_importButtonActionPerformed
    /**
     * True when every selected row has a column-4 value, and also when nothing is selected. Rows
     * {0, 3} where only row 3 lacks a unit give false.
     */
    private boolean checkAllUnitsMapped() {
        boolean flag = true;
        int[] rows = curveTable.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            Object obj = curveTable.getValueAt(rows[i], 4);
            if (obj == null) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Starts parsing the current selection through readSelectedCurves2, then listens for the
     * parser's progress.
     */
    private void process() {
        readSelectedCurves2();
        // The listener is registered after readSelectedCurves2 returns. Every call adds another
        // listener to the same parser.
        genericLASParser.addPropertyChangeListener( new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
             if ("progress".equals(evt.getPropertyName())) {
                    // Assumes the event's new value is an Integer.
                    int progress = (Integer) evt.getNewValue();
                   
                    taskProgressBar.setValue(progress);
                    taskProgressBar.setStringPainted(true);
                    // At 100 on an uncancelled parse, the listener re-enables import, stores the
                    // parsed series and calls the isDone hook.
                    if(progress == 100){
                        if(!genericLASParser.isCancelled()){
                            importButton.setEnabled(true);
                            selectedSeries = genericLASParser.getSelectedDataSeries();
                            isDone();
                       }
                   }
              }
           }
        });
    }
    
    /**
     * Same flow as process, but it uses readSelectedCurves3, which reads the indices that
     * _importHandler2 has already filtered.
     */
    private void process3() {
        readSelectedCurves3();
        // Added after readSelectedCurves3 has returned. Repeated imports of one file each register
        // another listener on that file's parser.
        genericLASParser.addPropertyChangeListener( new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
             if ("progress".equals(evt.getPropertyName())) {
                    int progress = (Integer) evt.getNewValue();
                   
                    taskProgressBar.setValue(progress);
                    taskProgressBar.setStringPainted(true);
                    if(progress == 100){
                        if(!genericLASParser.isCancelled()){
                            importButton.setEnabled(true);
                            selectedSeries = genericLASParser.getSelectedDataSeries();
                            isDone();
                       }
                   }
              }
           }
        });
    }

    /**
     * Null until a parse has reached 100 without being cancelled.
     */
    public DataSeries[] getSelectedDataSeries() {
        return selectedSeries;
    }

    /**
     * The row indices most recently recorded by an import step or by the setter.
     */
    public int[] getSelectedCurveIndices() {
        return selectedCurveIndices;
    }

    /**
     * The array is stored as given, and readSelectedCurves3 uses it as the list of rows to import.
     */
    public void setSelectedCurveIndices(int[] selectedCurveIndices) {
        this.selectedCurveIndices = selectedCurveIndices;
    }
    

    /**
     * Empty hook, called on the event that reports 100 for an uncancelled parse, after
     * selectedSeries has been set.
     */
    protected void isDone() {
    }
    /**
     * Closing needs no extra work here, because the dialog is disposed on close.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    }//GEN-LAST:event_formWindowClosing

    /**
     * Asks for a value, validates it as a number and appends the typed text to the null-value
     * list.
     */
    private void addNullValueButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addNullValueButtonActionPerformed
                
       String values = JOptionPane.showInputDialog("Enter Null Value (to be filtered)");
       // A null result means the user cancelled, so nothing is added.
       if(values == null){
           return;
       }
        try{
            // The value is parsed only to validate it; the typed text itself is stored. Cancel
            // returns null and adds nothing.
             if(values.trim().length()==0){
                  // Whitespace-only input such as "   " gets a warning and is not added.
                  JOptionPane.showMessageDialog(null,"Values cannot be empty",null,JOptionPane.WARNING_MESSAGE);
                  return;
             }
            // Float.parseFloat accepts forms such as "-999.25" or "1e3". Text it rejects goes to
            // the NumberFormatException branch, so only parseable strings are appended.
            float val = Float.parseFloat(values);
             if(values.length()>0 && (values != null)){
                 defListModel.addElement(values);
             } 
         }catch (NumberFormatException e){
               JOptionPane.showMessageDialog(null,"Please Enter Valid Number",null,JOptionPane.WARNING_MESSAGE);
         }catch(NullPointerException e){
             this.setVisible(true);
         }

    }//GEN-LAST:event_addNullValueButtonActionPerformed

    private void curveTableMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_curveTableMouseReleased
       // The popup opens on the platform's popup trigger (at press or release), and only when a
       // row is selected.
       if(evt.isPopupTrigger()){
            // getSelectedRow returns -1 when no row is selected, and then no menu is shown.
            int row = curveTable.getSelectedRow();
            if(row !=-1){
                // The menu opens at the mouse position, in the table's own coordinates.
                popupMenu.show((JComponent) evt.getSource(),evt.getX(),evt.getY());
            }
       }
    }//GEN-LAST:event_curveTableMouseReleased

    /**
     * Opens the unit dialog for the selected rows, then enables import only if every selected row
     * now has a column-4 unit.
     */
    private void setUnitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_setUnitMenuItemActionPerformed
        // Connecting first makes askForUnits also store the chosen file-unit to system-unit pairs.
        unitsDBManager = UnitsMappingConnectionManager.getInstance();
        unitsConn = unitsDBManager.getConnection();
        try {
              this.askForUnits();
        } catch (SQLException ex) {
              Exceptions.printStackTrace(ex);
        }
        // Unmapped rows left after the dialog keep import disabled.
        boolean allUnitsMapped = this.checkAllUnitsMapped();
           importButton.setEnabled(allUnitsMapped);
    }//GEN-LAST:event_setUnitMenuItemActionPerformed

    /**
     * Removes the selected null values. With nothing selected, it warns, and the warning text
     * depends on whether the list is empty.
     */
    private void removeNullValueButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeNullValueButtonActionPerformed

       // Indices of all selected entries, in ascending order; only their count is used below.
       int[] selectedIndex = nullValueList.getSelectedIndices();
       if(selectedIndex.length > 0){
               // Each pass removes the lowest selected index. After a removal the list moves the
               // remaining selected indices down, so a selection of {0, 2} removes item 0 and then
               // the old item 2, which is now at index 1.
               for(int i=0;i<selectedIndex.length;i++){
                      defListModel.remove(nullValueList.getSelectedIndex());
                }
                for(int i=0;i<nullValueList.getModel().getSize();i++){
               }
       }else{
           // Empty list: nothing to remove. A non-empty list without a selection asks the user to
           // select something.
           if(nullValueList.getModel().getSize() == 0){
                      JOptionPane.showMessageDialog(null,"Sorry no Values to remove",null,JOptionPane.WARNING_MESSAGE);
           }else{
                      JOptionPane.showMessageDialog(null,"Please Select values to remove",null,JOptionPane.WARNING_MESSAGE);
            }
       }
}//GEN-LAST:event_removeNullValueButtonActionPerformed

    /**
     * Fetches the unit category names from the log dictionary. It returns null when the query
     * throws SQLException.
     */
    public ArrayList getOtherCategory() {
        logDBManager = LogDictionaryConnectionManager.getInstance();
        conn = logDBManager.getConnection();
        ArrayList categoryNames = null;
        try {
            // Uses the connection just taken from the singleton manager.
            categoryNames = LogDictionaryQueryManager.getUnitCategories(conn);
            for (int i = 0; i < categoryNames.size(); i++) {
            }
                
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return categoryNames;
       
    } 
    
    private void mapUnitsCheckboxActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    /**
     * Fills columns 3 and 4 for each selected row from the log dictionary and the two XML lookup
     * files. Rows the lookups cannot resolve may be left with null entries.
     */
    private void autoMapCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_autoMapCheckBoxActionPerformed
      // Import is enabled and the bar reset before any row is looked up.
      importButton.setEnabled(true);
      taskProgressBar.setValue(0); 
      int[] selectedRows = curveTable.getSelectedRows();
      String[] selectedCurves = null;
      String[] selectedUnits  = null;
      ArrayList<String> unitsForCategory = null;
      UOMRegistry.getUnitCategyList();
      logDBManager = LogDictionaryConnectionManager.getInstance();
      unitsDBManager = UnitsMappingConnectionManager.getInstance();
      conn = logDBManager.getConnection();
      unitsConn = unitsDBManager.getConnection();
      // Both Properties objects come from the connection managers and are reloaded from the
      // working directory on every run.
      Properties prop =  logDBManager.getMnemonicsLookupFile();
      Properties unitProp = unitsDBManager.getUnitsLookupFile();
      try{ 
            // If a file is missing or unreadable, the error is printed and the lookups run on the
            // Properties as they were before this call.
            prop.loadFromXML(new FileInputStream(new File(System.getProperty("user.dir"),MNEMONICS_LOOKUP_FILE_NAME)));
            unitProp.loadFromXML(new FileInputStream(new File(System.getProperty("user.dir"),UNITSMAPPING_FILE_NAME)));
         }catch(IOException ex){
                 Exceptions.printStackTrace(ex);
         }
      // For each selected row, the mnemonic (column 1) and the unit as written in the file (column
      // 2) are the lookup keys.
      if(selectedRows != null){
                selectedCurves = new String[selectedRows.length];
                selectedUnits = new String[selectedRows.length];
                 for(int i =0;i<selectedRows.length;i++){
                           String mnemonic = curveTable.getValueAt(selectedRows[i],1).toString();
                           String unitSymbol = curveTable.getValueAt(selectedRows[i],2).toString();
               		try {                            
                                    // Asks the dictionary for the mnemonic's category; element 0
                                    // of the result goes into column 3.
                                    String categoryAndUnitClass[] = LogDictionaryQueryManager.getCategoryAndUnitClass(conn , mnemonic);                          
                                    // A mnemonic unknown to the dictionary clears column 3.
                                    if (categoryAndUnitClass == null) {   
                                          curveTable.setValueAt(null,selectedRows[i],3);
                                    }else{
                                          curveTable.setValueAt(categoryAndUnitClass[0],selectedRows[i],3);                                                                
                                    }
                                    // The mnemonic is trimmed for this lookup; the unit lookup
                                    // below uses the column-2 text as it stands.
                                    String property = prop.getProperty(mnemonic.trim());                              
     
                                    // Fallback symbol, used when the file's unit matches none of
                                    // the UOM's options. It may be null.
                                    String mappedUnitSymbol = unitProp.getProperty(unitSymbol);
                                    
                                    boolean matched = false;
                                    String matchedUnit = "";
                                    
                                    // Without an entry for the mnemonic, no UOM is built and the
                                    // fallback symbol decides column 4.
                                    if (property != null) {
                                              String[] properties = property.split(",");
                                              // Only the first comma-separated field of the entry
                                              // names the UOM.
                                              UOM uom = UOMRegistry.createUOM(properties[0]);
                                              if (uom != null) {
                                                        ArrayList<String> unitOptions = uom.getUnitOptions();
                                                        // Matching is on the lower-cased file unit, so
                                                        // "OHMM" becomes "ohmm" and then, through
                                                        // correctedUnitsMap, "ohm.m".
                                                        String unit = curveTable.getValueAt(selectedRows[i], 2).toString().toLowerCase();
                                                        // Applies the spelling correction before the exact
                                                        // comparison with the UOM's options.
                                                        if (correctedUnitsMap.containsKey(unit)) {
                                                              unit = correctedUnitsMap.get(unit);
                                                        }
                                                        // Exact, case-sensitive match against each option;
                                                        // the first match wins.
                                                        if (unitOptions != null) {
                                                                  for (int j = 0; j < unitOptions.size(); j++) {
                                                                            if (unit.equals(unitOptions.get(j))) {
                                                                                      matchedUnit = unitOptions.get(j);
                                                                                      matched = true;
                                                                                      break;
                                                                            }
                                                                  }
                                                        }
                                              }
                                    }
                                    // With no match, column 4 gets the units-file value, or null
                                    // if that file has no entry, and a null leaves the row counted
                                    // as unmapped.
                                    if (!matched) {
                                              matchedUnit = mappedUnitSymbol;
                                    }
                                    // Column 4 ends up with either the matched option or the
                                    // fallback, never the initial empty string.
                                    curveTable.setValueAt(matchedUnit,selectedRows[i],4);                    

                          } catch (SQLException ex) {
                                            Exceptions.printStackTrace(ex);
                                  }
                   
                 } 
      }              
        
    }//GEN-LAST:event_autoMapCheckBoxActionPerformed

    /**
     * Looks up a unit for each given curve name in the log dictionary and writes the results into
     * column 4.
     */
    private void _setInputCurveNames(String[] selectedCurves, String[] selectedUnits) {
        logDBManager = LogDictionaryConnectionManager.getInstance();
        conn = logDBManager.getConnection();
        currentIndex = 0;
        units = new String[selectedCurves.length];
        for (int i = 0; i < selectedCurves.length; i++) {
            // Each name is trimmed and wrapped in single quotes before the query, so " GR " is
            // sent as "'GR'".
            String curveName = "'" + selectedCurves[i].trim() + "'";
            // The curve named exactly "DEPT" is not looked up, so its units entry stays null.
            if (!"DEPT".equals(selectedCurves[i].trim())) {
                try {
                    // A failed query is printed and leaves that entry null.
                    units[i] = LogDictionaryQueryManager.getUnits(conn, curveName);

                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        int[] selectedRows = curveTable.getSelectedRows();
        for(int i =0;i<selectedRows.length;i++){
            curveTable.setValueAt(units[i],i,4);
        }
    }

    /**
     * Opens the modal unit dialog for the selected rows and writes each chosen unit's symbol into
     * column 4 and its category into column 3, storing the mapping when unitsConn is set.
     */
    private void askForUnits() throws SQLException {
        boolean isException = false;
        // Row 0 is read even with no file loaded, so a table with rows is assumed here.
        Object obj = curveTable.getValueAt(0, 4); //Always select the first unit because it is Measured Depth
        // Row 0 without a unit is added to the selection, so the depth curve is offered in the
        // dialog.
        if (obj == null) {
            curveTable.addRowSelectionInterval(0, 0);
        } else {
            curveTable.removeRowSelectionInterval(0, 0);
        }
        if (unitSelectionDialog == null) {
            // Built only on first use; the parent is cast to Frame because the dialog needs a
            // Frame owner.
            unitSelectionDialog = new GenericUnitSelectionDialog((Frame) this.getParent(), true);
            int width = this.getWidth();
            int height = this.getHeight();
            int numerator = 6;
            int denominator = 10;
            // Size = 4/10 of this dialog's width by 8/10 of its height. A 1000×600 dialog gives a
            // 400×480 unit dialog.
            unitSelectionDialog.setSize(width * (numerator - 2) / denominator, height * (numerator + 2) / denominator);
            unitSelectionDialog.setLocationRelativeTo(this);
        }
        // Clears the previous choices so the reused dialog starts empty.
        unitSelectionDialog.reset();
        // Read after the row-0 adjustment, so the arrays below reflect the final selection in
        // ascending row order.
        int[] selectedRows = curveTable.getSelectedRows();
        String[] selectedCurves = null;
        String[] selectedUnits = null;
        if (selectedRows != null) {
            selectedCurves = new String[selectedRows.length];
            selectedUnits = new String[selectedRows.length];
            for (int i = 0; i < selectedRows.length; i++) {
                selectedCurves[i] = curveTable.getValueAt(selectedRows[i], 1).toString();
                selectedUnits[i] = curveTable.getValueAt(selectedRows[i], 2).toString();
            }
        }
        // Mnemonics and file units go to the dialog in the same order as selectedRows, and the
        // result is matched back by the same index.
        if (selectedCurves != null) {
            unitSelectionDialog.setInputCurveNames(selectedCurves, selectedUnits);
        }
        // The dialog is modal, so this call returns only after the user closes it.
        unitSelectionDialog.setVisible(true);
        // Element i belongs to selectedRows[i]; the loop below assumes the array has at least
        // selectedRows.length entries.
        mappedUnits = unitSelectionDialog.getSelectedUnits();
        if (mappedUnits != null) {
            for (int i = 0; i < selectedRows.length; i++) {
                // A null entry leaves that row's columns 3 and 4 unchanged.
                if (mappedUnits[i] != null) {
                    String mappedUnitSymbol = mappedUnits[i].getCurrentUnitSymbol();
                    String categoryName = mappedUnits[i].getCategory();
                    curveTable.setValueAt(mappedUnitSymbol, selectedRows[i], 4);
                    curveTable.setValueAt(categoryName, selectedRows[i], 3);
                    String unitSymbol = curveTable.getValueAt(selectedRows[i],2).toString();
                    // remember the mapping; update it when a record already exists
                    if (unitsConn != null) {
                       try{
                              UnitsMappingQueryManager.addRecord(unitsConn, unitSymbol, mappedUnitSymbol);
                       }catch(Exception ex){
                              UnitsMappingQueryManager.updateRecord(unitsConn, unitSymbol, mappedUnitSymbol);
                       }    
                    }
                }
            }
        }
    }

    /**
     * Checks mappedUnits, then passes the depth unit, the other units, their row indices, the
     * preview's line count and the null values to the parser.
     */
    private void readSelectedCurves() {
        // With no units chosen yet, it warns, re-enables import, opens the unit dialog and stops
        // without parsing.
        if (mappedUnits == null) {
            JOptionPane.showMessageDialog(this, "Please specify units for the selected logs ", "", JOptionPane.WARNING_MESSAGE);
            importButton.setEnabled(true);
            try {
                this.askForUnits();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            return;
        }
        // Only a check of entry 0 and then of each entry; after the null test above, this
        // condition always holds.
        if (mappedUnits != null) {
            UOM um0 = mappedUnits[0];
            // Entry 0 is the depth curve's unit and must exist before anything else is checked.
            if (um0 == null) {
                JOptionPane.showMessageDialog(this, "Please specify Measured Depth Unit", "", JOptionPane.WARNING_MESSAGE);
                importButton.setEnabled(true);
                return;
            }
            String category = um0.getCategory();
            // The depth unit's category must be "Measured Depth", compared without regard to case.
            if(!category.equalsIgnoreCase("Measured Depth")){
                JOptionPane.showMessageDialog(this, "Please specify Measured Depth Unit", "", JOptionPane.WARNING_MESSAGE);
                importButton.setEnabled(true);
                return;               
            }
            // Any missing unit stops the import, and the warning names the curve by its row in
            // selectedCurveIndices.
            for (int i = 0; i < mappedUnits.length; i++) {
                UOM mu = mappedUnits[i];
                if (mu == null) {
                    // Uses the same index i in selectedCurveIndices, so both arrays must follow
                    // the same row order.
                    String curve = curveTable.getValueAt(selectedCurveIndices[i], 1).toString();
                    JOptionPane.showMessageDialog(this, "Please specify units for " + curve, "", JOptionPane.WARNING_MESSAGE);
                    importButton.setEnabled(true);
                    return;
                }
            }
        }
        
        // Collects the null values as floats. The default Doubles print as "-999.0", "-999.25" and
        // "-999.5", and entries that are blank or cannot be parsed are skipped.
        ListModel dm = nullValueList.getModel();
        int size = dm.getSize();
        List<Float> list = new ArrayList<Float>();
         for(int i=0;i<size;i++){
                 // After toString, the text is never null, so only blank entries are skipped here.
                 String str = dm.getElementAt(i).toString().trim();
                 if(str == null || str.length()==0){
                     continue;
                 }
                   try{
                       // A value that does not parse is dropped without a message.
                       float val = Float.parseFloat(str);
                        list.add(val);
                        }catch (NumberFormatException e){}
         }
       
     // Copies the boxed list into the primitive float array the parser takes.
     float[] nullvals = new float[list.size()];
     for(int i=0;i<list.size();i++){
           nullvals[i] = list.get(i);
     }
     // getLineCount gives the number of lines in the preview text, which holds the whole loaded
     // file.
     int lineCount = previewArea.getLineCount();
        // Entry 0 (depth) is left out. Units for rows {0, 3, 5} give nonDepthSelectionIndices {3,
        // 5}.
        UOM[] nonDepthUnits = new UOM[mappedUnits.length - 1];
        int[] nonDepthSelectionIndices = new int[mappedUnits.length - 1];
        for (int i = 1; i < mappedUnits.length; i++) {
            int k = i - 1;
            nonDepthUnits[k] = mappedUnits[i];
            nonDepthSelectionIndices[k] = selectedCurveIndices[i];
        }
        // The depth unit is passed as its symbol, separately from the other units.
        String depthUnit = mappedUnits[0].getCurrentUnitSymbol();
        // Hands the depth unit, the other units, their rows, the line count and the null values to
        // the parser.
        genericLASParser.processSelectedCurves(depthUnit, nonDepthUnits, nonDepthSelectionIndices, lineCount,nullvals);
    }
    
    /**
     * Parses the current selection. It first makes sure each selected row has a category, then
     * builds one UOM for each selected row after the first from columns 3 and 4.
     */
    private void readSelectedCurves2() {
        // May open the unit dialog one or more times before returning; the result is not used
        // later.
        boolean flag = this.checkForUnits();
        String depthUnitString = "m";
        // The depth unit is always read from table row 0, whichever rows are selected. The "m"
        // default is replaced or the method returns.
        Object obj = curveTable.getValueAt(0, 4);
        if (obj == null) {
            JOptionPane.showMessageDialog(this, "Please specify Measured Depth Unit", "", JOptionPane.WARNING_MESSAGE);
            importButton.setEnabled(true);
            return;
        } else {
            depthUnitString = obj.toString();
        }
        // Re-read because checkForUnits and the dialog can change the selection.
        selectedCurveIndices = curveTable.getSelectedRows();
        // One slot for each selected row after the first, which is taken as depth.
        UOM[] nonDepthUnits = new UOM[selectedCurveIndices.length - 1];
        int[] nonDepthSelectionIndices = new int[selectedCurveIndices.length - 1];
        for (int i = 1; i < selectedCurveIndices.length; i++) {
            int k = i - 1;
            // A row without a category is skipped, so slot k keeps a null unit and row index 0.
            obj = curveTable.getValueAt(selectedCurveIndices[i], 3);
            if(obj == null){                
               continue;
            }
            // The category name gives the unit class; a fresh UOM of that class gets the column-4
            // symbol and the category's canonical name.
            UnitCategory uc = UOMRegistry.getUnitCategoryForName(obj.toString());
            UOM uom = UOMRegistry.createUnit(uc.getUnitClass());
            obj = curveTable.getValueAt(selectedCurveIndices[i], 4);
            // Column 4 is assumed set whenever column 3 is.
            uom.setCurrentUnitSymbol(obj.toString());
            uom.setCategory(uc.getCategoryName());
            nonDepthUnits[k] = uom;
            nonDepthSelectionIndices[k] = selectedCurveIndices[i];
        }
        // Same null-value collection as in readSelectedCurves: blank or non-numeric entries are
        // dropped.
        ListModel dm = nullValueList.getModel();
        int size = dm.getSize();
        List<Float> list = new ArrayList<Float>();
        for(int i=0;i<size;i++){
                 String str = dm.getElementAt(i).toString().trim();
                 if(str == null || str.length()==0){
                     continue;
                 }
                   try{
                       float val = Float.parseFloat(str);
                        list.add(val);
                        }catch (NumberFormatException e){}
         }
     float[] nullvals = new float[list.size()];
     for(int i=0;i<list.size();i++){
           nullvals[i] = list.get(i);
     }
     // The line count of the preview, i.e. of the loaded file text.
     int lineCount = previewArea.getLineCount();
        // Hands the depth unit symbol, the built units, their rows, the line count and the null
        // values to the parser.
        genericLASParser.processSelectedCurves(depthUnitString, nonDepthUnits, nonDepthSelectionIndices, lineCount,nullvals);
    }
    
    /**
     * Same as readSelectedCurves2 but with no unit prompt, using selectedCurveIndices as already
     * set. After _importHandler2, those rows all have both category and unit.
     */
    private void readSelectedCurves3() {
        String depthUnitString = "m";
        // The depth unit comes from table row 0 even if row 0 was not among the filtered rows;
        // then entry 0 of the filtered list is still treated as depth.
        Object obj = curveTable.getValueAt(0, 4);
        if (obj == null) {
            JOptionPane.showMessageDialog(this, "Please specify Measured Depth Unit", "", JOptionPane.WARNING_MESSAGE);
            importButton.setEnabled(true);
            return;
        } else {
            depthUnitString = obj.toString();
        }
        // With filtered rows {0, 2, 4}, the arrays hold rows {2, 4} and their units.
        UOM[] nonDepthUnits = new UOM[selectedCurveIndices.length - 1];
        int[] nonDepthSelectionIndices = new int[selectedCurveIndices.length - 1];
        // Builds one UOM per non-depth row from its category's unit class and its column-4 symbol.
        for (int i = 1; i < selectedCurveIndices.length; i++) {
            int k = i - 1;
            // Rows without a category are skipped; rows coming from _importHandler2 never are.
            obj = curveTable.getValueAt(selectedCurveIndices[i], 3);
            if(obj == null){
                continue;
            }
            // Looked up by the category name exactly as stored in column 3.
            UnitCategory uc = UOMRegistry.getUnitCategoryForName(obj.toString());
            UOM uom = UOMRegistry.createUnit(uc.getUnitClass());
            obj = curveTable.getValueAt(selectedCurveIndices[i], 4);
            uom.setCurrentUnitSymbol(obj.toString());
            uom.setCategory(uc.getCategoryName());
            nonDepthUnits[k] = uom;
            nonDepthSelectionIndices[k] = selectedCurveIndices[i];
        }
        ListModel dm = nullValueList.getModel();
        int size = dm.getSize();
        List<Float> list = new ArrayList<Float>();
        for(int i=0;i<size;i++){
                 String str = dm.getElementAt(i).toString().trim();
                 if(str == null || str.length()==0){
                     continue;
                 }
                   try{
                       float val = Float.parseFloat(str);
                        list.add(val);
                        }catch (NumberFormatException e){}
         }
     float[] nullvals = new float[list.size()];
     for(int i=0;i<list.size();i++){
           nullvals[i] = list.get(i);
     }
     int lineCount = previewArea.getLineCount();
        genericLASParser.processSelectedCurves(depthUnitString, nonDepthUnits, nonDepthSelectionIndices, lineCount,nullvals);
    }
    
    /**
     * Records the selection and opens the unit dialog at the first selected row without a
     * category. If any row lacked one, it calls itself again, so the dialog keeps returning until
     * every selected row has a category.
     */
    private boolean checkForUnits() {
        Object obj;
        boolean flag = true;
        // Overwrites the shared index field as a side effect.
        selectedCurveIndices = curveTable.getSelectedRows();
        for (int i = 0; i < selectedCurveIndices.length; i++) {
            // Only the category (column 3) is tested; a missing column-4 unit does not trigger the
            // dialog.
            obj = curveTable.getValueAt(selectedCurveIndices[i], 3);
            if (obj == null) {
                flag = false;
                try {
                    // One dialog per pass; the loop then ends and the recursive call below checks
                    // the whole selection again.
                    askForUnits();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                break;
            }
        }
        // The value returned is from this pass, so it is false when this pass found a gap, even if
        // a later pass filled it.
        if(!flag) checkForUnits();
        return flag;
    }
    
    /**
     * Shows the chooser in the given mode. For a file, it loads the preview and table; for a
     * directory, it loads each LAS file found in turn.
     */
    protected void _showFileDialog(int mode) {        
        // The chooser and its filter are built once for all dialogs, since the field is static.
        if (filechooser == null) {
            String ext = "las";
            String explanation = "LAS File";
            lasFileFilter = new ExtensionFileFilter(ext,
                    explanation + " (*." + ext + ")");
            filechooser = new JFileChooser();
            // Only the LAS filter is offered; the "All files" option is turned off.
            filechooser.setAcceptAllFileFilterUsed(false);
            filechooser.addChoosableFileFilter(lasFileFilter);
        }
        // The selection mode is set on every call because the shared chooser keeps whatever mode
        // was set last.
        filechooser.setFileSelectionMode(mode);
        // After a load, the field holds a file path. JFileChooser then opens that file's parent
        // directory.
        String currentdir = this.pathField.getText();
        if (currentdir.trim() != null) {
            filechooser.setCurrentDirectory(new File(currentdir));
        }
        filechooser.setDialogTitle("Select Data File");

        // Modal; blocks until the user approves or cancels.
        int result = filechooser.showOpenDialog(this);

        if (result == JFileChooser.APPROVE_OPTION) {

            // The spinner is started here and stopped by the browse handler after this method
            // returns.
            busyLabel.setVisible(true);
            busyLabel.setBusy(true);

            // The field holds the chosen file, or during a directory scan the file being read.
            currentFile = filechooser.getSelectedFile();
            String fileAsString;
            // A plain file is loaded directly; anything else is handled as a directory to scan.
            if (currentFile.isFile()) {
                clearTable();
                pathField.setText(currentFile.getAbsolutePath());
                try {
                    // Reads the whole file into memory with the platform default charset for the
                    // preview.
                    fileAsString = FileUtils.readFileToString(currentFile);
                    pathField.setText(currentFile.getAbsolutePath());
                    // The preview gets the full text, and readHeaders reads the same file again
                    // through the parser.
                    previewArea.setText(fileAsString);
                    // If reading or parsing fails, the step ends with the table already cleared
                    // and nothing reported.
                    this.readHeaders();
                   
                } catch (Exception exception) {
                }
            } else {
                // a directory was chosen: every LAS file found in it is read in turn, and the
                // table lists the curves of the last one, the file the parser then holds
                ArrayList lasFiles = _getLASFilesFromDir(currentFile);
                for (int i = 0; i < lasFiles.size(); i++) {
                    currentFile = (File) lasFiles.get(i);
                    try {
                        fileAsString = FileUtils.readFileToString(currentFile);
                        pathField.setText(currentFile.getAbsolutePath());
                        previewArea.setText(fileAsString);
                        clearTable();
                        this.readHeaders();
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        }
    }


     /**
      * Parses currentFile's headers with a fresh parser and fills the table with its curves; the
      * bar spins while this runs.
      */
     private void readHeaders() {
        // An indeterminate bar shows activity, since no progress fraction is known during this
        // read.
        taskProgressBar.setIndeterminate(true);
        taskProgressBar.setString("Reading . . . ");
        taskProgressBar.setStringPainted(true);
        taskProgressBar.repaint();

        // A new parser for each read; the previous parser, and any listeners added to it, are
        // dropped.
        genericLASParser = new Generic_LAS_Parser();
        genericLASParser.setShowDebugStatements(false);
        // Reads the file given by currentFile, so currentFile must be set before this call.
        genericLASParser.processOnce(currentFile);

        // Later kept by getCurrentCurveList and turned into table rows.
        currentCurveList = genericLASParser.getCurveList();
        // No curves: a message is shown, the table stays empty and the bar is reset.
        if (currentCurveList.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Could not read curves in this file  ! !");
             taskProgressBar.setIndeterminate(false);
             taskProgressBar.setString("");
        } else {
            updateTable(currentCurveList);
            taskProgressBar.setIndeterminate(false);
            taskProgressBar.setString("");
        }
    }
    
    
     /**
      * Appends one row per curve. Columns 3 and 4 stay null, which marks the rows as unmapped.
      */
     private void updateTable(java.util.List<CurveInfo> curveList) {
        DefaultTableModel tbm = (DefaultTableModel) curveTable.getModel();
        for (int i = 0; i < curveList.size(); i++) {
            CurveInfo info = curveList.get(i);
            String[] str = new String[5];
            // Column 0 is the curve's 0-based position. The second curve, say GR in GAPI, becomes
            // {"1", "GR", "GAPI", null, null}.
            str[0] = Integer.toString(i);
            str[1] = info.getMnemonic();          
            str[2] = info.getUnitString();
            // Rows are appended, so callers clear the table first to avoid mixing curves from two
            // files.
            tbm.addRow(str);
        }
     
    }
    
     /**
      * Removes every row so a newly read file starts with an empty table.
      */
     private void clearTable() {
        int count = curveTable.getRowCount();
        DefaultTableModel m = (DefaultTableModel) curveTable.getModel();
        // Goes from the last row to the first so each removal leaves the lower indices still
        // valid.
        for (int i = count - 1; i >= 0; i--) {
            m.removeRow(i);
            m.fireTableRowsDeleted(i, i);
        }
    }
  
    /**
     * Runs the dialog on its own with a fresh frame, on the event thread.
     */
    public static void main(final String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                LAS_Import_Dialog dialog = new LAS_Import_Dialog(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // The standalone window ends the JVM when it is closed.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
    /**
     * Default null markers. They are stored as Doubles, so readers see "-999.0", "-999.25" and
     * "-999.5" through toString.
     */
    private void defaultNullListValues(){
        // These values are appended after the model has been attached to the list, so they show at
        // once.
        defListModel.addElement(-999.0);
        defListModel.addElement(-999.25);
        defListModel.addElement(-999.50);
    }
    
    /**
     * Delegates the search to FindLASFiles; the caller casts each element to File.
     */
    private ArrayList _getLASFilesFromDir(File currentFile){
        
        FindLASFiles las = new FindLASFiles();
        return las._findLASFiles(currentFile);
    }

    /**
     * Asks the log dictionary for each category's units through the conn field, so conn must have
     * been set by an earlier call such as getOtherCategory.
     */
    private void getCategoryUnits(ArrayList otherCategory) {
       String units[][] = new String[otherCategory.size()][];
       for(int i=0;i<otherCategory.size();i++){
           // One query per category name, with the name taken from each element's toString.
           ArrayList unitsForCategory = LogDictionaryQueryManager.getUnitsForCategory(conn, otherCategory.get(i).toString()) ;
         for(int j=0;j<unitsForCategory.size();j++){  
         }
       }       
    }
    
    private static final Logger LOG = Logger.getLogger(LAS_Import_Dialog.class.getName());
   
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addNullValueButton;
    private javax.swing.JCheckBox autoMapCheckBox;
    private javax.swing.JButton browseButton;
    private javax.swing.JTable curveTable;
    private javax.swing.JButton importButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel lineNumberLabel;
    private javax.swing.JList nullValueList;
    private javax.swing.JTextField pathField;
    private javax.swing.JPopupMenu popupMenu;
    private javax.swing.JTextArea previewArea;
    private javax.swing.JButton removeNullValueButton;
    private javax.swing.JMenuItem setUnitMenuItem;
    private javax.swing.JProgressBar taskProgressBar;
    // End of variables declaration//GEN-END:variables
}
