/*
 * Lists every time zone Joda knows as "offset : id" text sorted by standard offset, and converts
 * timestamps from a given offset to UTC and from UTC to a named zone. getAllTimeZones wraps each
 * zone ID in a ZoneData, sorts the array with ZoneData.compareTo and keeps only canonical entries,
 * taking their offset text from getStandardOffsetStr. Both the sort and the offset search are
 * measured from the one instant cNow, so offsets that have changed over the years are judged as of
 * that moment.
 */
package com.prinonex.common.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

public class PB_Joda_Time_Utility {
    
       
    /** Millis since epoch. */
    
    static final long cNow = System.currentTimeMillis();
    
    /** Offset formatter. */
    
    static final DateTimeFormatter cOffsetFormatter = new DateTimeFormatterBuilder()
        .appendTimeZoneOffset(null, true, 2, 4).toFormatter();
    
    /**
     * Lists the canonical time zones, sorted by standard offset.
     *
     * @return a List of strings of all time zones with the offset to GMT time
     */
    public static List<String> getAllTimeZones(){
        
        List<String> timeZones = new ArrayList<>();             
        ZoneData canonical = null;
        List<ZoneData> aliases = new ArrayList<>();
       
        Set idSet = DateTimeZone.getAvailableIDs();
        
        ZoneData[] zones = new ZoneData[idSet.size()];
        int i = 0;
        for (Iterator it = idSet.iterator(); it.hasNext(); ) {
            String id = (String) it.next();
            zones[i++] = new ZoneData(id, DateTimeZone.forID(id));
        }
        // After sorting, zones with the same standard offset sit together, and within one
        // canonical ID the canonical entry comes before its aliases.
        Arrays.sort(zones);
        for (ZoneData zone : zones) {
            // An alias is an ID whose zone reports a different ID; aliases never reach the result.
            if (!zone.isCanonical()) {
                aliases.add(zone);
            } else {
                // A canonical zone is written only when the next canonical one is reached, and the
                // last one is written after the loop.
                if (canonical != null) {
                    timeZones.add(canonical.getStandardOffsetStr() + " : " + canonical.getCanonicalID());             
                }
                canonical = zone;
                aliases.clear();
            }
        }
        if (canonical != null) {
            timeZones.add(canonical.getStandardOffsetStr() + " : " + canonical.getCanonicalID());             
        }
        
        return timeZones;
    }

    /**
     * Pairs a requested zone ID with the zone Joda returned for it; compareTo casts without a type
     * check, so only ZoneData may be compared.
     */
    private static class ZoneData implements Comparable {
        private final String iID;
        private final DateTimeZone iZone;  

        ZoneData(String id, DateTimeZone zone) {
            iID = id;
            iZone = zone;
        }

        public String getID() {
            return iID;
        }

        public String getCanonicalID() {
            return iZone.getID();
        }

        public boolean isCanonical() {
            return getID().equals(getCanonicalID());
        }

        public String getStandardOffsetStr() {
            // Return offset of standard time.
            // This method doesn't handle currently unsupported case where
            // region doesn't observe DST, but once did and might do so again.
            long millis = cNow;
            // While the instant is in daylight time, jump to the next transition; e.g. a zone at
            // +02:00 in summer with +01:00 standard moves to its autumn change and prints
            // "+01:00".
            while (iZone.getOffset(millis) != iZone.getStandardOffset(millis)) {
                long next = iZone.nextTransition(millis);
                // nextTransition returns the same instant when there are no further transitions,
                // which ends the loop.
                if (next == millis) {
                    break;
                }
                millis = next;
            }
            return cOffsetFormatter.withZone(iZone).print(millis);
        }

       

        /**
         * Orders by standard offset at cNow (west before east), then canonical ID, then canonical
         * before alias, then raw ID.
         */
        public int compareTo(Object obj) {
            ZoneData other = (ZoneData) obj;            
            int offsetA = iZone.getStandardOffset(cNow);
            int offsetB = other.iZone.getStandardOffset(cNow);            
            
            if (offsetA < offsetB) {
                return -1;
            } else if (offsetA > offsetB) {
                return 1;
            }
            int result = getCanonicalID().compareTo(other.getCanonicalID());
            if (result != 0) {
                return result;
            }
            if (isCanonical()) {
                if (!other.isCanonical()) {
                    return -1;
                }                
            } else if (other.isCanonical()) {
                return 1;
            }
            return getID().compareTo(other.getID());
        }
    }
    
    /**
     * Gets UTC_for_local.
     * @param timestamp
     * @return String
     */
    public static String getUTC_ForLocal(String timestamp){

      DateTimeFormatter dtf = null;
      
      String utcPattern = "yyyy-MM-dd'T'HH:mm:ssZ";//2013-09-17T16:07:11+0400
      
      //with millis : 2016-10-25T11:42:45.170+0300
      //without millis : 2013-09-17T16:07:11+0400
      
      if(timestamp.contains(".")){
          utcPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
      }
      
      dtf =   DateTimeFormat.forPattern(utcPattern);
      
      //do this to get in UTC format
      DateTimeFormatter utcTimeFormat=dtf.withZone(DateTimeZone.UTC);
      
      // The offset in the text fixes the instant and the UTC zone fixes how it is shown, e.g.
      // "2013-09-17T16:07:11+0400" becomes 12:07:11 UTC; text that doesn't match the pattern
      // throws IllegalArgumentException.
      DateTime utcDateTime=utcTimeFormat.parseDateTime(timestamp);
      
      // Joda's ISO form with milliseconds and "Z", e.g. "2013-09-17T12:07:11.000Z".
      String utcTime=utcDateTime.toString();
     
      return utcTime;
    }
    
    /**
     * Gets the LocalTime from the "timestamp" and "timezone offset string".
     *
     * @param timestamp
     * @param timezone
     * @return the formatted timestamp as a string
     */
    public static String getLocalTime_FromUTC(String timestamp,String timezone){
        
    String localTime = "";
    DateTimeFormatter localTimeFormatter;
    
    //a trailing "Z" is replaced by an explicit +0000 offset before parsing
    
    String utctimeZone = "+0000";
    // Only used to test that the text after "Z" starts with a number; its result is discarded.
    DecimalFormat df = new DecimalFormat("00.00");
    String localPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";//2013-09-17T16:07:11.000+0200
    DateTimeFormatter dtf = DateTimeFormat.forPattern(localPattern);
    String[] array = null;
    String endString = timestamp;
    // Without a "Z" nothing is parsed and the empty string is returned.
    if(timestamp.contains("Z")){                

        array = timestamp.split("Z");
        if(array!=null && array.length>1){
            try {
                String numberText = array[1];
                // If the text after "Z" does not start with a number, the ParseException is
                // swallowed and endString keeps the original timestamp.
                df.parse(numberText);
                // The part before "Z" plus "+0000", since the chained replacements leave "+0000"
                // as it is; e.g. "2013-09-17T12:07:11.000Z" becomes
                // "2013-09-17T12:07:11.000+0000".
                endString = array[0]+utctimeZone.split("\\)")[0].replaceAll("\\(","").replace("UTC","").replace(":", "");
            } catch (ParseException e) {
            }
        } else if(array.length == 1){
            try {
                String numberText = "0.0";
                df.parse(numberText);
                endString = array[0]+utctimeZone.split("\\)")[0].replaceAll("\\(","").replace("UTC","").replace(":", "");
            } catch (ParseException e) {
            }
        }

    // forID throws IllegalArgumentException for an unknown zone ID.
    localTimeFormatter = dtf.withZone(DateTimeZone.forID(timezone));
    DateTime localDateTime;
    
        // Parses the UTC instant and shows it in the requested zone, e.g. with "Europe/Paris" the
        // example above gives "2013-09-17T14:07:11.000+02:00".
        localDateTime = localTimeFormatter.parseDateTime(endString);
        localTime = localDateTime.toString();
    }
                        
    return localTime;
    }
}
