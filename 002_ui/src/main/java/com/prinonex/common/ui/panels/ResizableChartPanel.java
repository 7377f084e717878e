/*
 * A JFreeChart ChartPanel that adds a resize strip on its right edge, a status-bar readout of the
 * axis values under the mouse, green scale and label annotations, and a replacement context menu.
 * The popup is built when the ChartPanel constructor calls the overridden createPopupMenu. Each
 * menu callback overridden there is forwarded to a protected hook that subclasses can override.
 * mousePressed, mouseDragged and mouseReleased share _isdragging and _rangeZoomable, so a resize
 * runs press, drags, then release, with range zoom switched off between them and restored at the
 * end. The annotation and readout methods take the data area from the last rendering, so they
 * expect the chart to have been painted once.
 */
package com.prinonex.common.ui.panels;

import com.prinonex.common.ui.components.PrinonexChartPanelPopupMenu;
import com.prinonex.plot.SmartLogRenderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;
import org.openide.awt.StatusDisplayer;

public class ResizableChartPanel extends ChartPanel {

    /**
     * Orange with alpha 10 out of 255, so it is almost fully transparent.
     */
    private Color gradientcolor = new Color(Color.orange.getRed(), Color.orange.getGreen(), Color.orange.getBlue(), 10);
    /**
     * Every mouse press clears this while useOverridedEvent is on.
     */
    private boolean selected;

    /**
     * Set only by the four-argument constructor; it also decides whether the popup's remove item
     * is shown.
     */
    private boolean isRemovePanel;

    private boolean isCompareResult;

    /**
     * Assigned inside _createPopupMenu, which the ChartPanel constructor reaches through the
     * overridden createPopupMenu. The field has no initializer, so that value survives after
     * super() returns.
     */
    private PrinonexChartPanelPopupMenu _popup;

    public PrinonexChartPanelPopupMenu getPopup() {
        return _popup;
    }

    /**
     * When false, the mouse overrides only call the ChartPanel behaviour, with no resizing, cursor
     * change or deselection.
     */
    public void setUseOverridedEvent(boolean useOverridedEvent) {
        this.useOverridedEvent = useOverridedEvent;
    }

    /**
     * One-pixel stroke shared by both crosshairs and by the line drawn in showLogAnnotation.
     */
    private Stroke crossHairStroke = new BasicStroke(1.0f);

    public boolean isDragging() {
        return _isdragging;
    }

    public void setPopup(PrinonexChartPanelPopupMenu _popup) {
        this._popup = _popup;
    }
    /**
     * True from a press inside the right-edge strip until the following release.
     */
    private boolean _isdragging;
    /**
     * Range-zoom setting saved at each press, so that mouseReleased and non-resize drags can
     * restore it.
     */
    private boolean _rangeZoomable;
    private Dimension _startDimension;
    private boolean panelResizable;

    private void _setDragging(boolean b) {
        this._isdragging = b;
    }

    public boolean isPanelResizable() {
        return panelResizable;
    }

    public void setPanelResizable(boolean panelResizable) {
        this.panelResizable = panelResizable;
    }

    private Dimension _getStartDimension() {
        return _startDimension;
    }

    private void _setStartDimension(Dimension d) {
        this._startDimension = d;
    }

    /**
     * Returns null when no popup has been built, instead of failing.
     */
    public JMenuItem getRemoveLogDataMenu() {
        if (_popup != null) {
            return _popup.getRemoveLogDataMenu();
        }
        return null;
    }

    public JRadioButtonMenuItem getMdMenuItem() {
        return _popup.getMdMenuItem();
    }

    public JRadioButtonMenuItem getTvdMenuItem() {
        return _popup.getTvdMenuItem();
    }

    /**
     * Delegates with addStatusToolTip set, so panels built this way show the status-bar readout.
     */
    public ResizableChartPanel(JFreeChart chart) {
        this(true, chart);
    }
    /**
     * Pattern with no required integer digits; the constructor caps the fraction at 2 digits, so
     * 1234.5678 prints as "1234.57" and 0.5 as ".5".
     */
    private DecimalFormat dformat = new DecimalFormat("#######.###");

    /**
     * Creates the panel; when addStatusToolTip is set, mouse moves show the axis values in the status bar.
     * @param addStatusToolTip
     * @param chart
     */
    public ResizableChartPanel(boolean addStatusToolTip, JFreeChart chart) {

        super(chart);

        // Only this constructor creates the pointer. Panels built by the other constructors keep
        // it null, and showLogAnnotation then adds nothing.
        pointer = new XYTextAnnotation("", 0.0, 0.0);
        dformat.setMaximumFractionDigits(2);

        XYPlot xp1 = this.getChart().getXYPlot();
        xp1.setDomainCrosshairStroke(crossHairStroke);
        xp1.setRangeCrosshairStroke(crossHairStroke);

        if (addStatusToolTip) {
            addMouseMotionListener(new MouseMotionListener() {

                public void mouseDragged(MouseEvent e) {
                }

                public void mouseMoved(MouseEvent e) {
                    _printValues(e.getX(), e.getY());
                }
            });
        }
    }

    /**
     * The crosshairs are not locked on data, so they sit at the clicked anchor point instead of
     * snapping to the nearest data item.
     */
    private void showCrossHair(boolean flag) {
        XYPlot xp1 = this.getChart().getXYPlot();
        xp1.setDomainCrosshairPaint(Color.GREEN);
        xp1.setRangeCrosshairPaint(Color.GREEN);
        xp1.setDomainCrosshairLockedOnData(false);
        xp1.setDomainCrosshairVisible(flag);
        xp1.setRangeCrosshairVisible(flag);
        xp1.setRangeCrosshairLockedOnData(false);
    }

    /**
     * Shows the chart name and the axis values under the given screen point in the status bar.
     * @param screenX
     * @param screenY
     */
    private void _printValues(int screenX, int screenY) {
        // Converts the component point into chart drawing space, allowing for any scaling of the
        // panel, before the axes map it to data values.
        Point2D javaPoint = translateScreenToJava2D(new Point(screenX, screenY));

        XYPlot xyPlot = (XYPlot) getChart().getPlot();
        ChartRenderingInfo info = getChartRenderingInfo();
        // Data area from the last paint. The x and y values therefore match what is currently
        // drawn, not any later resize.
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        ValueAxis xAxis = xyPlot.getDomainAxis();

        if (xAxis == null) {
            return;
        }

        RectangleEdge xAxisEdge = xyPlot.getDomainAxisEdge();

        ValueAxis yAxis = xyPlot.getRangeAxis();
        RectangleEdge yAxisEdge = xyPlot.getRangeAxisEdge();

        double x_value = xAxis.java2DToValue(javaPoint.getX(), dataArea, xAxisEdge);
        double y_value = yAxis.java2DToValue(javaPoint.getY(), dataArea, yAxisEdge);
        String x_title = xAxis.getLabel();
        String y_title = yAxis.getLabel();

        // The name comes from the first subtitle when it is a TextTitle; any other subtitle type
        // fails the cast and leaves the name null.
        String chartName = null;
        int subTitleCount = getChart().getSubtitleCount();
        if (subTitleCount > 0) {
            try {
                TextTitle title = (TextTitle) getChart().getSubtitle(0);
                chartName = title.getText();
            } catch (Exception exp) {
            }
        }

        // A null name, or one containing "DUMMY" in any case, falls back to the domain axis label.
        // If that label also contains DUMMY, or reading it throws, the name becomes empty.
        if (chartName == null || chartName.trim().toUpperCase().contains("DUMMY")) {
            chartName = null;
            try {
                String domainTitle = this.getChart().getXYPlot().getDomainAxis().getLabel();
                if (!domainTitle.toUpperCase().contains("DUMMY")) {
                    chartName = domainTitle;
                } else {
                    chartName = "";
                }
            } catch (Exception exp1) {
                chartName = "";
            }
        }

        // For example, a name of "GR" with y label "Depth" at 1500.256 and x label "API" at 75
        // gives "<b>GR</b> :Depth = 1500.26   API = 75".
        String caption = "<b>" + chartName + "</b> :" + y_title + " = " + dformat.format(y_value) + "   " + x_title + " = " + dformat.format(x_value);
        caption = "<HTML><FONT COLOR =blue>" + caption + "</FONT></HTML>";
        StatusDisplayer.getDefault().setStatusText(caption);
    }

    /**
     * super(chart) has already built _popup through the overridden createPopupMenu, so the two
     * setters below can use it.
     */
    public ResizableChartPanel(JFreeChart chart, boolean removePanel, boolean isCompareResults, boolean renderOptionVisible) {
        super(chart);
        this.isRemovePanel = removePanel;
        this.isCompareResult = isCompareResults;
        this._popup.setRemoveItemVisible(isRemovePanel);
        this._popup.setRenderingOptionVisible(renderOptionVisible);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The boolean goes to ChartPanel's buffer-use argument. Like the four-argument constructor,
     * this one adds no status readout and creates no pointer.
     */
    public ResizableChartPanel(JFreeChart jfc, boolean con) {
        super(jfc, con);
    }
    private boolean useOverridedEvent = true;

    @Override
    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        if (useOverridedEvent) {
            // Range zoom is turned off while resizing so that the drag does not also zoom.
            // mouseReleased restores the setting it had at the press.
            if (isDragging() && panelResizable) {
                setRangeZoomable(false);
                // Only the width follows the mouse, clamped at 0 for drags left of the panel. With
                // a width of 300, dragging to x = 250 gives 250 by the current height.
                Point p = e.getPoint();
                int h = this.getHeight();
                int w = p.x > 0 ? p.x : 0;
                this.setPreferredSize(new Dimension(w, h));
                this.setSize(w, h);

                Component comp = e.getComponent();
                comp.repaint();
                // The parent is repainted as well, so neighbours laid out from the preferred size
                // redraw around the new width.
                comp.getParent().repaint();
                setRangeZoomable(false);
            }else{                
                // A drag that is not a resize restores the setting saved at the press, undoing a
                // switch-off from an earlier drag.
                setRangeZoomable(_rangeZoomable);
            }
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        if (useOverridedEvent) {
            // The resize cursor appears only over the right-edge strip and only when resizing is
            // enabled; everywhere else the default cursor is set.
            if (_isInHotZone(e.getPoint(), getSize()) && panelResizable) {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
            } else {
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Adds two green pointer labels, one for each domain bound, at the data height 45 pixels below
     * the top of the visible area. Nothing here removes earlier annotations, so each call adds two
     * more.
     */
    public void showScalesOption2() {
        XYPlot xyPlot = (XYPlot) (getChart().getPlot());
        Rectangle visibleRect = getVisibleRect();
        // The screen x derived here only feeds x_value, which the annotations below do not use;
        // their x positions come from the axis range.
        int xCoor = (int) (getScreenDataArea().getWidth()) - 40;
        int yCoor = (int) visibleRect.getY() + 45;
        int xCoor1 = (int) (getScreenDataArea().getX()) + 45;
        Point2D javaPoint = translateScreenToJava2D(new Point(xCoor, yCoor));
        Point2D javaPoint1 = translateScreenToJava2D(new Point(xCoor1, yCoor));

        ChartRenderingInfo info = getChartRenderingInfo();

        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        ValueAxis xAxis = xyPlot.getDomainAxis();

        if (xAxis == null) {
            return;
        }

        RectangleEdge xAxisEdge = xyPlot.getDomainAxisEdge();

        ValueAxis yAxis = xyPlot.getRangeAxis();

        RectangleEdge yAxisEdge = xyPlot.getRangeAxisEdge();

        double x_value = xAxis.java2DToValue(javaPoint.getX(), dataArea, xAxisEdge);
        double y_value = yAxis.java2DToValue(javaPoint.getY(), dataArea, yAxisEdge);

        double x_value1 = xAxis.java2DToValue(javaPoint1.getX(), dataArea, xAxisEdge);
        double x_lower = this.getChart().getXYPlot().getDomainAxis().getRange().getLowerBound();
        double x_upper = this.getChart().getXYPlot().getDomainAxis().getRange().getUpperBound();

        // The angle is 5π/4 radians. This pointer is labelled with and placed at the upper bound
        // of the domain axis, while leftScaleNumber uses the lower bound.
        XYPointerAnnotation rightScaleNumber = new XYPointerAnnotation(String.valueOf(x_upper), x_upper, y_value, 3.926990816987241);
        rightScaleNumber.setPaint(Color.green);
        rightScaleNumber.setArrowPaint(Color.green);
        rightScaleNumber.setTextAnchor(TextAnchor.HALF_ASCENT_RIGHT);
        xyPlot.addAnnotation(rightScaleNumber);

        XYPointerAnnotation leftScaleNumber = new XYPointerAnnotation(String.valueOf(x_lower), x_lower, y_value, 5.497787143782138);
        leftScaleNumber.setPaint(Color.green);
        leftScaleNumber.setArrowPaint(Color.green);
        leftScaleNumber.setTextAnchor(TextAnchor.HALF_ASCENT_LEFT);
        xyPlot.addAnnotation(leftScaleNumber);
    }

    /**
     * Variant that places the upper-bound label at the data x of the visible right edge and the
     * lower-bound label near the left edge, 35 pixels below the top.
     */
    public void showScalesOption1() {
        XYPlot xyPlot = (XYPlot) (getChart().getPlot());
        Rectangle visibleRect = getVisibleRect();
        int xCoor = (int) (visibleRect.getWidth());
        int yCoor = (int) visibleRect.getY() + 35;
        int xCoor1 = (int) (visibleRect.getX());
        Point2D javaPoint = translateScreenToJava2D(new Point(xCoor, yCoor));
        Point2D javaPoint1 = translateScreenToJava2D(new Point(xCoor1, yCoor));
        ChartRenderingInfo info = getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        ValueAxis xAxis = xyPlot.getDomainAxis();
        if (xAxis == null) {
            return;
        }
        RectangleEdge xAxisEdge = xyPlot.getDomainAxisEdge();
        ValueAxis yAxis = xyPlot.getRangeAxis();
        RectangleEdge yAxisEdge = xyPlot.getRangeAxisEdge();
        double x_value = xAxis.java2DToValue(javaPoint.getX(), dataArea, xAxisEdge);
        double y_value = yAxis.java2DToValue(javaPoint.getY(), dataArea, yAxisEdge);
        double x_value1 = xAxis.java2DToValue(javaPoint1.getX(), dataArea, xAxisEdge);
        double x_lower = this.getChart().getXYPlot().getDomainAxis().getRange().getLowerBound();
        double x_upper = this.getChart().getXYPlot().getDomainAxis().getRange().getUpperBound();
        // 1.5 × π/2 is 3π/4 radians for this pointer, while the left one uses π/4.
        XYPointerAnnotation rightScaleNumber = new XYPointerAnnotation(String.valueOf(x_upper), x_value, y_value, 1.5 * (Math.PI / 2.0));
        rightScaleNumber.setPaint(Color.green);
        rightScaleNumber.setArrowPaint(Color.green);
        xyPlot.addAnnotation(rightScaleNumber);
        // The 30 is added after conversion, so it shifts the label by 30 axis units, not pixels.
        XYPointerAnnotation leftScaleNumber = new XYPointerAnnotation(String.valueOf(x_lower), x_value1 + 30, y_value, Math.PI / 4);
        leftScaleNumber.setPaint(Color.green);
        leftScaleNumber.setArrowPaint(Color.green);

        xyPlot.addAnnotation(leftScaleNumber);
    }
    private XYTextAnnotation pointer;

    /**
     * Draws the domain axis label centred on the domain range, 30 pixels below the top, with a
     * green line spanning the full domain range 40 pixels below the top.
     */
    public void showLogAnnotation() {
        XYPlot xyPlot = (XYPlot) (getChart().getPlot());
        Rectangle visibleRect = getVisibleRect();
        int xCoor = (int) (getScreenDataArea().getWidth()) / 2;
        int yCoor = (int) visibleRect.getY() + 30;
        Point2D traslatePoint = translateScreenToJava2D(new Point(xCoor, yCoor));
        ChartRenderingInfo info = getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        ValueAxis xAxis = xyPlot.getDomainAxis();
        if (xAxis == null) {
            return;
        }
        RectangleEdge xAxisEdge = xyPlot.getDomainAxisEdge();
        ValueAxis yAxis = xyPlot.getRangeAxis();
        RectangleEdge yAxisEdge = xyPlot.getRangeAxisEdge();
        double valueX = xAxis.java2DToValue(traslatePoint.getX(), dataArea, xAxisEdge);
        double valueY = yAxis.java2DToValue(traslatePoint.getY(), dataArea, yAxisEdge);
        // Both ends use the same screen y, so the two y values match and the line is horizontal.
        int xCoorleft = (int) (getScreenDataArea().getX());
        int yCoorleft = (int) visibleRect.getY() + 40;
        int xCoorRight = (int) (getScreenDataArea().getWidth());
        int yCoorRight = (int) visibleRect.getY() + 40;
        Point2D traslatePointLeft = translateScreenToJava2D(new Point(xCoorleft, yCoorleft));
        Point2D traslatePointRight = translateScreenToJava2D(new Point(xCoorRight, yCoorRight));
        double valueXleft = xAxis.java2DToValue(traslatePointLeft.getX(), dataArea, xAxisEdge);
        double valueYleft = yAxis.java2DToValue(traslatePointLeft.getY(), dataArea, yAxisEdge);
        double valueXRight = xAxis.java2DToValue(traslatePointRight.getX(), dataArea, xAxisEdge);
        double valueYRight = yAxis.java2DToValue(traslatePointRight.getY(), dataArea, yAxisEdge);
        XYLineAnnotation s1 = new XYLineAnnotation(xAxis.getLowerBound(), valueYleft, xAxis.getUpperBound(),
                valueYRight, crossHairStroke, Color.GREEN);
        String text = this.getChart().getXYPlot().getDomainAxis().getLabel();
        this.getChart().getXYPlot().getRenderer().getSeriesPaint(0);

        if (pointer != null) {
            double x = (xAxis.getLowerBound() + xAxis.getUpperBound()) / 2;
            pointer.setX(x);
            pointer.setY(valueY);
            pointer.setText(text);
            pointer.setFont(new Font("SansSerif", Font.PLAIN, 12));
            pointer.setPaint(Color.GREEN);
            pointer.setTextAnchor(TextAnchor.HALF_ASCENT_CENTER);
            // Clears every annotation on the plot, including pointers from showScalesOption1 and
            // 2, so repeated calls leave a single label and line.
            xyPlot.clearAnnotations();
            xyPlot.addAnnotation(pointer);
            xyPlot.addAnnotation(s1);
        }
    }

    public void mouseExited(MouseEvent e) {       
        super.mouseExited(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        if (useOverridedEvent) {
            Dimension d = this.getSize();
            // The current range-zoom setting is saved on every press, before a resize can switch
            // it off.
            _rangeZoomable = isRangeZoomable();
            if (_isInHotZone(e.getPoint(), d) && panelResizable) {
                // Starts a resize only when the press lands in the edge strip; presses elsewhere
                // leave _isdragging unchanged.
                _setDragging(true);
                _setStartDimension(d);
            }
            setSelected(false);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        // Resize cleanup runs only if a resize was in progress, so ordinary releases keep
        // ChartPanel's zoom handling alone.
        if (useOverridedEvent && _isdragging && panelResizable) {
            _setDragging(false);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Component comp = e.getComponent();
            comp.repaint();
            setRangeZoomable(_rangeZoomable);
        } 
    }

    /**
     * Called after the popup's master-panel settings action; empty here for subclasses to fill in.
     */
    protected void handledMasterPanelSettingsExt() {
    }

    // True when the point lies in the 5-pixel strip at the right edge used for resizing.
    private boolean _isInHotZone(Point p, Dimension d) {
        boolean result = false;
        // Both bounds are strict, so with a width of 300 only x from 296 to 299 counts.
        if (p.x < d.width && p.x > d.width - 5) {
            result = true;
        }
        return result;
    }

    @Override
    protected JPopupMenu createPopupMenu(boolean properties, boolean copy, boolean save, boolean print, boolean zoom) {
        return _createPopupMenu(properties, save, print, zoom);
    }

    protected JPopupMenu createPopupMenu(boolean properties, boolean save, boolean print, boolean zoom) {
        return _createPopupMenu(properties, save, print, zoom);
    }

    /**
     * The hooks from here down are the targets of the popup callbacks in _createPopupMenu. Here
     * they either do nothing or print "Override", and subclasses supply the behaviour.
     */
    protected void addNewTrackHandler(String trackType) {
    }

    protected void depthScaleMenuActionPer(String scale) {
        System.out.println("Override");
    }

    protected void gradientMenuActionHandler(int rightGradient) {
        System.out.println("Override");
    }

    protected void addOverlayLithlogyHandler(boolean addToAllPanel) {
        System.out.println("Override");
    }

    protected void addOverlayFormationHandler(boolean addToAllPanel) {
        System.out.println("Override");
    }

    public void setAnnotationVisible(boolean b) {
    }

    public void setFillFormations(boolean b) {
    }

    protected void addOverlayHandler() {
        System.out.println("Override");
    }

    protected void adjustNeighbourChartPanelDepthRange() {
        System.out.println("Override");
    }

    protected void fillLithologyActionPerform(boolean isSelected) {
        System.out.println("Override");
    }

    protected void handledDepthDataMenuAction(int selectedWellMnemonicForY) {
    }

    public void convertDomainAxisAction(boolean isSelected) {
    }

    public void setAnnotationMode(boolean annotationMode) {
    }

    public void editAnnotationHandler() {
    }
    
    public void addDepthPanel(){
        
    }

    /**
     * Copy and save are forced on in the base menu so that its Copy item and Save as menu exist and
     * can be moved. The save flag passed in is ignored.
     */
    private JPopupMenu _createPopupMenu(boolean properties, boolean save, boolean print, boolean zoom) {
        JPopupMenu _oldpopup = super.createPopupMenu(properties, true, true, print, zoom);
        // The anonymous menu keeps a reference to this panel and routes each overridden action to
        // one of the protected hooks above. Some of them call the menu's own handling first.
        _popup = new PrinonexChartPanelPopupMenu(this) {
            
            @Override
            protected void newTrackMenuHandlar(String trackName) {
                addNewTrackHandler(trackName);
            }

            @Override
            protected void depthScaleMenuAction(String depthScale) {
                depthScaleMenuActionPer(depthScale);
            }

            @Override
            protected void overlayLithlogyMenuAction(boolean addToAllPanel) {
                addOverlayLithlogyHandler(addToAllPanel);
            }

            @Override
            public void overlayFormationMenuAction(boolean addToAllPanel) {
                addOverlayFormationHandler(addToAllPanel);
            }

            @Override
            public void fillFormations(boolean isSelected) {
                setFillFormations(isSelected);
            }

            @Override
            public void handledFormationAnnotations(boolean isSelected) {
                setAnnotationVisible(isSelected);
            }

            @Override
            protected void overlayMenuAction() {
                addOverlayHandler();
            }

            @Override
            public void handledMasterPanelSettings() {
                super.handledMasterPanelSettings();
                handledMasterPanelSettingsExt();
            }

            @Override
            protected boolean _chartOptionMenuItemHandler() {
                // The neighbour adjustment runs only when the options dialog reports success, and
                // is queued on the event thread so it runs after the current event finishes.
                boolean result=super._chartOptionMenuItemHandler();
                if (result) {
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            adjustNeighbourChartPanelDepthRange();
                        }
                    });
                }
                return result;
            }

            @Override
            protected void fillLithologyAction(boolean isSelected) {
                super.fillLithologyAction(isSelected);
                fillLithologyActionPerform(isSelected);
            }

            @Override
            protected void depthDataMenuAction(int selectedWellMnemonicForY) {
                super.depthDataMenuAction(selectedWellMnemonicForY);
                handledDepthDataMenuAction(selectedWellMnemonicForY);
            }

            @Override
            public void convertDomainAxisToAnnotations(boolean isSelected) {
                super.convertDomainAxisToAnnotations(isSelected);
                convertDomainAxisAction(isSelected);
            }

            @Override
            public void setAnnotationModeAction(boolean selected) {
                super.setAnnotationModeAction(selected);
                setAnnotationMode(selected);
            }

            @Override
            public void editAnnotationsAction() {
                super.editAnnotationsAction();
                editAnnotationHandler();
            }

            @Override
            protected void gradientMenuAction(int rightGradient) {
                super.gradientMenuAction(rightGradient);
                gradientMenuActionHandler(rightGradient);
            }
        
            @Override
            protected void handledAddDepthPanel(){
                super.handledAddDepthPanel();
                addDepthPanel();
            }
        };
        // Items are matched by their visible text (Save as is JFreeChart's localized "Save as"
        // menu), so an item with a different label is not found and is left out. Adding an item
        // to _popup removes it from the base menu, since a Swing component has only one parent.
        Component[] menus = _oldpopup.getComponents();
        JMenuItem copy = null;
        JMenuItem save_as = null;
        for (int i = 0; i < menus.length; i++) {
            if (menus[i] instanceof JMenuItem) {
                JMenuItem menu = (JMenuItem) menus[i];
                if (menu.getText().equalsIgnoreCase("Copy")) {
                    copy = menu;
                }
                if (menu.getText().equalsIgnoreCase(localizationResources.getString("Save_as"))) {
                    save_as = menu;
                }
            }
        }
        if (copy != null) {
            // Each moved item gets its own separator above it, placed after the items
            // PrinonexChartPanelPopupMenu already holds.
            _popup.add(new JSeparator());
            _popup.add(copy);
        }
        if (save_as != null) {
            _popup.add(new JSeparator());
            _popup.add(save_as);
        }
        return _popup;
    }

    @Override
    public JPopupMenu getPopupMenu() {
        // Returns the replacement menu, so callers never see the base menu built in
        // _createPopupMenu.
        return  _popup;
    }

    /**
     * Clears the cached path of every SmartLogRenderer among this panel's siblings, this panel
     * included. The cast requires every child of the parent to be a ChartPanel, and a parent must
     * exist.
     */
    public void updateRenderer() {
        Container panel = this.getParent();
        int cnt = panel.getComponentCount();
        for (int i = 0; i < cnt; i++) {
            ChartPanel cp = (ChartPanel) panel.getComponent(i);
            if (cp.getChart().getXYPlot().getRenderer() instanceof SmartLogRenderer) {
                SmartLogRenderer tmpRender = (SmartLogRenderer) cp.getChart().getXYPlot().getRenderer();
                tmpRender.resetGeneralPath();
            }
        }
    }

    /**
     * Paints at once through getGraphics instead of queuing a repaint, and only when a graphics
     * context exists and both sides of the size are positive.
     */
    public void repaintComponent() {
        Dimension d = this.getSize();
        Graphics g = this.getGraphics();
        boolean canRepait = g != null & d.getHeight() > 0 & d.getWidth() > 0;
        if (canRepait) {
            // Forces the chart to be redrawn into the buffer instead of copying the old image,
            // then restores the previous flag.
            boolean b=this.getRefreshBuffer();
            this.setRefreshBuffer(true);            
            this.paintComponent(g);
            this.setRefreshBuffer(b);
        }
        // The context from getGraphics is disposed here after use, even when painting was skipped.
        if (g != null) {
            g.dispose();
        }
    }
}
