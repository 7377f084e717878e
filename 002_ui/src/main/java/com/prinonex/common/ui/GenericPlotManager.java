/*
 * Builds a non-zoomable well completion chart on one XYPlot. The range axis is measured depth,
 * inverted so depth grows downward, and the domain axis is a width centred on zero. Dataset 0
 * holds the casing profile, which this method fills from the tubulars at plus and minus each inner
 * diameter. Dataset 2 holds the caller's formation intervals. Dataset 3 holds perforation
 * intervals, whose width getXValue looks up from the filled casing series, so the casing loop has
 * to run before the perforation loop.
 */
package com.prinonex.common.ui;

import com.prinonex.dataorg.Perforation;
import com.prinonex.dataorg.Tubular;
import com.prinonex.plot.FormationRenderer;
import com.prinonex.plot.PerforationsRenderer;
import com.prinonex.plot.WellCasingRenderer;
import com.prinonex.plot.XYTextAnnotationExt;

import java.util.List;
import java.util.logging.Logger;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.data.xy.YIntervalSeries;
import org.jfree.data.xy.YIntervalSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

public class GenericPlotManager
{
    public static ChartPanel createCompletionsPlot2(List<Tubular> tubularlist, List<Perforation> perfList, NumberAxis depthAxis, NumberAxis casingAxis, XYSeries casingSeries, YIntervalSeries formationIntervalSeries, FormationRenderer formationRenderer)
    {
        depthAxis.setInverted(true);

        WellCasingRenderer casingRenderer = new WellCasingRenderer();
        casingRenderer.setShowOneHalf(true);
        casingRenderer.setBaseItemLabelsVisible(true);
        casingRenderer.setSeriesItemLabelsVisible(0, true);

        XYSeriesCollection casingDataset = new XYSeriesCollection();
        casingDataset.addSeries(casingSeries);
        XYPlot casingPlot = new XYPlot(casingDataset, casingAxis, depthAxis, casingRenderer);
        casingPlot.setDomainAxisLocation(AxisLocation.TOP_OR_RIGHT);
        casingPlot.getDomainAxis().setTickLabelsVisible(false);
        casingAxis.setLabelInsets(new RectangleInsets(1.0D, 10.0D, 1.0D, 10.0D));
        casingPlot.setDomainGridlinesVisible(false);

        YIntervalSeriesCollection formationDataset = new YIntervalSeriesCollection();
        formationDataset.addSeries(formationIntervalSeries);
        // Empties the caller's formation series right after attaching it, so formation intervals
        // for this chart must be added to that series after this call.
        formationIntervalSeries.clear();

        // With no auto-sorting and duplicate x values allowed, points stay in insertion order and
        // two perforations behind the same casing can share a width.
        YIntervalSeries perforationIntervalSeries = new YIntervalSeries("Perforations", false, true);
        YIntervalSeriesCollection perfDataset = new YIntervalSeriesCollection();
        perfDataset.addSeries(perforationIntervalSeries);

        casingPlot.setDataset(2, formationDataset);
        casingPlot.setRenderer(2, formationRenderer);
        PerforationsRenderer perfRenderer = new PerforationsRenderer();
        perfRenderer.setShowOneHalf(true);
        perfRenderer.setCasingSeries(casingSeries);
        casingPlot.setDataset(3, perfDataset);
        casingPlot.setRenderer(3, perfRenderer);
        double max=0, min = 0;
       // With no tubulars the casing series gets no points and the domain axis keeps the caller's
       // range.
       if(!tubularlist.isEmpty())
       {
           for(int i =0; i< tubularlist.size(); i++)
           {
               Tubular t = tubularlist.get(i);
                // Each tubular adds a labelled point at its inner diameter and a mirrored point at
                // minus that diameter, both at its bottom depth; a diameter of 8.5 gives the label
                // 8.5'' anchored right at (8.5, bottom MD).
                double casingmd = t.getBottomMD();
                double casingid = t.getInnerDiameter();
                casingSeries.addOrUpdate(casingid, casingmd);
                String str = Double.toString(casingid) + "''";
                XYTextAnnotationExt annotation = new XYTextAnnotationExt(str, casingid, casingmd);
                annotation.setTextAnchor(TextAnchor.HALF_ASCENT_RIGHT);
                casingPlot.addAnnotation(annotation);
                double c2 = -1.0 * casingid;
                max = Math.max(max, casingid);
                casingSeries.addOrUpdate(c2, casingmd);
            }
           casingSeries.setNotify(true);
           // Pads the widest diameter by 10 on each side: a widest diameter of 8.5 gives a domain
           // range of -18.5 to 18.5.
           max = max + 10;
           min = -1.0 * max;
           casingPlot.getDomainAxis().setRange(min, max);
           casingPlot.getDomainAxis().setVisible(false);
       }

        for (int i = 0; i < perfList.size(); i++)
        {
            Perforation perf = perfList.get(i);
            double perfbottom = perf.getBottomMD();
            // The width comes from the first casing point whose depth exceeds the perforation
            // bottom; if no point does, both perforation points get NaN.
            double xval = getXValue(casingSeries, perfbottom);
            double perftop = perf.getTopMD();
            // Plots at the interval midpoint, with top and bottom as the y bounds: top 1000 and
            // bottom 1020 give y 1010.
            double y = perftop + (perfbottom - perftop) / 2.0D;
            perforationIntervalSeries.add(xval, y, perftop,  perfbottom);
            // The mirrored point shows the perforation on both sides, so the sign of the looked-up
            // width does not matter.
            double xval2 = -1.0 * xval;
            perforationIntervalSeries.add(xval2, y, perftop, perfbottom);
        }


        final JFreeChart hdistChart = new JFreeChart("", casingPlot);

        hdistChart.removeLegend();
        final ChartPanel casingPanel = new ChartPanel(hdistChart);
        casingPanel.setDomainZoomable(false);
        casingPanel.setRangeZoomable(false);


        return casingPanel;
    }
    /**
     * Scans items in series order and returns the x of the first one whose y is strictly greater
     * than md, or NaN if there is none; a depth equal to a casing bottom therefore falls through
     * to a later item.
     */
    public static double getXValue(XYSeries casingSeries, double md)
    {
        double xval = Double.NaN;
        int size = casingSeries.getItemCount();
        for(int i=0; i< size; i++)
        {
            double y = casingSeries.getY(i).doubleValue();
            if(md < y)
            {
                xval = casingSeries.getX(i).doubleValue();
                break;
            }
        }
        return xval;
    }

    private static final Logger LOG = Logger.getLogger(GenericPlotManager.class.getName());
    private static final Logger LOGGER = Logger.getLogger(GenericPlotManager.class.getName());
}
