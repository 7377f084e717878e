/*
 * Converts a chart annotation encapsulator to formatted XML and back with JAXB, building a new
 * context from the encapsulator and descriptor classes on each call. Saving returns the XML text,
 * keeps it in the public static objectInfo field and writes it to annotation.XML in the working
 * directory. Loading parses a string through a StAX reader and unmarshals from that reader.
 */
package com.prinonex.common.ui.components;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;

public class ChartPanelAnnotation_XML_IO
{
  /**
   * Shared by all callers. If marshalling fails, it is set to null and the method returns null.
   */
  public static String objectInfo = null;

    /* returns the annotations as an XML string and also writes it to annotation.XML in the working directory */
    public static String getAnnotationStructueInfoAsString(ChartPanelAnnotationEncapsulator annEncapsulator)
    {
        try {
        FileWriter fstream = null;
          StringWriter sw = new StringWriter();
          // Both classes are registered so the context can bind the descriptor elements held in
          // the encapsulator's list.
          JAXBContext jaxbContext = JAXBContext.newInstance(ChartPanelAnnotationEncapsulator.class, ChartPanelAnnotationDescriptor.class);

          Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

          jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
          jaxbMarshaller.marshal(annEncapsulator, sw);
          // Stored before any file work, so an IOException while writing still leaves this text to
          // be returned.
          objectInfo=sw.toString();

          File xmlFile = new File(System.getProperty("user.dir"), "annotation.XML");
          // Deleting and recreating the file means the append-mode writer below starts from an
          // empty file, so the file holds only this call's XML.
          if(xmlFile.exists())
          {
             FileUtils.forceDelete(xmlFile);
          }
          xmlFile.createNewFile();
          fstream = new FileWriter(xmlFile, true);
          //Close the output stream
          try (BufferedWriter out = new BufferedWriter(fstream)) {
            out.write(objectInfo);
          }
        } catch (JAXBException e) {
          objectInfo = null;
          e.printStackTrace();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return objectInfo;
    }
   /**
    * Returns null for null input or for any parse or binding error; otherwise it returns the
    * unmarshalled root object untyped, so callers cast it.
    */
   public static Object getAnnotationStructureEncapsulator(String xmlString)
    {
        if(xmlString != null)
        {
            try
            {
                JAXBContext jAXBContext =JAXBContext.newInstance(ChartPanelAnnotationEncapsulator.class, ChartPanelAnnotationDescriptor.class);
                Unmarshaller um = jAXBContext.createUnmarshaller();
                StringReader reader = new StringReader(xmlString);
                // parse without DTDs or external entities
                XMLInputFactory xif = XMLInputFactory.newFactory();
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                XMLStreamReader xmlReader = xif.createXMLStreamReader(reader);
                return um.unmarshal(xmlReader);
            }
            catch (JAXBException ex)
            {
                ex.printStackTrace();
                return null;
            }
            catch (XMLStreamException ex)
            {
                ex.printStackTrace();
                return null;
            }
        }
    return null;
    }
}
