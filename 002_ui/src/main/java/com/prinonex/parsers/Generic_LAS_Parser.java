package com.prinonex.parsers;

import com.prinonex.data.CurveInfo;
import com.prinonex.data.util.ImportProcessNullHandler;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.SwingWorker;

/**
 * Reader of LAS 2.0 files (wrapped or not). processOnce reads the header and lists the curves of
 * the ~Curve section; processSelectedCurves then reads the ~ASCII data of the chosen curves in the
 * background and fires "progress" up to 100 when getSelectedDataSeries is ready.
 */
public class Generic_LAS_Parser extends SwingWorker<DataSeries[], Void> {

    private static final Logger LOG = Logger.getLogger(Generic_LAS_Parser.class.getName());
    private boolean showDebugStatements;
    private File file;
    private boolean wrapped;
    private final List<CurveInfo> curveList = new ArrayList<CurveInfo>();
    private String depthUnitSymbol;
    private UOM[] units;
    private int[] curveIndices;
    private int lineCount;
    private ImportProcessNullHandler nullHandler;
    private volatile DataSeries[] selectedDataSeries;

    public void setShowDebugStatements(boolean showDebugStatements) {
        this.showDebugStatements = showDebugStatements;
    }

    /**
     * Reads the header: the WRAP flag of ~Version and the curves of ~Curve, stopping at ~ASCII.
     */
    public void processOnce(File file) {
        this.file = file;
        curveList.clear();
        wrapped = false;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            char section = ' ';
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("~")) {
                    section = line.length() > 1 ? Character.toUpperCase(line.charAt(1)) : ' ';
                    if (section == 'A') {
                        break;
                    }
                    continue;
                }
                int dot = line.indexOf('.');
                if (dot < 0) {
                    continue;
                }
                String mnemonic = line.substring(0, dot).trim();
                // the unit runs from the dot to the first space
                String rest = line.substring(dot + 1);
                int space = rest.indexOf(' ');
                String unit = space < 0 ? rest : rest.substring(0, space);
                int colon = unit.indexOf(':');
                if (colon >= 0) {
                    unit = unit.substring(0, colon);
                }
                if (section == 'V' && mnemonic.equalsIgnoreCase("WRAP")) {
                    String value = space < 0 ? "" : rest.substring(space);
                    wrapped = value.split(":")[0].trim().equalsIgnoreCase("YES");
                } else if (section == 'C') {
                    curveList.add(new CurveInfo(mnemonic, unit));
                }
            }
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, null, ex);
        }
        if (showDebugStatements) {
            LOG.info(file + ": " + curveList.size() + " curves, wrapped " + wrapped);
        }
    }

    public List<CurveInfo> getCurveList() {
        return curveList;
    }

    /**
     * Starts reading the depth and the curves at curveIndices (x in units[i], depth in
     * depthUnitSymbol); values equal to one of nullValues are left out. A curve without a unit is
     * skipped. lineCount (the file's lines) scales the progress.
     */
    public void processSelectedCurves(String depthUnitSymbol, UOM[] units, int[] curveIndices,
            int lineCount, float[] nullValues) {
        this.depthUnitSymbol = depthUnitSymbol;
        this.units = units;
        this.curveIndices = curveIndices;
        this.lineCount = Math.max(1, lineCount);
        // the import's null values become the ones the program checks for from now on
        this.nullHandler = ImportProcessNullHandler.getInstance(nullValues);
        if (getState() == StateValue.PENDING) {
            execute();
        } else {
            // a SwingWorker runs once: a later import of the same file reads on its own thread
            setProgress(0);
            new Thread(new Runnable() {
                public void run() {
                    readData();
                }
            }).start();
        }
    }

    @Override
    protected DataSeries[] doInBackground() {
        return readData();
    }

    private DataSeries[] readData() {
        UOM depthUnit = UOMRegistry.createUnit("length");
        depthUnit.setCurrentUnitSymbol(depthUnitSymbol);
        depthUnit.setCategory("Measured Depth");
        List<DataSeries> series = new ArrayList<DataSeries>();
        List<Integer> columns = new ArrayList<Integer>();
        for (int i = 0; i < curveIndices.length; i++) {
            if (units[i] == null) {
                continue;
            }
            DataSeries ds = new DataSeries(curveList.get(curveIndices[i]).getMnemonic(), false, true);
            ds.setXunits(units[i]);
            ds.setYunits(depthUnit);
            series.add(ds);
            columns.add(curveIndices[i]);
        }
        int curveCount = curveList.size();
        double[] row = new double[curveCount];
        int filled = 0;
        int lineNo = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            boolean inData = false;
            String line;
            while ((line = reader.readLine()) != null && !isCancelled()) {
                lineNo++;
                setProgress(Math.min(99, (int) (lineNo * 100L / lineCount)));
                line = line.trim();
                if (!inData) {
                    inData = line.toUpperCase().startsWith("~A");
                    continue;
                }
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] tokens = line.split("\\s+");
                if (!wrapped) {
                    // one line is one row
                    filled = 0;
                    if (tokens.length < curveCount) {
                        continue;
                    }
                }
                for (String token : tokens) {
                    row[filled++] = Double.parseDouble(token);
                    if (filled == curveCount) {
                        addRow(row, series, columns);
                        filled = 0;
                        if (!wrapped) {
                            break;
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException ex) {
            LOG.log(Level.SEVERE, file + " line " + lineNo, ex);
        }
        selectedDataSeries = series.toArray(new DataSeries[series.size()]);
        if (showDebugStatements) {
            LOG.info(file + ": " + selectedDataSeries.length + " series read");
        }
        // fired, not set, so that a repeated import's 100 is not merged away; it reaches the EDT
        // after the queued progress, so also a listener added after processSelectedCurves returns
        firePropertyChange("progress", getProgress(), 100);
        return selectedDataSeries;
    }

    private void addRow(double[] row, List<DataSeries> series, List<Integer> columns) {
        if (nullHandler.isNullValue(row[0])) {
            return;
        }
        for (int i = 0; i < series.size(); i++) {
            double x = row[columns.get(i)];
            if (!nullHandler.isNullValue(x)) {
                series.get(i).add(x, row[0]);
            }
        }
    }

    /**
     * One series per curve read (x the curve, y the depth); valid once progress is 100.
     */
    public DataSeries[] getSelectedDataSeries() {
        return selectedDataSeries;
    }
}
