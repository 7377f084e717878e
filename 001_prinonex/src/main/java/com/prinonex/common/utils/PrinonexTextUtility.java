/*
 * Static helpers that test whether text is a number, positive, blank, or made only of digits and
 * separators, plus one that attaches an input verifier refusing a blank text field. The regex
 * checks accept plain decimals only, while isNumber2 uses Double.parseDouble and so also accepts
 * forms such as "1e3" or "NaN".
 */
package com.prinonex.common.utils;

import java.awt.Component;
import java.awt.Toolkit;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class PrinonexTextUtility
{
    /**
     * Optional sign, then digits with an optional fraction, or a fraction starting with a dot:
     * "-3.", ".5" and "+12.75" match; "1e3", "1,000" and "" do not.
     */
    private static Pattern pattern = Pattern.compile("[-+]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)");
    /**
     * Default-locale format used by isPositiveNumber, so how ',' and '.' are read follows that
     * locale.
     */
    private static DecimalFormat dformat = (DecimalFormat)DecimalFormat.getInstance();    
    
    /**
     * Gives the same result as isNumber; a null text throws from the matcher.
     */
    public static boolean isNumeric(String text)
    {
        boolean isnumber = false;
        
        boolean isAlpha = !pattern.matcher(text).matches();
        
        isnumber = !isAlpha;
        
        return isnumber;
    }

    public static boolean isNumber(String text)
    {
        boolean isnumber = false;
        
        isnumber = pattern.matcher(text).matches();
        
        return isnumber;
    }

    /**
     * Filters characters first, then parses: "0" parses to 0 and fails, and "," passes the filter
     * but parse throws, so false is returned. Null or empty text is rejected by the filter.
     */
    public static boolean isPositiveNumber(String text)
    {
        boolean isPositive = false;
        
        try
        {
            boolean isvalidNumber = containsOnlyNumbers(text);
            
            if (isvalidNumber)
            {
                double parsed = dformat.parse(text).doubleValue();
            
                if (parsed > 0)
                                isPositive = true;
            }
        } catch (ParseException e)
        {
        }

        return isPositive;
    }
    
    /**
     * Commas and dots may appear anywhere and any number of times, so "1,,2.." passes;
     * Character.isDigit also accepts non-ASCII Unicode digits.
     */
    public static boolean containsOnlyNumbers(String text)
    {
        if (text == null || text.length() == 0)
        {
            return false;
        }
        
        for (int i = 0; i < text.length(); ++i)
        {
            char c = text.charAt(i);
            
            if (c == ',' || c == '.')
            {
                continue;
            }

            if (!Character.isDigit(text.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }
    
    
    /**
     * text must not be null; whitespace-only text counts as blank.
     */
    public static boolean isNull(String text)
    {
        boolean isBlank = false;
        
        isBlank = (text.trim().length() == 0)?true:false;
        
        return isBlank;
    }
    
    public static boolean isNumber2(String s)
    {
        try
        {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * The field reference is read once here; the verifier keeps cref and fieldName. Returning
     * false keeps focus in the field, after a beep and a warning naming fieldName; a cleared cref
     * gives the dialog a null parent.
     */
    public static void textNullCorrection(WeakReference<Component> cref, WeakReference<JTextField> tfRef, final String fieldName)
    {
        tfRef.get().setInputVerifier(new InputVerifier()
        {
            @Override
            public boolean verify(JComponent comp)
            {
                JTextField textField = (JTextField) comp;
                String text = textField.getText();
                
                boolean isBlank = isNull(text);
                
                if (isBlank)
                {
                    Toolkit.getDefaultToolkit().beep();

                    javax.swing.JOptionPane.showMessageDialog(cref.get(),
                                                              fieldName +" cannot be empty !",
                                                              "Data Entry Error",
                                                              javax.swing.JOptionPane.WARNING_MESSAGE);
                    return false;
                }

                return true;
            }
        });
    }
    
    private static final Logger LOG = Logger.getLogger(PrinonexTextUtility.class.getName());
    
    private static final Logger LOGGER = Logger.getLogger(PrinonexTextUtility.class.getName());
    
}
