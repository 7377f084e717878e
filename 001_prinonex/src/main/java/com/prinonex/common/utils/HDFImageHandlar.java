/*
 * Moves images between files and Base64 text with the JDK-internal Xerces Base64 class.
 * convertImageToString reads a file with ImageIO, re-encodes it in the requested format and
 * Base64-encodes the bytes. getImageFromString decodes such text back to an image and writes it to
 * a file, replacing any file already there.
 */
package com.prinonex.common.utils;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;

public class HDFImageHandlar {


    public static String convertImageToString(File image, String imageType){
		// A single space comes back for a null or absent file, a file ImageIO cannot read, or an
		// IOException, because strImg is only replaced after encoding succeeds.
		String strImg = " ";
		if(image == null || !image.exists()){
			return strImg;
		}
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
        BufferedImage img;
            try {
            	img = ImageIO.read(image);
                if (img == null) {
                    return strImg;
                }
                ImageIO.write(img, imageType, baos);
                baos.flush();
                strImg = Base64.encode(baos.toByteArray());
                baos.close();
               
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        return strImg;
    }

    public static File getImageFromString(String imageString,
                                          String parentPath, String imageName, 
                                          String imageType){
        BufferedImage imag;
        File f1 = null;
        File f = null;
        try{

            // Any exception in decoding, reading or writing is printed to standard output and
            // leaves f null.
            byte[] bytearray = Base64.decode(imageString);
            imag = ImageIO.read(new ByteArrayInputStream(bytearray));
            
            // A null or blank parentPath resolves imageName against the working directory.
            if(parentPath != null && !parentPath.trim().isEmpty()) {
                f1 = new File(parentPath, imageName);               
            }
            else {
                f1 = new File(imageName); 
            }
            if(f1.exists()) {
                // forceDelete throws if the old file cannot be removed, which ends in the null
                // return.
                FileUtils.forceDelete(f1);
            }
            ImageIO.write(imag, imageType, f1);
            f = f1;
        }catch(Exception e){
            e.printStackTrace(System.out);
        }
        return f;
    }
}
