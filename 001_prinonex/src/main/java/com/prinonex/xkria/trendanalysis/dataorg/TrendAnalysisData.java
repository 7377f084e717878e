/*
 * Holds one trend-analysis data set and turns it into chart series: a single y array shared by
 * every series, one x row per series index in xDoubleMatrics, optional labels, and per-series
 * StatisticsData holding cluster assignments and fit coefficients. Every builder first resolves
 * the series name with getSeriesName and uses it as the key into statisticsMap, then adds points
 * to a DataSeries or PB_XYDataSeriesInstance. Some builders convert values from metres and degC
 * into the current display units of UOMRegistry, while others add raw stored values. The clustered
 * builders find nothing unless statistics were stored under that same name with addStatisticsData
 * beforehand.
 */
package com.prinonex.xkria.trendanalysis.dataorg;

import com.prinonex.dataorg.DataSeries;
import com.prinonex.interfaces.PB_XYDataSeriesInstance;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.unitsystem.UnitCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrendAnalysisData {
	/**
	 * One row per series index, paired element by element with yValues; a row whose length differs
	 * from yValues yields no points and only a console message.
	 */
	private double[][] xDoubleMatrics;
	private float[] xValuesFlatArray;
	/**
	 * Shared y coordinates for every row; the cluster statistics' startY and endY arrays are
	 * indices into this array.
	 */
	private float[] yValues;
	/**
	 * Series names by index; indices past the end fall back to the generated "T " name.
	 */
	private String[] labels;
	private String[] ids;

	/**
	 * dataSetCount, dataSize and negativeStart are only set and returned here; no builder in this
	 * class reads them.
	 */
	private int dataSetCount;
	private int dataSize;
	private int negativeStart;
	/**
	 * Keyed by the name getSeriesName returns, so changing labels after statistics are stored
	 * makes the builders miss those entries.
	 */
	private final HashMap<String, StatisticsData> statisticsMap = new HashMap<String, StatisticsData>();
	private String _wellID;
	private String _wellboreID;
	private String timezone;
	/**
	 * Paging values and the well fields below are carried with the data only; the series builders
	 * do not use them.
	 */
	private int pageNo;
	private int totalPages;

	public float[] getyValues() {
		return yValues;
	}

	public void setyValues(float[] yValues) {
		this.yValues = yValues;
	}

	public String[] getLabels() {
		return labels;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public float[] getxValuesFlatArray() {
		return xValuesFlatArray;
	}

	public void setxValuesFlatArray(float[] xValuesFlatArray) {
		this.xValuesFlatArray = xValuesFlatArray;
	}

	public int getDataSetCount() {
		return dataSetCount;
	}

	public void setDataSetCount(int dataSetCount) {
		this.dataSetCount = dataSetCount;
	}

	public int getDataSize() {
		return dataSize;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public double[][] getxDoubleMatrics() {
		return xDoubleMatrics;
	}

	public void setxDoubleMatrics(double[][] xDoubleMatrics) {

		this.xDoubleMatrics = xDoubleMatrics;
	}

	/**
	 * Widens each float to double; null passes through as null, and float error carries over, e.g.
	 * 0.1f becomes 0.10000000149011612.
	 */
	public double[] toDoubleArray(float[] arr) {
		if (arr == null) {
			return null;
		}
		int n = arr.length;
		double[] ret = new double[n];
		for (int i = 0; i < n; i++) {
			ret[i] = arr[i];
		}
		return ret;
	}

	/**
	 * Reuses the caller's series: notification is switched off and the series cleared before
	 * refilling, and it is never switched back on here, so the caller decides when listeners hear
	 * of the change.
	 */
	public DataSeries getDataSeries(final DataSeries trendDataSeries, int index) {
		trendDataSeries.setNotify(false);
		trendDataSeries.clear();
		String name = getSeriesName(index);
		trendDataSeries.setKey(name);
		// Display units are read on every call, so a unit change takes effect the next time a
		// series is rebuilt.
		UnitCategory depthUOM = UOMRegistry.getUnitCategoryForName("Measured Depth");
		UnitCategory temputureUOM = UOMRegistry.getUnitCategoryForName("temperature");
		String depthUnit = depthUOM.getUnitString();
		String tempUnit = temputureUOM.getUnitString();
		if (xDoubleMatrics != null) {
			// Only an x row of exactly the same length as yValues can be paired point by point.
			if (xDoubleMatrics[index].length == yValues.length) {
				for (int i = 0; i < yValues.length; i++) {
					double depth = yValues[i];
					double temp = xDoubleMatrics[index][i];
					// Stored values are taken as metres and degC; conversion is skipped when the
					// display unit already matches.
					if (!depthUnit.equals("m")) {
						depth = depthUOM.getUom().convert(depth, "m", depthUnit);
					}
					if (!tempUnit.equals("degC")) {
						temp = temputureUOM.getUom().convert(temp, "degC", tempUnit);
					}
					// Points go in as (x = converted row value, y = converted yValues entry), so
					// the row value is on the horizontal axis.
					trendDataSeries.add(temp, depth);
				}
			} else {
				System.out.println("TrendAnalysisPlotManager:Can't Create DataSeries ");

			}
		}
		return trendDataSeries;
	}

	/**
	 * Same steps as the DataSeries overload, but the target is named with setName instead of
	 * setKey.
	 */
	public PB_XYDataSeriesInstance getPB_XYDataSeries(final PB_XYDataSeriesInstance trendDataSeries, int index) {
		trendDataSeries.setNotify(false);
		trendDataSeries.clear();
		String name = getSeriesName(index);
		trendDataSeries.setName(name);
		UnitCategory depthUOM = UOMRegistry.getUnitCategoryForName("Measured Depth");
		UnitCategory temputureUOM = UOMRegistry.getUnitCategoryForName("temperature");
		String depthUnit = depthUOM.getUnitString();
		String tempUnit = temputureUOM.getUnitString();
		if (xDoubleMatrics != null) {
			if (xDoubleMatrics[index].length == yValues.length) {
				for (int i = 0; i < yValues.length; i++) {
					double depth = yValues[i];
					double temp = xDoubleMatrics[index][i];
					if (!depthUnit.equals("m")) {
						depth = depthUOM.getUom().convert(depth, "m", depthUnit);
					}
					if (!tempUnit.equals("degC")) {
						temp = temputureUOM.getUom().convert(temp, "degC", tempUnit);
					}
					trendDataSeries.add(temp, depth);
				}
			} else {
				System.out.println("TrendAnalysisPlotManager:Can't Create DataSeries ");

			}
		}
		return trendDataSeries;
	}

	/**
	 * Builds a new series from raw stored values with no unit conversion, unlike the overload that
	 * takes a series.
	 */
	public DataSeries getDataSeries(int index) {
		String name = getSeriesName(index);
		DataSeries trendDataSeries = new DataSeries(name, false, true);
		if (xDoubleMatrics != null) {
			if (xDoubleMatrics[index].length == yValues.length) {
				for (int i = 0; i < yValues.length; i++) {
					trendDataSeries.add(xDoubleMatrics[index][i], yValues[i]);
				}
			} else {
				System.out.println("TrendAnalysisPlotManager:Can't Create DataSeries ");

			}
		}
		return trendDataSeries;
	}

	/**
	 * Neither clears nor renames away old points, so calling twice on the same target adds every
	 * point twice.
	 */
	public void getPB_XYDataSeries(int index, PB_XYDataSeriesInstance pbSeries) {
		String name = getSeriesName(index);
		pbSeries.setName(name);
		if (xDoubleMatrics != null) {
			if (xDoubleMatrics[index].length == yValues.length) {
				for (int i = 0; i < yValues.length; i++) {
					pbSeries.add(xDoubleMatrics[index][i], yValues[i]);
				}
			} else {
				System.out.println("TrendAnalysisPlotManager:Can't Create DataSeries ");

			}
		}
	}

	/**
	 * Cluster numbers are 1-based: seriesArray[j - 1] receives the points whose cluster is j, so
	 * the array needs at least getCurrentClusterCount entries. Targets are not cleared. With
	 * clusters {1, 2, 1}, the first series gets points 0 and 2 and the second gets point 1.
	 */
	public void getClusterdPB_XYDataSeries(int index, PB_XYDataSeriesInstance[] seriesArray) {
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		if (statisticsData != null) {
			int[] clusters = statisticsData.getClusteredStaticsData().getClusters();
			for (int j = 1; j <= statisticsData.getCurrentClusterCount(); j++) {
				PB_XYDataSeriesInstance series2 = seriesArray[j - 1];
				seriesArray[j - 1].setName(name + j);
				if (xDoubleMatrics[index].length == yValues.length) {
					for (int i = 0; i < yValues.length; i++) {
						if (clusters[i] == j) {
							series2.add(xDoubleMatrics[index][i], yValues[i]);
						}
					}
				} else {
					System.out.println("TrendAnalysisPlotManager:Can't Create DataSeries ");

				}
			}
		}
	}

	/**
	 * Returns null when no statistics are stored for the name; otherwise one new series per
	 * cluster, named by appending the cluster number, e.g. unlabeled index 0 and cluster 1 give "T
	 * 01".
	 */
	public DataSeries[] getClusterdDataSeries(int index) {
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		DataSeries[] series = null;
		if (statisticsData != null) {
			int[] clusters = statisticsData.getClusteredStaticsData().getClusters();
			series = new DataSeries[statisticsData.getCurrentClusterCount()];
			for (int j = 1; j <= statisticsData.getCurrentClusterCount(); j++) {
				DataSeries trendDataSeries = new DataSeries(name + j, false, true);
				if (xDoubleMatrics[index].length == yValues.length) {
					for (int i = 0; i < yValues.length; i++) {
						if (clusters[i] == j) {
							trendDataSeries.add(xDoubleMatrics[index][i], yValues[i]);
						}
					}
				} else {
					System.out.println("TrendAnalysisPlotManager:Can't Create DataSeries ");

				}
				series[j - 1] = trendDataSeries;
			}
		}
		return series;
	}

	/**
	 * For each cluster i, samples the cubic x = a·y³ + b·y² + c·y + d at 11 evenly spaced y values
	 * from yValues[startY[i]] to yValues[endY[i] - 1], so endY is an exclusive index. With y1 =
	 * 100 and y2 = 200 the step is 10 and the samples are 100, 110, …, 200. Every cluster goes
	 * into one series, so consecutive cluster segments are joined end to start.
	 */
	public DataSeries getClusteredCurveFit(final DataSeries series, int index) {
		series.setNotify(false);
		series.clear();
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		UnitCategory depthUOM = UOMRegistry.getUnitCategoryForName("Measured Depth");
		UnitCategory temputureUOM = UOMRegistry.getUnitCategoryForName("temperature");
		String depthUnit = depthUOM.getUnitString();
		String tempUnit = temputureUOM.getUnitString();
		// Overwritten on every sample before use; the NaN start is never added.
		double depth = Double.NaN;
		double temp = Double.NaN;
		if (statisticsData != null) {
			double[] aArray = statisticsData.getClusteredStaticsData().getaArray();
			double[] bArray = statisticsData.getClusteredStaticsData().getbArray();
			double[] cArray = statisticsData.getClusteredStaticsData().getcArray();
			double[] dArray = statisticsData.getClusteredStaticsData().getdArray();
			int[] startY = statisticsData.getClusteredStaticsData().getStartY();
			int[] endY = statisticsData.getClusteredStaticsData().getEndY();

			for (int i = 0; i < statisticsData.getCurrentClusterCount(); i++) {
				double y1 = yValues[startY[i]];
				double y2 = yValues[endY[i] - 1];
				double yInc = (y2 - y1) / 10;
				double currentY = y1;
				// Eleven samples give ten equal intervals; the repeated addition of yInc can end
				// slightly off y2 through floating-point error.
				for (int j = 0; j < 11; j++) {
					// The cubic is evaluated on stored values before conversion, so the
					// coefficients must be in metres and degC.
					double currentX = aArray[i] * currentY * currentY * currentY + bArray[i] * currentY * currentY + cArray[i] * currentY + dArray[i];
					temp = currentX;
					depth = currentY;

					if (!depthUnit.equals("m")) {
						depth = depthUOM.getUom().convert(currentY, "m", depthUnit);
					}
					if (!tempUnit.equals("degC")) {
						temp = temputureUOM.getUom().convert(currentX, "degC", tempUnit);
					}

					series.add(temp, depth);
					currentY += yInc;
				}
			}

		}
		return series;
	}

	/**
	 * Same sampling and conversion as the DataSeries variant above, written into the caller's
	 * cleared series.
	 */
	public void getClusteredCurveFitAsPB_XYDataSeries(PB_XYDataSeriesInstance series, int index) {
		series.setNotify(false);
		series.clear();
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		UnitCategory depthUOM = UOMRegistry.getUnitCategoryForName("Measured Depth");
		UnitCategory temputureUOM = UOMRegistry.getUnitCategoryForName("temperature");
		String depthUnit = depthUOM.getUnitString();
		String tempUnit = temputureUOM.getUnitString();
		double depth = Double.NaN;
		double temp = Double.NaN;
		if (statisticsData != null) {
			double[] aArray = statisticsData.getClusteredStaticsData().getaArray();
			double[] bArray = statisticsData.getClusteredStaticsData().getbArray();
			double[] cArray = statisticsData.getClusteredStaticsData().getcArray();
			double[] dArray = statisticsData.getClusteredStaticsData().getdArray();

			int[] startY = statisticsData.getClusteredStaticsData().getStartY();
			int[] endY = statisticsData.getClusteredStaticsData().getEndY();

			for (int i = 0; i < statisticsData.getCurrentClusterCount(); i++) {
				double y1 = yValues[startY[i]];
				double y2 = yValues[endY[i] - 1];
				double yInc = (y2 - y1) / 10;
				double currentY = y1;
				for (int j = 0; j < 11; j++) {
					double currentX = aArray[i] * currentY * currentY * currentY + bArray[i] * currentY * currentY + cArray[i] * currentY + dArray[i];
					temp = currentX;
					depth = currentY;

					if (!depthUnit.equals("m")) {
						depth = depthUOM.getUom().convert(currentY, "m", depthUnit);
					}
					if (!tempUnit.equals("degC")) {
						temp = temputureUOM.getUom().convert(currentX, "degC", tempUnit);
					}

					series.add(temp, depth);
					currentY += yInc;
				}
			}
		}
	}

	/**
	 * Same sampling as the converting variant, but returns a new series of raw stored values.
	 */
	public DataSeries getClusteredCurveFit(int index) {
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		DataSeries series = new DataSeries(name, false, true);
		if (statisticsData != null) {
			double[] aArray = statisticsData.getClusteredStaticsData().getaArray();
			double[] bArray = statisticsData.getClusteredStaticsData().getbArray();
			double[] cArray = statisticsData.getClusteredStaticsData().getcArray();
			double[] dArray = statisticsData.getClusteredStaticsData().getdArray();
			int[] startY = statisticsData.getClusteredStaticsData().getStartY();
			int[] endY = statisticsData.getClusteredStaticsData().getEndY();

			for (int i = 0; i < statisticsData.getCurrentClusterCount(); i++) {
				double y1 = yValues[startY[i]];
				double y2 = yValues[endY[i] - 1];
				double yInc = (y2 - y1) / 10;
				double currentY = y1;
				for (int j = 0; j < 11; j++) {
					double currentX = aArray[i] * currentY * currentY * currentY + bArray[i] * currentY * currentY + cArray[i] * currentY + dArray[i];
					series.add(currentX, currentY);
					currentY += yInc;
				}
			}

		}
		return series;
	}

	/**
	 * Raw values are appended to the caller's series without clearing it first.
	 */
	public void getClusteredCurveFitAsPB_XYDataSeries(int index, PB_XYDataSeriesInstance series) {
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		series.setName(name);
		if (statisticsData != null) {
			double[] aArray = statisticsData.getClusteredStaticsData().getaArray();
			double[] bArray = statisticsData.getClusteredStaticsData().getbArray();
			double[] cArray = statisticsData.getClusteredStaticsData().getcArray();
			double[] dArray = statisticsData.getClusteredStaticsData().getdArray();
			int[] startY = statisticsData.getClusteredStaticsData().getStartY();
			int[] endY = statisticsData.getClusteredStaticsData().getEndY();

			for (int i = 0; i < statisticsData.getCurrentClusterCount(); i++) {
				double y1 = yValues[startY[i]];
				double y2 = yValues[endY[i] - 1];
				double yInc = (y2 - y1) / 10;
				double currentY = y1;
				for (int j = 0; j < 11; j++) {
					double currentX = aArray[i] * currentY * currentY * currentY + bArray[i] * currentY * currentY + cArray[i] * currentY + dArray[i];
					series.add(currentX, currentY);
					currentY += yInc;
				}
			}

		}
	}

	/**
	 * Adds two end points per cluster, at the first and last y of its range, with x computed as
	 * slope times y minus intercept: slope 0.03, intercept 5 and y1 = 100 give x1 = -2.
	 */
	public DataSeries getClusteredLineFit(int index) {
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		double[] interceptArray = statisticsData.getClusteredStaticsData().getInterceptArray();
		double[] slopeArray = statisticsData.getClusteredStaticsData().getSlopeArray();
		int[] startY = statisticsData.getClusteredStaticsData().getStartY();
		int[] endY = statisticsData.getClusteredStaticsData().getEndY();
		DataSeries series = new DataSeries(name, false, true);
		for (int i = 0; i < statisticsData.getCurrentClusterCount(); i++) {
			double y1 = yValues[startY[i]];
			double y2 = yValues[endY[i] - 1];
			double x1 = slopeArray[i] * y1 - interceptArray[i];
			double x2 = slopeArray[i] * y2 - interceptArray[i];
			series.add(x1, y1);
			series.add(x2, y2);
		}
		return series;
	}

	/**
	 * Same two-point fit per cluster, appended to the caller's series without clearing it first.
	 */
	public void getClusteredLineFitAsPB_XYDataSeries(int index, PB_XYDataSeriesInstance series) {
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		double[] interceptArray = statisticsData.getClusteredStaticsData().getInterceptArray();
		double[] slopeArray = statisticsData.getClusteredStaticsData().getSlopeArray();
		int[] startY = statisticsData.getClusteredStaticsData().getStartY();
		int[] endY = statisticsData.getClusteredStaticsData().getEndY();
		series.setName(name);
		for (int i = 0; i < statisticsData.getCurrentClusterCount(); i++) {
			double y1 = yValues[startY[i]];
			double y2 = yValues[endY[i] - 1];
			double x1 = slopeArray[i] * y1 - interceptArray[i];
			double x2 = slopeArray[i] * y2 - interceptArray[i];
			series.add(x1, y1);
			series.add(x2, y2);
		}
	}

	/**
	 * Splits points into runs of consecutive equal cluster values rather than by cluster number:
	 * one cursor i walks the points once, and series j takes the j-th run. With clusters {1, 1, 2,
	 * 2, 1} and a count of 2, series 1 gets points 0–1, series 2 gets points 2–3, and point 4 is
	 * left out. Names use j, not the cluster value.
	 */
	public DataSeries[] getClusterdDataSeriesNew(int index) {
		String name = getSeriesName(index);
		StatisticsData statisticsData = statisticsMap.get(name);
		int[] clusters = statisticsData.getClusteredStaticsData().getClusters();
		DataSeries[] series = new DataSeries[statisticsData.getCurrentClusterCount()];
		int currentCluster = clusters[0];
		int i = 0;
		for (int j = 1; j <= statisticsData.getCurrentClusterCount(); j++) {
			DataSeries trendDataSeries = new DataSeries(name + j, false, true);
			if (xDoubleMatrics[index].length == yValues.length) {
				// consume consecutive points of the same cluster; stop at the next cluster's first point
				while (i < yValues.length) {
					if (clusters[i] == currentCluster) {
						trendDataSeries.add(xDoubleMatrics[index][i], yValues[i]);
					} else {
						// The cursor is not advanced on a break, so the point that starts the next
						// run goes to the next series.
						currentCluster = clusters[i];
						break;
					}
					i++;
				}

			} else {
				System.out.println("TrendAnalysisPlotManager:Can't Create DataSeries ");

			}
			series[j - 1] = trendDataSeries;
			System.out.println("NO of Item in Series" + trendDataSeries.getItemCount());
		}
		return series;
	}

	/**
	 * Uses the label when the index is inside labels, otherwise "T " plus the index: with two
	 * labels, index 3 gives "T 3".
	 */
	public String getSeriesName(int index) {
		String name = "T " + index;
		if (labels != null) {
			if (index < labels.length) {
				name = labels[index];
			}
		}
		return name;
	}

	/**
	 * The key must equal getSeriesName for the intended index for the builders to find it; an
	 * existing key is replaced.
	 */
	public void addStatisticsData(String key, StatisticsData data) {
		statisticsMap.put(key, data);
	}

	public StatisticsData getStatisticsData(String key) {
		return statisticsMap.get(key);
	}

	public void clearStatisticsData() {
		statisticsMap.clear();
	}

	public int getNegativeStart() {
		return negativeStart;
	}

	public void setNegativeStart(int negativeStart) {
		this.negativeStart = negativeStart;
	}

	/**
	 * Falls back to 15 when no statistics are stored under the series name.
	 */
	public int getNoOfClusters(int index) {
		StatisticsData statisticsData = getStatisticsData(getSeriesName(index));
		if (statisticsData != null) {
			return statisticsData.getCurrentClusterCount();
		}
		return 15;
	}

	/**
	 * Returns the clustered array stored in the statistics when its row count equals noOfClusters;
	 * otherwise it rebuilds the array from row index and the cluster assignments and stores it.
	 * The check looks at row count only, so new assignments with the same count return the stored
	 * array.
	 */
	public double[][] getClusterdArray(int index, int noOfClusters) {
		StatisticsData statisticsData = getStatisticsData(getSeriesName(index));
		if (statisticsData.getClusteredStaticsData().getClusteredArray() != null
				&& statisticsData.getClusteredStaticsData().getClusteredArray().length == noOfClusters) {
			return statisticsData.getClusteredStaticsData().getClusteredArray();
		}

		double[] xValues = getxDoubleMatrics()[index];
		int[] clusters = statisticsData.getClusteredStaticsData().getClusters();

		double[][] clusterdArrays = getClusteredArray(noOfClusters, xValues, clusters);
		statisticsData.getClusteredStaticsData().setClusteredArray(clusterdArrays);
		return clusterdArrays;
	}

	/**
	 * Groups values by 1-based cluster number into noOfClusters arrays, keeping input order; a
	 * cluster with no points gets an empty array. Values {5, 6, 7}, clusters {2, 1, 2} and a count
	 * of 2 give {{6}, {5, 7}}.
	 */
	public static double[][] getClusteredArray(int noOfClusters, double[] values, int[] clusters) {
		double[][] clusterdArrays = new double[noOfClusters][];
		// Java cannot create an array of a generic type, so a raw ArrayList array is created and
		// filled below.
		List<Double> clusterData[] = new ArrayList[noOfClusters];
		for (int i = 0; i < noOfClusters; i++) {
			clusterData[i] = new ArrayList<Double>();
		}

		for (int i = 0; i < values.length; i++) {
			// Values past the end of clusters have no assignment and are skipped.
			if (i < clusters.length) {
				clusterData[clusters[i] - 1].add(values[i]);
			}
		}
		for (int i = 0; i < noOfClusters; i++) {
			List<Double> list = clusterData[i];
			double[] array = new double[list.size()];
			for (int j = 0; j < list.size(); j++) {
				array[j] = list.get(j);
			}
			clusterdArrays[i] = array;
		}
		return clusterdArrays;
	}

	public String getWellID() {
		return _wellID;
	}

	public void setWellID(String wellID) {
		this._wellID = wellID;
	}

	public String getWellboreID() {
		return _wellboreID;
	}

	public void setWellboreID(String wellboreID) {
		this._wellboreID = wellboreID;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

}
