/*
 * Converts between XML strings and JAXB objects. getObjectFromXml reads documents bound to
 * YIntervalEncapsulator through a StAX reader. getObjectInfoAsString writes any JAXB-bound object
 * as indented XML. On a JAXB or stream error, each method prints the stack trace and returns null.
 */
package com.prinonex.common.utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class YIntervalSegment_XML_IO {

    public static Object getObjectFromXml(String xmlString) {
        if (xmlString != null) {
            try {
                // A new context is built on every call; for an E root the result is a
                // YIntervalEncapsulator, returned as Object, so callers must cast.
                JAXBContext jAXBContext = JAXBContext.newInstance(YIntervalEncapsulator.class);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(xmlString);
                // DTDs and external entities are disabled to block XXE.
                XMLInputFactory xif = XMLInputFactory.newInstance();
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                XMLStreamReader xsr = xif.createXMLStreamReader(reader);
                return um.unmarshal(xsr);
            } catch (JAXBException ex) {
                ex.printStackTrace();
            } catch (XMLStreamException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static String getObjectInfoAsString(Object obj) {
        try {
            StringWriter stringWriter = new StringWriter();
            // The context comes from the runtime class of obj, so obj must be non-null and of a
            // JAXB-bindable class.
            JAXBContext jaxbContext = JAXBContext.newInstance(obj.getClass());

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // Adds line breaks and indentation to the output.
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            jaxbMarshaller.marshal(obj, stringWriter);
            return stringWriter.toString();
        } catch (JAXBException e) {
            e.printStackTrace();
            return null;
        }
    }
}
