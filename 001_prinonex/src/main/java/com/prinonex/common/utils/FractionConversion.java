/*
 * Turns a decimal number into a whole part plus a fraction i/j by brute-force search. The
 * fractional part is rounded through a formatter, and its text length sets a limit of 10 to the
 * power of length minus one. Every i ≤ j up to that limit is tried until (float)i/j equals the
 * rounded part, so the first match has the smallest numerator. Whole numbers return only the
 * integer, and no match returns null.
 */
package com.prinonex.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FractionConversion {
    
     private static DecimalFormat _enUSFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
    
    /**
     * 2.5f gives fraction 0.5; "0.5" has 2 characters after the first, so limit is 100, and 1/2
     * matches, giving "2  1/2". The fraction is rounded to three digits as in convertDouble1, so
     * 2.2f gives "2  1/5". Returns null when no i/j equals it exactly as a float.
     */
    public static String convertDouble(final Float decimalVal){
        // Casting truncates toward zero; % 1 keeps the sign of the input.
        final int integerPart = (int)(decimalVal/1);
        final Float floatingPart = Float.valueOf(_enUSFormat.format(decimalVal%1));
        int i;
        int j;
        if(floatingPart == 0)
            return String.valueOf(integerPart);
        final int digits = floatingPart.toString().length() - 1;
        final int limit = (int)Math.pow(10, digits);
        for (i=1; i<=limit; i++) {
            for (j=i; j<=limit; j++){
                if (((float)i/j) == floatingPart) {
                    return integerPart + "  "+i+"/"+j;
                }
            }
        }
        return null;
    }
    
    public static String convertDouble(String decimalString){
        // "####.###" has no minimum integer digit, so 0.75 formats as ".75" and the limit counts
        // only the point and the digits.
        DecimalFormat dformat  = new DecimalFormat("####.###");
        final Double decimalVal = Double.valueOf(decimalString);
        final int integerPart = (int)(decimalVal/1);
        final BigDecimal bigValue = new BigDecimal(decimalVal - integerPart);
        final String floatingPart =dformat.format(bigValue);
        int i;
        int j;
        // Example: "1.75" gives ".75", limit 100, f 0.75; i = 3, j = 4 is the first match, so the
        // result is "1  3/4". With a zero integer part only "3/4" would be returned.
        if(decimalVal == integerPart)
            return String.valueOf(integerPart);
        final int digits = floatingPart.toString().length() - 1;
        final int limit = (int)Math.pow(10, digits);
        final float f = Float.valueOf(floatingPart);
        for (i=1; i<=limit; i++) {
            for (j=i; j<=limit; j++){
                if (((float)i/j) == f) {
                    if(integerPart != 0){    
                        return integerPart+"  "+i+"/"+j;
                    }
                    return i+"/"+j;
                }
            }
        }
        return null;
    }
   
    public static String convertDouble1(final Double decimalVal){
        // Sets the shared US formatter to three fraction digits, a setting that
        // convertDouble(Float) then also uses.
        _enUSFormat.setMaximumFractionDigits(3);
        final int integerPart = (int)(decimalVal/1);
        final BigDecimal bigValue = new BigDecimal(decimalVal - integerPart);
        final String floatingPart = _enUSFormat.format(bigValue);
        int i;
        int j;
        if(decimalVal == integerPart)
            return String.valueOf(integerPart);
        // The US format keeps a leading zero, so 0.375 gives "0.375", limit 10000 and up to about
        // 5×10^7 i/j tests if nothing matches. Here 3/8 matches early and "3/8" is returned.
        final int digits = floatingPart.toString().length() - 1;
        final int limit = (int)Math.pow(10, digits);
        final float f = Float.valueOf(floatingPart);
        for (i=1; i<=limit; i++) {
            for (j=i; j<=limit; j++){
                if (((float)i/j) == f) {
                    if(integerPart != 0){    
                        return integerPart+"  "+i+"/"+j;
                    }
                    return i+"/"+j;
                }
            }
        }
        return null;
    }
}
