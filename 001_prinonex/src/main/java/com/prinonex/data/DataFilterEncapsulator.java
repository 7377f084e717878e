package com.prinonex.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The data filters of one log display.
 */
public class DataFilterEncapsulator {

    private final List<DataFilterDescriptor> descriptorList = new ArrayList<DataFilterDescriptor>();

    public List getDescriptorList() {
        return descriptorList;
    }
}
