package com.prinonex.dataorg;

import java.util.ArrayList;
import java.util.List;

/**
 * A well with its layers, tubulars and perforations. The lists are the well's own and may be
 * changed in place.
 */
public class Well {

    private final List<Layer> layerList = new ArrayList<Layer>();
    private final List<Tubular> tubularList = new ArrayList<Tubular>();
    private final List<Perforation> perforationList = new ArrayList<Perforation>();

    public List<Layer> getLayerList() {
        return layerList;
    }

    public List<Tubular> getTubularList() {
        return tubularList;
    }

    public List<Perforation> getPerforationList() {
        return perforationList;
    }
}
