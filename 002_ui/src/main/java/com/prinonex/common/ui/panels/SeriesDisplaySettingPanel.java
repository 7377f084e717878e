/*
 * Holds the display state of one chart series, plus plot-wide background and grid settings, in a
 * two-column form. The owner fills it through the setters and reads the user's choices back
 * through the getters. Each colour button opens a colour chooser and shows the chosen colour as
 * its own background. Background, grid and alpha changes also go to the overridable hooks. The
 * adjustingAlpha flag separates alpha values set in code from ones the user drags, so only the
 * latter reach updateBackgroundAlpha.
 */
package com.prinonex.common.ui.panels;

import com.prinonex.common.ui.util.ComboBoxLineRenderer;
import com.prinonex.common.ui.util.ComboBoxShapeRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.general.Series;

/**
 * Display settings of one series in the chart options: visibility, colour and transparency, line
 * type, shape, gaps, and the plot-wide background and grid. The plot-wide choices are handed to
 * the hooks so that the owner can show them on the other series' panels too.
 */
public class SeriesDisplaySettingPanel extends JPanel {

    /**
     * The series name, series, renderer and index are only stored and returned here; no control of
     * the panel reads them.
     */
    private String seriesName;
    private Series series;
    private XYItemRenderer renderer;
    private int seriesIndex;
    /**
     * The colours stay null until a setter or a chooser sets them; isCurveColorNull reports the
     * unset curve colour.
     */
    private Color curveColor;
    private Color gridColor;
    private Color backgroundColor;
    /**
     * True only while setBackgroundAlpha moves the slider, so the change listener below skips the
     * hook for that move.
     */
    private boolean adjustingAlpha;

    private final JCheckBox seriesVisibleCheck = new JCheckBox("Visible", true);
    private final JButton curveColorButton = new JButton(" ");
    /**
     * Alpha scale of 0 to 255, starting at 255, which is fully opaque.
     */
    private final JSlider transparencySlider = new JSlider(0, 255, 255);
    private final JCheckBox lineVisibleCheck = new JCheckBox("Line", true);
    private final JComboBox lineTypeCombo = new JComboBox(ComboBoxLineRenderer.LineType.values());
    private final JCheckBox shapeVisibleCheck = new JCheckBox("Shape", false);
    private final JComboBox shapeCombo = new JComboBox(ComboBoxShapeRenderer.getShapeTypes());
    private final JCheckBox ignoreGapsCheck = new JCheckBox("Ignore Gaps");
    private final JCheckBox mixedModeCheck = new JCheckBox("Mixed Mode Display");
    private final JLabel gapLabel = new JLabel("Gap Interval :");
    private final JTextField gapField = new JTextField(8);
    private final JCheckBox smoothCheck = new JCheckBox("Smooth Curve");
    private final JCheckBox legendCheck = new JCheckBox("Show Legend");
    private final JButton backgroundButton = new JButton(" ");
    /**
     * Percent scale; getBackgroundAlpha divides by 100, so 100 means alpha 1.0.
     */
    private final JSlider backgroundAlphaSlider = new JSlider(0, 100, 100);
    private final JButton gridColorButton = new JButton(" ");

    public SeriesDisplaySettingPanel() {
        super(new BorderLayout());
        lineTypeCombo.setRenderer(new ComboBoxLineRenderer());
        shapeCombo.setRenderer(new ComboBoxShapeRenderer());
        // Zero rows lets the grid grow as needed with two columns, so components pair up in the
        // order they are added; inserting or removing one shifts every later pair.
        JPanel rows = new JPanel(new GridLayout(0, 2, 5, 2));
        rows.add(seriesVisibleCheck);
        rows.add(legendCheck);
        rows.add(new JLabel("Curve Color :"));
        rows.add(curveColorButton);
        rows.add(new JLabel("Transparency :"));
        rows.add(transparencySlider);
        rows.add(lineVisibleCheck);
        rows.add(lineTypeCombo);
        rows.add(shapeVisibleCheck);
        rows.add(shapeCombo);
        rows.add(ignoreGapsCheck);
        rows.add(mixedModeCheck);
        rows.add(gapLabel);
        rows.add(gapField);
        rows.add(smoothCheck);
        // Empty filler for the second column beside the smooth check box, keeping the background
        // rows aligned as label and control.
        rows.add(new JLabel());
        rows.add(new JLabel("Background Color :"));
        rows.add(backgroundButton);
        rows.add(new JLabel("Background Alpha (%) :"));
        rows.add(backgroundAlphaSlider);
        rows.add(new JLabel("Grid Color :"));
        rows.add(gridColorButton);
        add(rows, BorderLayout.CENTER);
        // The shape controls start hidden and appear only after showSeriesShape.
        shapeVisibleCheck.setVisible(false);
        shapeCombo.setVisible(false);

        curveColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // showDialog returns null on cancel, so cancelling keeps the previous colour.
                Color c = JColorChooser.showDialog(SeriesDisplaySettingPanel.this, "Curve Color", curveColor);
                if (c != null) {
                    setCurveColor(c);
                }
            }
        });
        backgroundButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = JColorChooser.showDialog(SeriesDisplaySettingPanel.this, "Background Color", backgroundColor);
                if (c != null) {
                    // The panel's own field and button are updated first, then the hook passes the
                    // same colour on.
                    setBackgroundColor(c);
                    updateBackground(c);
                }
            }
        });
        gridColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = JColorChooser.showDialog(SeriesDisplaySettingPanel.this, "Grid Color", gridColor);
                if (c != null) {
                    setGridColor(c);
                    updateGridColor(c);
                }
            }
        });
        backgroundAlphaSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (!adjustingAlpha) {
                    // The hook gets the alpha as text; for example, slider 40 gives 0.4 and the
                    // text "0.4".
                    updateBackgroundAlpha(String.valueOf(getBackgroundAlpha()));
                }
            }
        });
    }

    /**
     * Called with the background colour the user chose here.
     */
    protected void updateBackground(Color selectedColor) {
    }

    /**
     * Called with the grid colour the user chose here.
     */
    protected void updateGridColor(Color selectedColor) {
    }

    /**
     * Called with the background alpha (0 to 1, as text) the user set here.
     */
    protected void updateBackgroundAlpha(String alpha) {
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    public XYItemRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(XYItemRenderer renderer) {
        this.renderer = renderer;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public boolean isSeriesVisible() {
        return seriesVisibleCheck.isSelected();
    }

    public void setSeriesVisible(boolean visible) {
        seriesVisibleCheck.setSelected(visible);
    }

    /**
     * The typed gap interval in the renderer's Y unit; NaN when empty or "NaN", -1 when the text
     * is not a number.
     */
    public double getGapIntervalMeter() {
        // Trimmed text that is empty or "NaN" means no gap interval was set.
        String text = gapField.getText().trim();
        if (text.isEmpty() || text.equalsIgnoreCase("NaN")) {
            return Double.NaN;
        }
        ParsePosition pos = new ParsePosition(0);
        // Parsing uses the default locale, so its decimal separator applies.
        Number n = NumberFormat.getNumberInstance().parse(text, pos);
        // The whole text must be consumed: "12.5" returns 12.5, while "12abc" stops parsing at
        // index 2 of 5 and yields -1.
        if (n == null || pos.getIndex() != text.length()) {
            return -1;
        }
        return n.doubleValue();
    }

    public void setGapIntervalMeter(String formatted) {
        // The text is shown as given and is not checked until getGapIntervalMeter parses it.
        gapField.setText(formatted);
    }

    public void setLabelText(String text) {
        gapLabel.setText(text);
    }

    public boolean isIgnorGapsSelected() {
        return ignoreGapsCheck.isSelected();
    }

    public void setIgnorGaps(boolean ignore) {
        ignoreGapsCheck.setSelected(ignore);
    }

    public boolean isMixedModeSelected() {
        return mixedModeCheck.isSelected();
    }

    public void setMixedModeDisplay(boolean mixed) {
        mixedModeCheck.setSelected(mixed);
    }

    public Color getGridColor() {
        return gridColor;
    }

    public void setGridColor(Color color) {
        this.gridColor = color;
        gridColorButton.setBackground(color);
    }

    public boolean isCurveColorNull() {
        return curveColor == null;
    }

    public Color getCurveColor() {
        return curveColor;
    }

    public void setCurveColor(Color color) {
        this.curveColor = color;
        curveColorButton.setBackground(color);
    }

    /**
     * Alpha of the curve colour, 0 to 255.
     */
    public int getSeriesTransparency() {
        return transparencySlider.getValue();
    }

    public void setSeriesTransparency(int alpha) {
        transparencySlider.setValue(alpha);
    }

    /**
     * The chosen ComboBoxLineRenderer.LineType, or the series' own Stroke when it matches none.
     */
    public Object getSeriesLineType() {
        return lineTypeCombo.getSelectedItem();
    }

    public void setSeriesLineType(Stroke stroke) {
        for (ComboBoxLineRenderer.LineType type : ComboBoxLineRenderer.LineType.values()) {
            // BasicStroke equality compares width, cap, join, miter limit and dash pattern, so a
            // fresh stroke from getStroke matches one with the same attributes.
            if (type.getStroke().equals(stroke)) {
                lineTypeCombo.setSelectedItem(type);
                return;
            }
        }
        // A stroke that matches no LineType is added as its own item; a non-editable combo box
        // only selects items in its list, and the line renderer can draw a plain Stroke.
        lineTypeCombo.addItem(stroke);
        lineTypeCombo.setSelectedItem(stroke);
    }

    public boolean isLineVisible() {
        return lineVisibleCheck.isSelected();
    }

    public void setLineVisible(boolean visible) {
        lineVisibleCheck.setSelected(visible);
    }

    /**
     * A null flag (not set for the series) leaves the check box as it is.
     */
    public void setLineVisible(Boolean visible) {
        if (visible != null) {
            setLineVisible(visible.booleanValue());
        }
    }

    public boolean isShapeVisible() {
        return shapeVisibleCheck.isSelected();
    }

    public void setShapeVisible(boolean visible) {
        shapeVisibleCheck.setSelected(visible);
    }

    /**
     * The chosen ComboBoxShapeRenderer.ShapeType, or a Shape given by setSeriesShape.
     */
    public Object getSeriesShape() {
        return shapeCombo.getSelectedItem();
    }

    /**
     * Takes a ComboBoxShapeRenderer.ShapeType or a java.awt.Shape.
     */
    public void setSeriesShape(Object shape) {
        // ShapeType values are already in the list; any other object is appended first so that
        // setSelectedItem can select it.
        if (!(shape instanceof ComboBoxShapeRenderer.ShapeType)) {
            shapeCombo.addItem(shape);
        }
        shapeCombo.setSelectedItem(shape);
    }

    /**
     * Plot background alpha, 0 to 1.
     */
    public float getBackgroundAlpha() {
        // For example, slider 75 returns 0.75.
        return backgroundAlphaSlider.getValue() / 100f;
    }

    public void setBackgroundAlpha(float alpha) {
        adjustingAlpha = true;
        // Rounds to whole percent, so 0.456 becomes 46. setValue fires the change listener
        // synchronously, which is why the flag is set around this call.
        backgroundAlphaSlider.setValue(Math.round(alpha * 100f));
        adjustingAlpha = false;
    }

    /**
     * Shows an alpha set on another panel, without calling updateBackgroundAlpha.
     */
    public void setBackgroundAlphaForAdjustment(String alpha) {
        // The text must parse as a float, for example "0.4", which sets the slider to 40; other
        // text throws NumberFormatException.
        setBackgroundAlpha(Float.parseFloat(alpha));
    }

    public void setBackgroundColor(Color color) {
        this.backgroundColor = color;
        backgroundButton.setBackground(color);
    }

    public Color getPlotBackgroundColor() {
        return backgroundColor;
    }

    public void setSmoothCurve(boolean smooth) {
        smoothCheck.setSelected(smooth);
    }

    public void showLeagentSetting(boolean show) {
        // Only shows or hides the legend check box; its selection is left unchanged.
        legendCheck.setVisible(show);
    }

    public void hideLineCombobox() {
        // Only the combo box is hidden; the Line check box stays visible.
        lineTypeCombo.setVisible(false);
    }

    public void showSeriesShape() {
        shapeVisibleCheck.setVisible(true);
        // Both shape controls are shown together, since each needs the other to be useful.
        shapeCombo.setVisible(true);
    }
}
