/*
 * Round-trips one chart annotation through XML. It builds a descriptor inside an encapsulator,
 * turns it into a string, parses that string back and compares text, coordinates and colour. It
 * also checks that writing leaves annotation.XML in the working directory, which it then deletes.
 * Finally it checks that unparsable input yields null rather than an exception.
 */
package com.prinonex.common.ui.components;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

public class ChartPanelAnnotation_XML_IOTest {

    @Test
    public void annotationsGoToXmlAndBack() {
        ChartPanelAnnotationDescriptor d = new ChartPanelAnnotationDescriptor();
        d.setText("Top Sand");
        d.setX(12.5);
        d.setY(1850.25);
        d.setColorRGB(0xFF0000);
        ChartPanelAnnotationEncapsulator enc = new ChartPanelAnnotationEncapsulator();
        enc.setAnnotationList(new ArrayList<ChartPanelAnnotationDescriptor>());
        enc.getAnnotationList().add(d);

        String xml = ChartPanelAnnotation_XML_IO.getAnnotationStructueInfoAsString(enc);
        assertTrue(xml, xml.contains("Top Sand"));
        File file = new File(System.getProperty("user.dir"), "annotation.XML");
        assertTrue(file.isFile());
        file.delete();

        ChartPanelAnnotationEncapsulator back = (ChartPanelAnnotationEncapsulator) ChartPanelAnnotation_XML_IO.getAnnotationStructureEncapsulator(xml);
        ChartPanelAnnotationDescriptor r = back.getAnnotationList().get(0);
        // Exact comparisons with delta 0 hold here because 12.5 and 1850.25 have exact binary
        // forms, so a faithful text round trip gives back identical doubles.
        assertEquals("Top Sand", r.getText());
        assertEquals(1850.25, r.getY(), 0);
        assertEquals(12.5, r.getX(), 0);
        assertEquals(0xFF0000, r.getColorRGB());
        assertNull(ChartPanelAnnotation_XML_IO.getAnnotationStructureEncapsulator("<broken"));
    }
}
