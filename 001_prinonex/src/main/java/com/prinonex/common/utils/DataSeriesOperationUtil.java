package com.prinonex.common.utils;

import com.prinonex.data.util.ImportProcessNullHandler;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.unitsystem.UOM;

import java.util.List;

import org.jfree.data.xy.XYDataItem;

/**
 * Any operation that need to perform on Data series goes here
 */
public class DataSeriesOperationUtil {

    /**
     * This is use to remove existing element from the composite series
     * that belong to the selected series.
     * <p>
     * Removal is based on comparing following attribute of every data item
     * in one series to another. Following attribute must match{x value,y value}.
     *
     * @param compositeSerie - Series from where you want to remove the selected series
     *                       element.
     * @param inputSeries    - Series input that you want to remove from the composite series.
     */
    public static void removeCompositeData(DataSeries compositeSerie, DataSeries inputSeries) {
        // Nothing is removed unless both the X and Y unit symbols match.
        if(compositeSerie.getXunits().getCurrentUnitSymbol().equals(inputSeries.getXunits().getCurrentUnitSymbol())
                && compositeSerie.getYunits().getCurrentUnitSymbol().equals(inputSeries.getYunits().getCurrentUnitSymbol())){
            //If both series X and Y units are same then remove based on Y value.
            int itemCount = inputSeries.getItemCount();
            compositeSerie.setNotify(false);
            for (int i = itemCount - 1;i >= 0 ; i--) {
                int nearestIndex = compositeSerie.getNearestIndex(inputSeries.getY(i).doubleValue());
                if (nearestIndex!=-1) {
                    XYDataItem compositeItem = compositeSerie.getDataItem(nearestIndex);
                    XYDataItem inputItem = inputSeries.getDataItem(i);
                    // Removal needs exact double equality of X and Y, so values that were
                    // converted or rounded will not match.
                    if (compositeItem.getXValue() == inputItem.getXValue() && compositeItem.getYValue() == inputItem.getYValue()) {
                        compositeSerie.remove(nearestIndex);
                    }
                }
            }
            compositeSerie.setNotify(true);
        }
    }


    /**
     * Use to merge out of range where units of both output
     * and input series could differ.
     * <p>
     * Implementation have following rule
     * - All out of range data of input series and all pre existing outof range data of output series are kept
     * - If multiple segments is included in selected series, they are merged according to its depth.
     *
     * @param outputSeries   - OutSeries where operation is carried out
     * @param selectedSeries - Selected Series
     * @param startRangeDepth - IncReset operations carried out after start range depth(excluding start range).
     * @param stopRangeDepth - IncReset operations carried out till the end range depth(excluding end range).
     * @param allowNeg       - Are negative values allowed for output and selected series
     */
    public static void mergeOutOfRangeWithDifferentUnits(DataSeries outputSeries, DataSeries selectedSeries, double startRangeDepth, double stopRangeDepth, boolean allowNeg) {
        //If there is no data item then just return that means no operation on the curve
        if(selectedSeries.getItemCount() == 0){
            System.out.println("Selected Series Item Count is zero");
            return;
        }
        // This sorts the caller's series in place, so the first and last items are its smallest
        // and largest Y.
        selectedSeries.sortY();     //Sort the selected series in Y
        YIntervalEncapsulator yIntervalEncapsulator;
        String description = outputSeries.getDescription();
        if(description!=null && !description.isEmpty())
            yIntervalEncapsulator = (YIntervalEncapsulator) YIntervalSegment_XML_IO.getObjectFromXml(description);
        else
            yIntervalEncapsulator = new YIntervalEncapsulator();
        if(yIntervalEncapsulator == null)   yIntervalEncapsulator = new YIntervalEncapsulator();
        // yunits, xunits - output units of measurement
        UOM yunits = outputSeries.getYunits();
        String outYUnit = outputSeries.getYunits().getCurrentUnitSymbol();
        String selectedSeriesYUnit = selectedSeries.getYunits().getCurrentUnitSymbol();
        UOM xunits = outputSeries.getXunits();
        String outXUnit = outputSeries.getXunits().getCurrentUnitSymbol();
        String selectedSeriesXUnit = selectedSeries.getXunits().getCurrentUnitSymbol();
        // Convert start and stop Range Depth from selected series unit to output series unit.
        double startDepth = yunits.convert(startRangeDepth, selectedSeriesYUnit, outYUnit);
        double stopDepth = yunits.convert(stopRangeDepth, selectedSeriesYUnit, outYUnit);
        // The segment is recorded in output Y units, using the converted depths.
        _addSegments(yIntervalEncapsulator.getSegList(), startDepth, stopDepth, selectedSeries.getDescription());
        outputSeries.setNotify(false);
        int j = 0;
        int selSeriesItemCount = selectedSeries.getItemCount();
        int outSeriesItemCount = outputSeries.getItemCount();
        //Min and Max of the outputSeries before changing
        double outputMinY = outputSeries.getMinY();
        double outputMaxY = outputSeries.getMaxY();
        //Min and Max depth in the selectedSeries in terms of the output series unit
        double inputMinY = yunits.convert(selectedSeries.getDataItem(0).getYValue(), selectedSeriesYUnit, outYUnit);
        double inputMaxY = yunits.convert(selectedSeries.getDataItem(selectedSeries.getItemCount()-1).getYValue(), selectedSeriesYUnit, outYUnit);
        // The arrays are copied out before clear() because the merge rebuilds the output series
        // from them.
        double[] yArray = outputSeries.getYArray();
        double[] xArray = outputSeries.getXArray();
        outputSeries.clear();
        //Keep all values which are less than selected curve minimum depth or start depth.
        if(outputMinY < inputMinY || outputMinY < startDepth){
            // Output points are kept from the start only while their Y is below the selected
            // minimum or startDepth. The scan stops at the first point that fails, so the output
            // series must be in ascending Y order. The index j where it stops is where the later
            // scan resumes.
            do {
                if(yArray[j] < inputMinY || yArray[j] < startDepth){
                    // X must be strictly positive unless allowNeg is set, so zero is dropped as
                    // well.
                    if(allowNeg || xArray[j] > 0)
                        outputSeries.add(xArray[j], yArray[j]);
                }
                else
                    break;
            }while (++j < outSeriesItemCount);
        }
        // Only selected points strictly between startDepth and stopDepth are added. For example,
        // with output Y 0,10,20,30,40, selected Y 12 to 28, start 15 and stop 25: output 0 and 10
        // are kept, selected points from 16 to 24 are added, output 20 is dropped, and output 30
        // and 40 are kept.
        int i = 0;
        do {
            double inYValInInputUnit = selectedSeries.getDataItem(i).getYValue();
            double inYValToOutputUnit = yunits.convert(inYValInInputUnit, selectedSeriesYUnit, outYUnit);
            if (inYValToOutputUnit>startDepth && inYValToOutputUnit<stopDepth) {
                double inXValInInputUnit = selectedSeries.getDataItem(i).getXValue();
                double inXValToOutputUnit = xunits.convert(inXValInInputUnit, selectedSeriesXUnit, outXUnit);
                if (allowNeg || inXValToOutputUnit > 0) {
                    outputSeries.add(inXValToOutputUnit, inYValToOutputUnit);
                }
            }
        }while (++i < selSeriesItemCount);

        //Keep all values which are greater than selected curve Maximum depth or stop depth.
        if(outputMaxY > inputMaxY || outputMaxY > stopDepth){
            // This resumes at j, where the first scan stopped, so leading points already copied
            // are not visited again.
            while (j<outSeriesItemCount){
                if(yArray[j] > inputMaxY || yArray[j] > stopDepth){
                    if(allowNeg || xArray[j] > 0)
                        outputSeries.add(xArray[j], yArray[j]);
                }
                j++;
            }
        }
        outputSeries.setNotify(true);
        // The description is overwritten with the updated segment list, which the next merge reads
        // back.
        String objectInfoAsString = YIntervalSegment_XML_IO.getObjectInfoAsString(yIntervalEncapsulator);
        outputSeries.setDescription(objectInfoAsString);
    }


    /**
     * Use to merge out of range where units of both output
     * and input series could differ.
     * <p>
     * Implementation have following rule
     * - All out of range data of input series and all pre existing outof range data of output series are kept
     * - If multiple segments is included in selected series, they are merged according to its depth.
     *
     * @param outputSeries   - OutSeries where operation is carried out
     * @param selectedSeries - Selected Series
     * @param allowNeg       - Are negative values allowed for output and selected series
     */
    public static void mergeOutOfRangeWithDifferentUnits(DataSeries outputSeries, DataSeries selectedSeries, boolean allowNeg) {
        if(selectedSeries.getItemCount() == 0){
            return;
        }
        YIntervalEncapsulator yIntervalEncapsulator;
        String description = outputSeries.getDescription();
        if(description!=null && !description.isEmpty()) {
            yIntervalEncapsulator = (YIntervalEncapsulator) YIntervalSegment_XML_IO.getObjectFromXml(description);
            // An unreadable description falls back to an empty segment list.
            if(yIntervalEncapsulator == null)   yIntervalEncapsulator = new YIntervalEncapsulator();
        }
        else
            yIntervalEncapsulator = new YIntervalEncapsulator();
        // yunits, xunits - output units of measurement
        UOM yunits = outputSeries.getYunits();
        String outYUnit = outputSeries.getYunits().getCurrentUnitSymbol();
        String selectedSeriesYUnit = selectedSeries.getYunits().getCurrentUnitSymbol();
        UOM xunits = outputSeries.getXunits();
        String outXUnit = outputSeries.getXunits().getCurrentUnitSymbol();
        String selectedSeriesXUnit = selectedSeries.getXunits().getCurrentUnitSymbol();
        outputSeries.setNotify(false);
        int j = 0;
        int selSeriesItemCount = selectedSeries.getItemCount();
        int outSeriesItemCount = outputSeries.getItemCount();
        //Min and Max of the outputSeries before changing
        double outputMinY = outputSeries.getMinY();
        double outputMaxY = outputSeries.getMaxY();
        //First and last depth in the selectedSeries in terms of the output series unit
        double inputMinYInOutputUnit = yunits.convert(selectedSeries.getDataItem(0).getYValue(), selectedSeriesYUnit, outYUnit);
        double inputMaxYInOutputUnit = yunits.convert(selectedSeries.getDataItem(selectedSeries.getItemCount()-1).getYValue(), selectedSeriesYUnit, outYUnit);
        double startDepth,stopDepth;
        // The range is ordered from the two end items, so a series stored in descending Y still
        // gives startDepth <= stopDepth.
        if(inputMinYInOutputUnit > inputMaxYInOutputUnit){
            startDepth = inputMaxYInOutputUnit;
            stopDepth = inputMinYInOutputUnit;
        }
        else{
            startDepth = inputMinYInOutputUnit;
            stopDepth = inputMaxYInOutputUnit;
        }
        _addSegments(yIntervalEncapsulator.getSegList(), startDepth,stopDepth, selectedSeries.getDescription());
        double[] yArray = outputSeries.getYArray();
        double[] xArray = outputSeries.getXArray();
        outputSeries.clear();
        //Keep all values which are less than selected curve minimum depth.
        if(outputMinY < startDepth){
            do {
                if(yArray[j] < startDepth){
                    if(allowNeg || xArray[j] > 0)
                        outputSeries.add(xArray[j], yArray[j]);
                }
                else
                    break;
            }while (++j < outSeriesItemCount);
        }
        // Every selected point is added here, with no depth filter.
        int i = 0;
        do {
            double inYValInInputUnit = selectedSeries.getDataItem(i).getYValue();
            double inYValToOutputUnit = yunits.convert(inYValInInputUnit, selectedSeriesYUnit, outYUnit);
            double inXValInInputUnit = selectedSeries.getDataItem(i).getXValue();
            ImportProcessNullHandler instance = ImportProcessNullHandler.getInstance(null);
            // X values that the handler reports as null markers become NaN. Because NaN > 0 is
            // false, such points are only added when allowNeg is set.
            if(instance.isNullValue(inXValInInputUnit))
                inXValInInputUnit = Double.NaN;
            double inXValToOutputUnit = xunits.convert(inXValInInputUnit, selectedSeriesXUnit, outXUnit);
            if (allowNeg || inXValToOutputUnit > 0) {
                outputSeries.add(inXValToOutputUnit, inYValToOutputUnit);
            }
        }while (++i < selSeriesItemCount);

        //Keep all values which are greater than selected curve Maximum depth.
        if(outputMaxY > stopDepth){
            while (j<outSeriesItemCount){
                if(yArray[j] > stopDepth){
                    if(allowNeg || xArray[j] > 0)
                        outputSeries.add(xArray[j], yArray[j]);
                }
                j++;
            }
        }
        outputSeries.setNotify(true);
        String objectInfoAsString = YIntervalSegment_XML_IO.getObjectInfoAsString(yIntervalEncapsulator);
        outputSeries.setDescription(objectInfoAsString);
    }


    /**
     * Use to add the segments based on start and stop depth
     * @param segList   - List of Segments
     * @param startDepth    - Start Depth
     * @param stopDepth     - Stop Depth
     */
    private static void _addSegments(List<YIntervalSegment> segList, double startDepth, double stopDepth, String logID) {
        // A selected series with no description records no segment, but its data is still merged.
        if(logID == null || logID.isEmpty()){
            return;
        }
        int  j = 0;
        //Find the index where you have to add a new segment
        while (j<segList.size()){
            YIntervalSegment yIntervalSegment = segList.get(j);
            // The first segment ending above startDepth is the insertion point. If it also starts
            // below startDepth, it keeps its part below startDepth and its part from startDepth on
            // follows as a copy, clipped below. The loop assumes segList is in ascending Y order.
            if(yIntervalSegment.getStopY() > startDepth){
                if(yIntervalSegment.getStartY()< startDepth) {
                    YIntervalSegment rest = new YIntervalSegment();
                    rest.setStartY(startDepth);
                    rest.setStopY(yIntervalSegment.getStopY());
                    rest.setParentLogId(yIntervalSegment.getParentLogId());
                    segList.add(++j, rest);
                    yIntervalSegment.setStopY(startDepth);
                }
                break;
            }
            ++j;
        }
        YIntervalSegment yIntervalSegment = new YIntervalSegment();
        yIntervalSegment.setStartY(startDepth);
        yIntervalSegment.setStopY(stopDepth);
        yIntervalSegment.setParentLogId(logID);
        // The new segment goes in at j, ahead of the segment (or remaining part) found above.
        segList.add(j,yIntervalSegment);
        //Check the segments which is above the new segment
        ++j;
        while (j<segList.size()){
            yIntervalSegment = segList.get(j);
            // Following segments that end at or below stopDepth are removed. The first one that
            // ends above it is clipped to begin at stopDepth, and the scan ends there.
            if(yIntervalSegment.getStopY() <= stopDepth){
                segList.remove(j);
                continue;
            }
            if(yIntervalSegment.getStartY() < stopDepth){
                yIntervalSegment.setStartY(stopDepth);
            }
            break;
        }
        // Merging follows insertion, so the list holds at least one segment.
        mergeSimilarSegments(segList);
    }

    private static void mergeSimilarSegments(List<YIntervalSegment> segList) {
        YIntervalSegment previousSegment;
        YIntervalSegment currentSegment;
        previousSegment = segList.get(0);
        for (int i = 1; i <segList.size() ; i++) {
            currentSegment = segList.get(i);
            // Neighbouring segments with the same parent log become one segment: the earlier one
            // takes the later stop and the later one is removed. Decrementing i rechecks the item
            // that moved into its place.
            if(currentSegment.getParentLogId().equals(previousSegment.parentLogId)){
                previousSegment.setStopY(currentSegment.getStopY());
                segList.remove(i);
                --i;
            } else {
                previousSegment = currentSegment;
            }
        }
    }


    /**
     * Use to get sampling base on the seleted
     * data series.
     *
     * @param dataSeries series whose Y values are inspected
     * @return smallest absolute Y step between consecutive items
     */
    public Double getCalculatedSampling(DataSeries dataSeries) {
        double depthDifference;
        double prevDepth;
        double currDepth;
        double minDepthDifference = Double.MAX_VALUE;
        // With fewer than two items the loop never runs and Double.MAX_VALUE is returned.
        for (int i = 0; i < dataSeries.getItemCount() - 1; i++) {
            // getY must return Double objects; any other Number subtype fails this cast.
            prevDepth = Math.abs((Double) dataSeries.getY(i));
            currDepth = Math.abs((Double) dataSeries.getY(i + 1));
            // Absolute values are taken before subtracting, so Y values -5 and 5 give a step of 0.
            // For Y 100, 100.5, 101.5 the result is 0.5, and duplicate Y values give 0.
            depthDifference = Math.abs(prevDepth - currDepth);
            minDepthDifference= Math.min(minDepthDifference,depthDifference);
        }
        return minDepthDifference;
    }

}
