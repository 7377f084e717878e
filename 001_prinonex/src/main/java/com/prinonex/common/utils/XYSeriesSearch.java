package com.prinonex.common.utils;

import java.util.logging.Logger;

import org.jfree.data.xy.XYSeries;

public class XYSeriesSearch {
    /**
     * Returns the first index whose Y is at least depth, or -1 if the series is
     * empty or no item qualifies.
     */
    public static int getIndexForDepth(double depth, XYSeries series) {
        int index = -1;
        int size = series.getItemCount();
        if(size == 0) {
            return index;
        }
        for (int i = 0; i < series.getItemCount(); i++) {
            double d = series.getY(i).doubleValue();
            if(d < depth) {
                continue;
            }else {
                if((d>=depth) && (i<size)) {
                    index=i;
                    break;
                }
            }
        }
        return index;        
    }
    
    private static final Logger LOGGER = Logger.getLogger(XYSeriesSearch.class.getName());
    private static final Logger LOG = Logger.getLogger(XYSeriesSearch.class.getName());
}
