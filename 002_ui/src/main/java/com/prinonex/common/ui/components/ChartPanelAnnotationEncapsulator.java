/*
 * JAXB root element wrapping the list of chart annotation descriptors; the list is bound through
 * its public getter and setter, because the field itself is package-private.
 */
package com.prinonex.common.ui.components;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ChartPanelAnnotationEncapsulator
{
   ArrayList<ChartPanelAnnotationDescriptor> annotationList;

    public ArrayList<ChartPanelAnnotationDescriptor> getAnnotationList() {
        return annotationList;
    }
    public void setAnnotationList(ArrayList<ChartPanelAnnotationDescriptor> annotationList) {
        this.annotationList = annotationList;
    }
}
