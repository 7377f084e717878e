/*
 * A Y range from startY to stopY, tagged with the ID of a parent log. With field access, JAXB
 * writes the three fields as child elements b, e and ID of each S entry in YIntervalEncapsulator.
 */
package com.prinonex.common.utils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class YIntervalSegment {

    @XmlElement(name = "b")
    double startY;
    @XmlElement(name = "e")
    double stopY;
    @XmlElement(name = "ID")
    String parentLogId;

    public double getStartY() {
        return startY;
    }

    public void setStartY(double startY) {
        this.startY = startY;
    }

    public double getStopY() {
        return stopY;
    }

    public void setStopY(double stopY) {
        this.stopY = stopY;
    }

    public String getParentLogId() {
        return parentLogId;
    }

    public void setParentLogId(String parentId) {
        this.parentLogId = parentId;
    }
}
