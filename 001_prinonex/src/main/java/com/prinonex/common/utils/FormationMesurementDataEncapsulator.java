/*
 * Wraps a list of FormationMeasurementDataPoint objects as a JAXB root element and converts the
 * whole wrapper to and from XML text. getXmlText marshals into an indented string.
 * getObjectFromXmal unmarshals from a StAX reader. Each call builds its own JAXBContext, and JAXB
 * failures are printed through the NetBeans Exceptions helper rather than thrown.
 */
package com.prinonex.common.utils;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.openide.util.Exceptions;

@XmlRootElement
public class FormationMesurementDataEncapsulator {
	
    /**
     * JAXB reaches this list through the public dataPoints accessors, one element per point.
     * getDataPoints returns the live list, and setDataPoints swaps the reference rather than
     * copying.
     */
    List<FormationMeasurementDataPoint> dataPoints = new ArrayList<FormationMeasurementDataPoint>();

    /**
     * Static constants are not bound by JAXB, so they never appear in the XML.
     */
    public static final String LOT = "lot";
    public static final String LOST_CIRCLE = "lostcircle";
    public static final String RFT = "rft";
    public static final String SHMAX = "shmax";
    public static final String UCS = "ucs";
    public static final String FRICTION_ANGLE = "angle";
    public static final String YOUNGS_MODULUS = "youngsmodulus";
    public static final String TENSILE_STRENGTH = "tensilestrength";


    public void addFormationMeasurementDataPoint(FormationMeasurementDataPoint dataPoint){
        dataPoints.add(dataPoint);
    }

    public List<FormationMeasurementDataPoint> getDataPoints() {
        return dataPoints;
    }

    public void setDataPoints(List<FormationMeasurementDataPoint> dataPoints){
        this.dataPoints = dataPoints;
    }
	
	public static String getXmlText(FormationMesurementDataEncapsulator dataEncapsulator) {
		JAXBContext jAXBContext;
        StringWriter writer = null;
		try {
			jAXBContext = JAXBContext.newInstance(FormationMesurementDataEncapsulator.class);
			Marshaller m = jAXBContext.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			writer = new StringWriter();
            // A null wrapper skips marshalling, so the writer stays empty and an empty string is
            // returned.
            if (dataEncapsulator != null) {
                m.marshal(dataEncapsulator, writer);
            }
            
        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
        }
		
		return writer.toString();	
	}

    public static FormationMesurementDataEncapsulator getObjectFromXmal(String xmlData) {
        // Null text returns null without building a context; XML that fails to parse is printed
        // and also yields null, so callers see the same result for both.
        if (xmlData != null){
            JAXBContext jAXBContext;

            try {
                jAXBContext = JAXBContext.newInstance(FormationMesurementDataEncapsulator.class);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(xmlData);
                // Parse without DTDs or external entities
                XMLInputFactory xif = XMLInputFactory.newFactory();
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                XMLStreamReader xsr = xif.createXMLStreamReader(reader);
                // Unmarshalling from the configured stream reader, not the raw StringReader, is
                // what puts the DTD and entity settings into effect. The cast relies on the
                // context knowing only this root class.
                return (FormationMesurementDataEncapsulator) um.unmarshal(xsr);
            } catch (JAXBException | XMLStreamException ex) {
                Exceptions.printStackTrace(ex);
                return null;
            }
        }

        return null;
    }
}
