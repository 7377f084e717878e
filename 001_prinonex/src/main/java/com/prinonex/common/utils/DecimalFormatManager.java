/*
 * Converts between numeric text and double, float or int values through three shared DecimalFormat
 * fields: a default-locale five-fraction-digit pattern, the default-locale pattern, and a
 * US-locale instance. The calculation methods first screen input with isNumeric on comma-stripped
 * text, then parse, format and parse again, so the number carries only the digits the format
 * keeps. Bad input yields null, NaN or 0 depending on the method, and the US-locale methods turn
 * any exception into NaN.
 */
package com.prinonex.common.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.openide.util.Exceptions;

public class DecimalFormatManager {

    /**
     * Groups every three digits and keeps at most five fraction digits, using default-locale
     * symbols.
     */
    private static DecimalFormat _fiveDecimalFormat = new DecimalFormat("#,###.#####");
    private static DecimalFormat _decimalFormat = new DecimalFormat();
    /**
     * Its maximum fraction digits are set by each getDoubleValueInEnUSLocale call and stay at that
     * value for the next call.
     */
    private static DecimalFormat _fiveDecimalEnUSFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);


    private DecimalFormatManager() {
    }
    
    /**
     * Parses with the given format and formats the result back, so the output follows its pattern:
     * with "#,###.#####" in a US locale, "1234.567891" becomes "1,234.56789". Blank or non-numeric
     * text and a ParseException give null; str must not be null.
     */
    public static String getFormattedValue(Object str, DecimalFormat dformat) {
        if (str.toString().trim() == null || str.toString().trim().isEmpty()
                || !isNumeric(removeComma(str.toString().trim())) ) {
            return null;
        }
        try {
            double val = dformat.parse(str.toString().trim()).doubleValue();
            return dformat.format(val);
        }
        catch(ParseException ex) {
            return null;
        }
        
    }
    /**
     * A leading plus is accepted: the check strips it, then each '+' becomes a space that trim
     * removes, so "+12.5" gives "12.5". Unlike the two-argument form, a ParseException is thrown.
     */
    public static String getFormattedValue(Object str) throws ParseException {
        if (str.toString().trim() == null || str.toString().trim().isEmpty()
                || !isNumeric(removeComma(str.toString().trim()).replaceFirst("^\\+", "")) ) {            
            return null;
        }
        if(str.toString().trim().charAt(0) == '+'){
            str = str.toString().trim().replace('+', ' ');
        }
        double val = _fiveDecimalFormat.parse(str.toString().trim()).doubleValue();
        return _fiveDecimalFormat.format(val);
        
    }
    
    /**
     * Double.parseDouble accepts "1e3" and "NaN" but rejects grouped text such as "1,000" and
     * null.
     */
    public static boolean isDoubleValue(String value) {			
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception ex) {
            return false; 
        }
    }
    
    /**
     * A failed parse returns NaN, the same value the input "NaN" produces.
     */
    public static double getDoubleValueFromString(String value) {
        
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return Double.NaN;
        }
       
    }
    
    /**
     * Rounds by a format-then-parse round trip: in a US locale the Double 2.1234567 becomes
     * "2.12346" and then 2.12346. Null, blank or non-numeric strings give NaN.
     */
    public static double getDoubleValueForCalculation(Object strInCurrentLocale) throws ParseException {
        if (strInCurrentLocale instanceof Double) {
            double d = (Double) strInCurrentLocale;
            String val1 = _fiveDecimalFormat.format(d);
            return _fiveDecimalFormat.parse(val1).doubleValue();
        }
        if (strInCurrentLocale == null || strInCurrentLocale.toString().trim() == null 
                || strInCurrentLocale.toString().trim().isEmpty() || !isNumeric(removeComma(strInCurrentLocale.toString().trim())) ) {
            return Double.NaN;
        }
        String val = _fiveDecimalFormat.format(_fiveDecimalFormat.parse(strInCurrentLocale.toString().trim()));
        return _fiveDecimalFormat.parse(val).doubleValue();
    }
    
    public static double getDoubleValueInEnUSLocale(Object strInEnUSLocale) {
        try {
            _fiveDecimalEnUSFormat.setMaximumFractionDigits(5);
            if (strInEnUSLocale instanceof Double) {
                double d = (Double) strInEnUSLocale;
                String val1 = _fiveDecimalEnUSFormat.format(d);
                return _fiveDecimalEnUSFormat.parse(val1).doubleValue();            
            }
            if (strInEnUSLocale == null || strInEnUSLocale.toString().trim() == null 
                    || strInEnUSLocale.toString().trim().isEmpty() || !isNumeric(removeComma(strInEnUSLocale.toString().trim())) ) {
                return Double.NaN;
            }
            String val = _fiveDecimalEnUSFormat.format(_fiveDecimalEnUSFormat.parse(strInEnUSLocale.toString().trim()));
            return _fiveDecimalEnUSFormat.parse(val).doubleValue(); 
        } catch (Exception e) {
            return Double.NaN;
        }
        
    }
    
    /**
     * maxFractionDigits replaces the shared limit, so with 2 the Double 3.14159 becomes 3.14.
     */
    public static double getDoubleValueInEnUSLocale(Object strInEnUSLocale, int maxFractionDigits) {
        try {
            _fiveDecimalEnUSFormat.setMaximumFractionDigits(maxFractionDigits);
            if (strInEnUSLocale instanceof Double) {
                double d = (Double) strInEnUSLocale;
                String val1 = _fiveDecimalEnUSFormat.format(d);
                return _fiveDecimalEnUSFormat.parse(val1).doubleValue();
            }
            if (strInEnUSLocale == null || strInEnUSLocale.toString().trim() == null
                    || strInEnUSLocale.toString().trim().isEmpty()
                    || !isNumeric(removeComma(strInEnUSLocale.toString().trim()))) {
                return Double.NaN;
            }
            String val = _fiveDecimalEnUSFormat.format(_fiveDecimalEnUSFormat.parse(strInEnUSLocale.toString().trim()));
            return _fiveDecimalEnUSFormat.parse(val).doubleValue();
        } catch (Exception e) {
            return Double.NaN;
        }

    }
    
    /**
     * String.valueOf writes a '.' point with no grouping, so "1,234.5" in a US locale becomes
     * "1234.5". NaN gives an empty string, and a ParseException is printed, not thrown.
     */
    public static String getConvertedString(String strInCurrentLocale) {
        double doubleValue = Double.NaN;
        try {
            doubleValue = getDoubleValueForCalculation(strInCurrentLocale);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        if(!Double.isNaN(doubleValue)){
            return String.valueOf(doubleValue);
        }
       return "";
    }
    
    public static double getDoubleValueForCalculation(Object str, DecimalFormat dformat) throws ParseException {
        if (str instanceof Double) {
            double d = (Double) str;
            String val1 = dformat.format(d);
            return dformat.parse(val1).doubleValue();
        }
        if (str == null || str.toString().trim() == null || str.toString().trim().isEmpty()
                || !isNumeric(removeComma(str.toString().trim()))) {
            return Double.NaN;
        }
        String val = dformat.format(dformat.parse(str.toString().trim()));
        return dformat.parse(val).doubleValue();
    }
    
     public static float getFloatValueForCalculation(Object str) throws ParseException {
        if (str.toString().trim() == null || str.toString().trim().isEmpty()
                || !isNumeric(removeComma(str.toString().trim())) ) {
            return Float.NaN;
        }
        String val = _decimalFormat.format(_decimalFormat.parse(str.toString().trim()));
        return _decimalFormat.parse(val).floatValue();
    }
     
    /**
     * intValue truncates, so "7.9" yields 7; blank or non-numeric text also yields 0.
     */
    public static int getIntValueForCalculation(String str) throws ParseException {
        if (str.toString().trim() == null || str.toString().trim().isEmpty()
                || !isNumeric(removeComma(str.trim())) ) {
            return 0;
        }
        String val = _decimalFormat.format(_decimalFormat.parse(str.trim()));
        return _decimalFormat.parse(val).intValue();
    }
    
    /**
     * Uses the default-locale format, and parse needs only a numeric prefix, so "12abc" passes.
     */
    public static boolean isNumeric(String str) {
        try {
            DecimalFormat.getInstance().parse(str).doubleValue();
             
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }
    
    /**
     * Each '.' becomes the locale's decimal separator, so 3.5 shows as "3,5" where that separator
     * is a comma. Other objects use toString, and null gives an empty string.
     */
    public static String getValueForDisplayInCurrentLocale(Object val) {
        if (val instanceof Double) {
            String str = String.valueOf(val);
            char c = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            str = str.replace('.', c);
            return str;
        }
        if (val instanceof String) {
            String str = String.valueOf(val);
            char c = DecimalFormatSymbols.getInstance().getDecimalSeparator();
            str = str.replace('.', c);
            return str;
        }
        if (val != null) {
            return val.toString();
        }
        return "";
    }
    
    /**
     * In this class its result feeds only the isNumeric checks; the parse that follows still sees
     * the original text.
     */
    public static String removeComma(String str) {
        return str.replace(",", "");
    }

    public boolean containsComma(String str) {
        return false;
    }
}
