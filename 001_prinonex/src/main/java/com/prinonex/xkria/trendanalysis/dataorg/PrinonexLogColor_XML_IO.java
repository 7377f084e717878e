package com.prinonex.xkria.trendanalysis.dataorg;

import com.prinonex.common.utils.PrinonexLogColorEncapsulator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.openide.util.Exceptions;

/**
 *
 * This is PrinonexLogColor_XML_IO.java class use PrinonexLogColorEncapsulator model
 * class to represent it as java Objects when we do unmarshaling(XML-to-Object)
 * and Marshaling (Object-to-XML)
 */
public class PrinonexLogColor_XML_IO {

    /**
     * unmarshal : this method read the XML (which define Object in terms of
     * XML) to Java Object i.e PrinonexLogColorEncapsulator. Here JAXB API used
     * which internally traverse XML file and create object.
     *
     * @param file : which used for unmarshaling purpose.
     * @return : return PrinonexLogColorEncapsulator object.
     */
    public static PrinonexLogColorEncapsulator unmarshal(File file) {

        //create new instance of JAXBContext and pass PrinonexLogColorEncapsulator class
        try {
            JAXBContext jAXBContext = JAXBContext.newInstance(PrinonexLogColorEncapsulator.class);

            Unmarshaller um = jAXBContext.createUnmarshaller();

            // A root element bound to any other type throws ClassCastException, which is not
            // caught here.
            return (PrinonexLogColorEncapsulator) um.unmarshal(file);
        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
            // Read and parse failures both end here as a printed JAXBException, so callers must
            // check for null.
            return null;
        }
    }

    /**
     *
     * marshal : this method will take one PrinonexLogColorEncapsulator object as
     * parameter and saved as XML file for above provided file path.
     *
     * @param path : XMl file path whrer PrinonexLogColorEncapsulator object will
     * represented.
     * @param logColor : Source PrinonexLogColorEncapsulator which need to saved as XML
     */
    public static void marshal(String path, PrinonexLogColorEncapsulator logColor) {
        System.out.println("marshal................");

        try {
            JAXBContext jAXBContext
                    = JAXBContext.newInstance(PrinonexLogColorEncapsulator.class);
            Marshaller m = jAXBContext.createMarshaller();
            // Produces indented, line-broken XML.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            File file = new File(path);
            FileOutputStream fos = null;
            try {
                // Opening the stream creates or truncates the file before marshalling, so a
                // marshal failure can leave it empty or partly written.
                fos = new FileOutputStream(file);
                m.marshal(logColor, fos);
                System.out.println("File created   "
                        + path);

            } catch (FileNotFoundException ex) {
                // An unwritable path is printed and skipped, and the method still returns
                // normally.
                Exceptions.printStackTrace(ex);
            } finally {
                // This runs before the outer catch, so the stream is closed even when marshal
                // throws JAXBException.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }

        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * getColorFromXML : this method read the XML through String Reader which is
     * indeed Java object in XML form.
     *
     * @param logColorXML : XML String read from .xml file
     * @return : return PrinonexLogColorEncapsulator object .
     */
    public static PrinonexLogColorEncapsulator getColorFromXML(String logColorXML) {

        //create new instance of JAXBContext and pass PrinonexLogColorEncapsulator class
        if (logColorXML != null) {
            try {
                JAXBContext jAXBContext = JAXBContext.newInstance(PrinonexLogColorEncapsulator.class);

                Unmarshaller um = jAXBContext.createUnmarshaller();

                StringReader reader = new StringReader(logColorXML);
                return (PrinonexLogColorEncapsulator) um.unmarshal(reader);
            } catch (JAXBException ex) {

                Exceptions.printStackTrace(ex);
                return null;
            }
        }
        // A null string gives null without building a context.
        return null;
    }

    /**
     * getLogDataXMLFromObject : this method used to marshal the Object and
     * return XML String , it is result of marshal command. first we marshal
     * object ans retur xml string
     *
     * @param logColor : Source PrinonexLogColorEncapsulator object which you want to
     * save in XML form
     * @return : XML string as a result of marshal method.
     */
    public static String getLogDataXMLFromObject(PrinonexLogColorEncapsulator logColor) {

        StringWriter writer = null;
        try {
            JAXBContext jAXBContext = JAXBContext.newInstance(PrinonexLogColorEncapsulator.class);
            Marshaller m = jAXBContext.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            writer = new StringWriter();
            // A StringWriter holds no system resource, so it is not closed.
            m.marshal(logColor, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    /**
     * getDefaultColorXML : this method used to marshal the Object and return XML
     * String , it is result of marshal command. from file pathe we create
     * PrinonexLogColorEncapsulator object, after we marshal object ans retur xml
     * string
     */
    public static String getDefaultColorXML(String path) {

        StringWriter writer = null;
        try {
            // The result is the file parsed and marshalled again, not its raw text, so the layout
            // follows the marshaller settings rather than the file.
            JAXBContext jAXBContext = JAXBContext.newInstance(PrinonexLogColorEncapsulator.class);
            Unmarshaller um = jAXBContext.createUnmarshaller();
            File filename = new File(path);
            PrinonexLogColorEncapsulator logColor
                    = (PrinonexLogColorEncapsulator) um.unmarshal(filename);
            if (logColor != null) {
                Marshaller m = jAXBContext.createMarshaller();
                m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

                writer = new StringWriter();
                m.marshal(logColor, writer);
            }
            return writer.toString();
        } catch (JAXBException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }

    }

}
