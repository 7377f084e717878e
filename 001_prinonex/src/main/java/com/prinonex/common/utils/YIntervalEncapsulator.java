/*
 * JAXB root element E holding a list of Y interval segments, each written as an S child; field
 * access binds the list field directly.
 */
package com.prinonex.common.utils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "E")
public class YIntervalEncapsulator {

    @XmlElement(name = "S")
    List<YIntervalSegment> segList = new ArrayList<>();

    public List<YIntervalSegment> getSegList() {
        return segList;
    }

    public void setSegList(List<YIntervalSegment> segList) {
        this.segList = segList;
    }
}
