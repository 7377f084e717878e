package com.prinonex.xkria.trendanalysis.dataorg;

/**
 * Statistics of one trend series: its cluster and fit results and the number of clusters in use.
 */
public class StatisticsData {

    private final ClusteredStaticsData clusteredStaticsData;
    private final int currentClusterCount;

    public StatisticsData(ClusteredStaticsData clusteredStaticsData, int currentClusterCount) {
        this.clusteredStaticsData = clusteredStaticsData;
        this.currentClusterCount = currentClusterCount;
    }

    public ClusteredStaticsData getClusteredStaticsData() {
        return clusteredStaticsData;
    }

    public int getCurrentClusterCount() {
        return currentClusterCount;
    }
}
