/*
 * Reads and writes the popup menu XML file with JAXB, creating a new context for
 * PrinonexPopupMenuEncapsulator on every call. The popup manager reads through unmarshal and the
 * default-file generator writes through marshal. Neither method throws: failures are reported
 * through the platform's Exceptions utility, and unmarshal then returns null.
 */
package com.prinonex.common.ui.components;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.openide.util.Exceptions;

public class PrinonexPopupMenuEncapsulator_XML_IO
{
    /**
     * Returns null both when the file does not exist and when JAXB cannot read it, so callers
     * cannot tell the two cases apart.
     */
    public static PrinonexPopupMenuEncapsulator unmarshal(String path)
    {
        try
        {
            JAXBContext jAXBContext =JAXBContext.newInstance(PrinonexPopupMenuEncapsulator.class);
            Unmarshaller um = jAXBContext.createUnmarshaller();
            File filename = new File(path);
            if(!filename.exists())
            {
                return null;
            }
            return (PrinonexPopupMenuEncapsulator)um.unmarshal(filename);
        }
        catch(JAXBException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }
    /**
     * Writes encapsulator as formatted XML to path, replacing any existing file. Errors are printed, not
     * thrown.
     */
    public static void marshal(String path, PrinonexPopupMenuEncapsulator encapsulator)
    {
         System.out.println("marshal................");
         JAXBContext jAXBContext =null;
         try
         {
             jAXBContext=JAXBContext.newInstance(PrinonexPopupMenuEncapsulator.class);
             Marshaller m = jAXBContext.createMarshaller();
             m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
             File menuFile = new File(path);
             FileOutputStream fos=null;
             try
             {
                 // Opening the stream truncates an existing file; a missing parent directory
                 // surfaces here as FileNotFoundException.
                 fos=new FileOutputStream ( menuFile );
                 m.marshal(encapsulator,fos);
                 System.out.println("File created   "+path);
             }

            catch(FileNotFoundException ex)
             {
                 Exceptions.printStackTrace(ex);
             }
              finally
            {
                // Runs in finally so the file handle is released even when marshalling throws a
                // JAXBException, which the outer handler then reports.
                try
                {
                    if (fos != null)
                    {
                        fos.close();
                    }
                }
                catch(IOException ex )
                {
                    Exceptions.printStackTrace(ex);
                }
            }

         }
         catch(JAXBException ex)
         {
             Exceptions.printStackTrace(ex);
         }
    }
}
