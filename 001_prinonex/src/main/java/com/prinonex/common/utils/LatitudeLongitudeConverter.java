/*
 * Converts coordinates between decimal degrees and degree/minute/second form. DMSToDecimal makes
 * the result negative for "W" or "S" and positive for any other letter. decimalToDMS splits the
 * magnitude into whole degrees, minutes and seconds, and picks N/S or E/W from the sign and the
 * latitude flag.
 */
package com.prinonex.common.utils;

/**
 * 
 * Provide utility to get DMS(Degree/Minutes/Second)  from Decimal
 *
 */
public class LatitudeLongitudeConverter {
	
	public static double DMSToDecimal(String hemisphereOUmeridien, double degres, double minutes,double secondes){
		
		double LatOrLon = 0;
		double signe = 1;
		
		if (hemisphereOUmeridien.equals("W") || hemisphereOUmeridien.equals("S")) {
			signe = -1;
		} 
		
		// Degrees and minutes are floored and seconds kept fractional, so "S", 33, 52, 4 gives
		// -(33 + 52/60 + 4/3600) ≈ -33.8678. The letter match is case-sensitive.
		LatOrLon = signe * (Math.floor(degres)+ Math.floor(minutes)/60 + secondes /3600);
		return LatOrLon;
		}


        public static String decimalToDMS(double coord, boolean _isLatitude) {
            String output, degrees, minutes, seconds;
            // A nudge of 1e-9 degree away from zero keeps rounding error from cutting a second off.
            coord += Math.signum(coord) * 1e-9;
            double mod = coord % 1;
            int intPart = (int) coord;

            degrees = String.valueOf(intPart);
            double doubleDegrees = Double.parseDouble(degrees);
            String dir="";
            if (_isLatitude) {
                if (coord > 0) {
                    dir = "N";
                } else {
                    // Dropping the minus sign from the degrees leaves the direction letter to
                    // carry it.
                    doubleDegrees = -doubleDegrees;
                    int intDegrees = (int) doubleDegrees;
                    degrees = Integer.toString(intDegrees);
                    dir = "S";
                }
                }
            else if (coord > 0) {
                    dir = "E";

                } 
                else {
                    doubleDegrees = -doubleDegrees;
                    int intDegrees = (int) doubleDegrees;
                    degrees = Integer.toString(intDegrees);
                    dir = "W";
                }
           
            
            // mod keeps the sign of coord, so minutes and seconds come out negative west or south
            // and are flipped below. Example: 40.7128 gives 42.768 minutes, then 46.08 seconds, so
            // the output is 40°42'46"N.
            coord = mod * 60;
            mod = coord % 1;
            intPart = (int) coord;
            if (intPart < 0) {
                // Convert number to positive if it's negative.
                intPart *= -1;
               
            }
            minutes = String.valueOf(intPart);

            coord = mod * 60;
            // Seconds are truncated, not rounded.
            intPart = (int) coord;
            if (intPart < 0) {

                // Convert number to positive if it's negative.
                intPart *= -1;
            }
            seconds = String.valueOf(intPart);
            output = degrees + "°" + minutes + "'" + seconds + "\"" + dir;
            return output;
        }
}
