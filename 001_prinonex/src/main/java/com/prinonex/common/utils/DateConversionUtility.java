/*
 * Converts between date strings, java.util.Date and Joda DateTime values. Most timestamp methods
 * keep the text before the first "Z", append a numeric offset, parse the result with a fixed Joda
 * pattern and return the instant in UTC as a DateTime or as its ISO text. Plain dates go through
 * the shared dateFormats and dateFormatsWithTime lists, which are tried in order; the first
 * successful parse wins. Zone labels such as "(UTC+05:30) Zone" become "+0530" through
 * zoneLabelOffset, and decimal-hour suffixes such as "5.5" are rewritten by hoursAsHoursDotMinutes
 * before a "00.00" DecimalFormat prints them. Every method is static, and the only state is the
 * three public static fields, whose SimpleDateFormat instances are reused by every call and set
 * non-lenient before use.
 */
package com.prinonex.common.utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.openide.util.Exceptions;

public class DateConversionUtility {

    /**
     * Holds the same five patterns, in the same order, as the first five entries of dateFormats,
     * as plain strings rather than format objects.
     */
    public static final String[] dateFormatsString = new String[]{
        "M/dd/yyyy",
        "dd.M.yyyy",
        "dd.MMM.yyyy",
        "dd-MMM-yyyy",
        "yyyy-MM-dd"
    };

    /**
     * Date-only formats, tried in list order by convertToDate; the first one that parses wins, so
     * the order decides ambiguous input. "05/03/2015" matches "M/dd/yyyy" as May 3. "15/03/2015"
     * fails that pattern, because a non-lenient format rejects month 15, and falls through to
     * "dd/MM/yyyy" as March 15. The instances use the default locale and time zone.
     */
    public static List<SimpleDateFormat> dateFormats = new ArrayList<SimpleDateFormat>() {
        {
            add(new SimpleDateFormat("M/dd/yyyy"));
            add(new SimpleDateFormat("dd.M.yyyy"));
            add(new SimpleDateFormat("dd.MMM.yyyy"));
            add(new SimpleDateFormat("dd-MMM-yyyy"));
            add(new SimpleDateFormat("yyyy-MM-dd"));
            add(new SimpleDateFormat("dd/MM/yyyy"));

        }
    };

    /**
     * Date-and-minute counterparts of dateFormats, tried in the same order by
     * convertToDateWithTime; "HH:mm" is 24-hour and seconds are not read.
     */
    public static List<SimpleDateFormat> dateFormatsWithTime = new ArrayList<SimpleDateFormat>() {
        {
            add(new SimpleDateFormat("M/dd/yyyy HH:mm"));
            add(new SimpleDateFormat("dd.M.yyyy HH:mm"));
            add(new SimpleDateFormat("dd.MMM.yyyy HH:mm"));
            add(new SimpleDateFormat("dd-MMM-yyyy HH:mm"));
            add(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            add(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
        }
    };

    /**
     * The offset of a zone label, e.g. "(UTC+05:30) Zone" -> "(UTC+05:30" -> "+05:30" -> "+0530".
     * U+2212 minus becomes "-" so the "Z" pattern can read it. A bare "(UTC)" label gives "+0000".
     */
    private static String zoneLabelOffset(String timeZone) {
        // Labels without parentheses give the same result: "UTC+05:30" keeps its whole text
        // through the split and also ends as "+0530", and a bare "UTC" gives "+0000".
        return timeZone.split("\\)")[0].replaceAll("\\(", "").replaceFirst("UTC$", "+0000").replace("UTC", "").replace(":", "").replace("\u2212", "-");
    }

    /**
     * A suffix without ":" is decimal hours, rewritten as hours.minutes (5.5 -> 5.30); "+05:30"
     * already reads as 5.30.
     */
    private static Double hoursAsHoursDotMinutes(String suffix, Double hours) {
        // Negative hours keep their sign in both parts: -5.5 gives -5 + (-0.5 * 0.6) = -5.3, which
        // the callers' "00.00" format prints as "-05.30".
        return suffix.contains(":") ? hours : hours.intValue() + hours % 1 * 0.6;
    }

    /**
     * Formats with the first entry of dateFormats and parses the text back. The date is non-null
     * on entry, and a failed parse is only reported through Exceptions.printStackTrace and leaves
     * it unchanged, so the loop always stops after that first format. The result is therefore
     * "M/dd/yyyy" text in the default time zone, e.g. "3/05/2015"; null input returns null.
     */
    public static String convertDateToString(Date date) {
        String dateString = null;
        if (null == date) {
            return null;
        }
        for (SimpleDateFormat format : dateFormats) {
            format.setLenient(false);
            dateString = format.format(date);
            try {
                format.setLenient(false);
                date = format.parse(dateString);
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
            if (date != null) {
                break;
            }

        }
        return dateString;
    }

    /**
     * Works like convertDateToString over dateFormatsWithTime, so the result is always "M/dd/yyyy
     * HH:mm" text, e.g. "3/05/2015 14:07"; seconds and milliseconds are dropped.
     */
    public static String convertDateWithTimeToString(Date date) {
        String dateString = null;
        if (null == date) {
            return null;
        }
        for (SimpleDateFormat format : dateFormatsWithTime) {
            format.setLenient(false);

            dateString = format.format(date);

            try {
                format.setLenient(false);
                date = format.parse(dateString);
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
            if (date != null) {
                break;
            }

        }
        return dateString;
    }

    /**
     * Returns true when a non-lenient SimpleDateFormat built from format can parse date. Parsing
     * starts at the beginning and need not consume the whole text, so "2015-07-01 extra" still
     * passes for "yyyy-MM-dd". Null arguments or a blank format give false, and an invalid pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException, which is not caught.
     */
    public static boolean checkDateFormat(String date, String format) {
        Date parsedDate = null;
        boolean isValid = false;
        if (null == date || null == format || format.trim().isEmpty()) {
            return isValid;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        simpleDateFormat.setLenient(false);
        try {
            parsedDate = simpleDateFormat.parse(date);
            isValid = true;
        } catch (ParseException ex) {

        }

        return isValid;
    }

    /**
     * Returns the first successful parse over dateFormats, or null for null input or when every
     * format fails. For example, "15.03.2015" fails "M/dd/yyyy" because a '.' follows the leading
     * number, then parses with "dd.M.yyyy". As in checkDateFormat, trailing text after a matched
     * date is ignored.
     */
    public static Date convertToDate(String input) {
        Date date = null;
        if (null == input) {
            return null;
        }
        for (SimpleDateFormat format : dateFormats) {
            try {
                // Non-lenient parsing makes out-of-range fields such as day 32 throw, so the loop
                // moves on to the next format instead of rolling the date over.
                format.setLenient(false);
                date = format.parse(input);
            } catch (ParseException e) {
            }
            if (date != null) {
                break;
            }

        }
        return date;
    }

    public static Date convertToDateWithTime(String input) {
        Date date = null;
        if (null == input) {
            return null;
        }
        // Date-only text gets a midnight time so it can match the "HH:mm" patterns: "15.03.2015"
        // becomes "15.03.2015 00:00" and parses with "dd.M.yyyy HH:mm". Any ':' in the input skips
        // this step.
        if (!input.contains(":")) {
            input = input + " 00:00";
        }
        for (SimpleDateFormat format : dateFormatsWithTime) {
            try {
                format.setLenient(false);
                date = format.parse(input);
            } catch (ParseException e) {
            }
            if (date != null) {
                break;
            }

        }
        return date;
    }

    /**
     * Splits the text at "Z", turns the number after it into a "+hhmm" offset, parses the result
     * with Joda and re-renders the instant in UTC. For example, "2015-07-01T11:09:57.550Z5.5"
     * becomes "2015-07-01T11:09:57.550+0530" and returns "2015-07-01T05:39:57.550+0000". A suffix
     * that Double.valueOf cannot read throws NumberFormatException, and null input throws
     * NullPointerException.
     */
    @Deprecated
    public static String getUTCTime(String dateStr) {
        //2015-07-01T11:09:57.550Z
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        DecimalFormat df
                = new DecimalFormat("00.00");
        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);
        String[] array = dateStr.split("Z");
        String endString = null;
        String utcDatestr = null;
        if (array != null && array.length > 1) {
            String str = array[1].replace("+", "").replace(":", ".");
            // The text after "Z" is read as a number of hours and rendered as a signed offset. For
            // example, "5.5" -> "+05.30" -> "+0530", "+05:30" -> "+0530", and -5.5 gives "-0530".
            Double valueOf = hoursAsHoursDotMinutes(array[1], Double.valueOf(str));

            String format = (valueOf < 0 ? "" : "+") + df.format(valueOf);
            format = format.replace(".", "");
            endString = array[0] + format;
            endString = endString.replace("Z", "");
        }
        if (endString != null) {
            DateTime dateTime
                    = dtf.parseDateTime(endString);
            // Convert to UTC time.
            Date toDate = dateTime.toDate();
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(toDate);
            // The parsed instant is rendered in UTC. Input with nothing after the "Z" returns null.
            toDate = cal.getTime();

            // SimpleDateFormat's "Z" prints the zero offset as "+0000", so the output keeps the
            // input's layout rather than ending in "Z".
            SimpleDateFormat utcFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            utcFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            utcDatestr = utcFormatter.format(cal.getTime());
        }
        return utcDatestr;
    }

    /**
     * Parses text that carries an offset read by the Joda "Z" pattern, such as
     * "2015-07-01T11:09:57.550+0530", and returns Date.toString of that instant, which renders it
     * in the JVM's default time zone. Text the pattern rejects makes parseDateTime throw
     * IllegalArgumentException.
     */
    @Deprecated
    public static String getLocalTimeFromUTC(String utcStr) {
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);

        DateTime dateTime
                = dtf.parseDateTime(utcStr);
        Date toDate = dateTime.toDate();
        return toDate.toString();

    }

    /**
     * Parses dateStr with the ISO "X" offset pattern, moves the instant 5 hours later on a
     * calendar set to the zone named by timeZoneStr, and prints the parsed and the shifted date to
     * standard output; nothing is returned. Both dates print through Date.toString in the default
     * zone. TimeZone.getTimeZone falls back to GMT for an unknown ID, and a ParseException is
     * swallowed, so unparsable input prints nothing.
     */
    @Deprecated
    public static void _convertToGMT(String dateStr, String timeZoneStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Calendar cal = Calendar.getInstance();

            TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);
            cal.setTimeZone(timeZone);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date parse = simpleDateFormat.parse(dateStr);

            DateFormat simpleDateFormat3 = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
            simpleDateFormat3.format(parse);

            cal.setTime(parse);

            cal.add(Calendar.HOUR, 5);

            Date localTime = cal.getTime();
            System.out.println("Date = " + parse + " Calgary Time: " + localTime);
        } catch (ParseException e) {

        }
    }

    /**
     * Appends "+0000" to the text before the first "Z" and parses it. The ISO text of a UTC
     * DateTime ends in "Z", so "2015-07-01T11:09:57.550Z" comes back unchanged. Text that has a
     * numeric offset and no "Z" ends up with two offsets and fails with IllegalArgumentException.
     */
    public static String getSameStringValuesAsUTC(String dateStr) {
        //2015-07-01T11:09:57.550Z
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;
        String endString = null;
        // split drops trailing empty strings, so input ending in "Z" gives one element; the
        // text before the first Z is rewritten to end in "+0000".
        String[] array = dateStr.split("Z");
        // Input made only of "Z" characters splits into an empty array, so endString stays null.
        if (array != null && array.length > 0) {
            endString = array[0] + "+0000";
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);
        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    /**
     * Reads "yyyy/MM/dd @ HH:mm:ss" text, which has no offset, as a UTC time: "2016/03/10 @
     * 10:42:49" returns "2016-03-10T10:42:49.000Z". Everything from the first "Z" on is dropped
     * before parsing.
     */
    public static String getSameStringValuesAsUTCFromDiffFormat(String dateStr) {
        String pattern = "yyyy/MM/dd @ HH:mm:ss";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;
        String endString = null;
        String[] array = dateStr.split("Z");
        if (array != null && array.length > 0) {
            endString = array[0];
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);
        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    /**
     * Handles the suffix as getUTCTime does, but parses in UTC with Joda and returns ISO text:
     * "2015-07-01T11:09:57.550Z5.5" gives "2015-07-01T05:39:57.550Z". Only input with text after
     * the "Z" fills endString; input that ends at the "Z" leaves it null for the parse below.
     */
    public static String getConvertedValueasUTC(String dateStr) {
        //2015-07-01T11:09:57.550Z
        DecimalFormat df
                = new DecimalFormat("00.00");

        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;

        String endString = null;
        String[] array = dateStr.split("Z");
        if (array != null && array.length > 1) {
            try {
                String str = array[1].replace("+", "").replace(":", ".");
                // The parsed value is discarded; a ParseException just leaves endString null.
                // Otherwise the suffix is rewritten as in getUTCTime, e.g. "5.5" -> "+0530".
                df.parse(str);

                Double valueOf = hoursAsHoursDotMinutes(array[1], Double.valueOf(str));

                String format = (valueOf < 0 ? "" : "+") + df.format(valueOf);
                format = format.replace(".", "");
                endString = array[0] + format;
                endString = endString.replace("Z", "");

            } catch (ParseException ex) {

            }
        }

        // withZone(UTC) sets only the zone of the returned DateTime. The instant still comes from
        // the offset written in endString, so "+0530" text is moved back 5 hours 30 minutes.
        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    /**
     * Reads the text before the first "Z" with a "+0000" offset and returns a UTC DateTime, so
     * "2015-07-02T21:25:03.243Z" gives 21:25:03.243 UTC. Text after the "Z" is ignored, and null
     * input throws NullPointerException.
     */
    public static DateTime getDateTimeFromStringUTC(String dateStr) {
        // 2015-07-02T21:25:03.243Z
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;

        String endString = null;
        String[] array = dateStr.split("Z");
        if (array != null && array.length >= 1) {
            endString = array[0] + "+0000";
            endString = endString.replace("Z", "");
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        return utcDateTime;
    }
//DisplayString format in "yyyy-MM-dd HH:mm:ss.SSS" format

    public static DateTime getDateTimeFromDisplayStringUTC(String dateStr) {
        //2015-07-03 04:18:34.940 

        String pattern = "yyyy-MM-dd HH:mm:ss.SSS";
        // Parses "yyyy-MM-dd HH:mm:ss.SSS" text, which has no offset, as UTC;
        // getUTCDateStringForDisplay produces this form, so "2015-07-03 04:18:34.940" gives
        // 04:18:34.940 UTC. Other layouts throw IllegalArgumentException.
        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;
        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);
        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(dateStr);
        return utcDateTime;
    }

    /**
     * Cuts the text at the first "Z" and turns every "T" into a space: "2015-07-01T11:09:57.550Z"
     * becomes "2015-07-01 11:09:57.550", which getDateTimeFromDisplayStringUTC reads back. Text
     * made only of "Z" characters splits into an empty array, so split[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getUTCDateStringForDisplay(String dateStr) {
        String convertedDateStr = "";
        String[] split = dateStr.split("Z");
        convertedDateStr = split[0].replace("T", " ");
        return convertedDateStr;
    }

    /**
     * Returns the DateTime that getSameStringValuesAsUTC renders as text. Null input returns null;
     * otherwise the part before the first "Z" is read with a "+0000" offset.
     */
    public static DateTime getStringValuesAsUTCDate(String dateStr) {
        //2015-07-01T11:09:57.550Z
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;
        String endString = null;
        if (dateStr == null) {
            return null;
        }
        String[] array = dateStr.split("Z");
        if (array != null && array.length > 0) {
            endString = array[0] + "+0000";
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        return utcDateTime;
    }

    /**
     * Reads the text before the first "Z" as a local time at the label's offset and returns the
     * instant in UTC. With "(UTC+05:30) Zone", "2016-03-10T10:42:49.000Z" becomes
     * "2016-03-10T10:42:49.000+0530", which is 05:12:49.000 UTC. A null timeZone makes
     * zoneLabelOffset throw NullPointerException.
     */
    public static DateTime getUTCDateForLIOSFormat(String dateStr, String timeZone) {
        //2016-03-10T10:42:49.000Z
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;
        String endString = null;
        String[] array = dateStr.split("Z");
        if (array != null && array.length > 0) {
            endString = array[0] + zoneLabelOffset(timeZone);
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        return utcDateTime;
    }

    /**
     * Runs the same steps as getUTCDateForLIOSFormat, so equal arguments give equal results.
     */
    public static DateTime getUTCDateForLIOSFormat1(String dateStr, String timeZone) {
        //2016-03-10T10:42:49.000Z
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;
        String endString = null;
        String[] array = dateStr.split("Z");
        if (array != null && array.length > 0) {
            endString = array[0] + zoneLabelOffset(timeZone);
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        return utcDateTime;
    }

    //Convert the timeStamp of agilent to UTC time
    public static String getTimeStampInCommonFormatAgilent(String timeStamp, String timeZone) {
        // Rebuilds a space-separated "day/month/yy HH:mm:ss" timestamp in ISO form. The year gets
        // "20" prefixed, day and month are zero-padded, and ".000" plus the label offset are
        // appended before the text is parsed and returned as UTC ISO text. For example, "10/3/16
        // 10:42:49" with "(UTC-06:00) Zone" becomes "2016-03-10T10:42:49.000-0600" and returns
        // "2016-03-10T16:42:49.000Z".
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);
        String[] split = timeStamp.split(" ");
        String timeStamp1 = null;
        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                String[] split1 = split[i].split("/");
                String dateString = "20"
                        + split1[2] + "-"
                        + String.format("%02d", Integer.parseInt(split1[1])) + "-"
                        + String.format("%02d", Integer.parseInt(split1[0])) + "T";
                timeStamp1 = dateString;
            }
            // Only the first two tokens are used, so a third token such as "AM" is never read.
            // With a single token, timeStamp1 ends in "T" and the parse throws.
            if (i == 1) {
                timeStamp1 = timeStamp1 + split[i] + ".000" + zoneLabelOffset(timeZone);

                break;
            }

        }
        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(timeStamp1);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    //Convert the timeStamp of SLB to UTC time
    public static String getTimeStampInCommonFormatSLB(String dateStr, String timeZone) {
        // Parses "yyyy-MM-dd'T'HH:mm:ssZ" text, without milliseconds, and returns UTC ISO text.
        // When the text contains "Z", the part before the first "Z" gets the label's offset, and
        // any number after it is only checked with df.parse. Text without "Z" is parsed as given
        // and must carry its own offset. For example, "2016-03-10T10:42:49Z" with "(UTC+01:00)
        // Zone" gives "2016-03-10T09:42:49.000Z".
        String endString = dateStr;
        DecimalFormat df
                = new DecimalFormat("00.00");

        String pattern = "yyyy-MM-dd'T'HH:mm:ssZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;

        if (dateStr.contains("Z")) {

            String[] array = dateStr.split("Z");
            if (array != null && array.length > 1) {
                try {
                    String str = array[1].replace("+", "");
                    // When df cannot read the text after the "Z", the ParseException leaves
                    // endString as the raw input, "Z" included.
                    df.parse(str);

                    endString = array[0] + zoneLabelOffset(timeZone);

                } catch (ParseException ex) {

                }
            } else if (array.length == 1) {
                try {
                    String str = "0.0";
                    // Parsing "0.0" always succeeds, so input that ends at the "Z" always takes
                    // the label offset.
                    df.parse(str);

                    endString = array[0] + zoneLabelOffset(timeZone);

                } catch (ParseException ex) {

                }

            }
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    //Convert the timeStamp of Unknown to UTC time
    //@return, String UTC time
    public static String getTimeStampInCommonFormatUNKNOWN(String dateStr, String timeZone) {
        // Runs the same steps as getTimeStampInCommonFormatSLB with the same second-precision
        // pattern, so equal arguments give equal results.
        String endString = dateStr;
        DecimalFormat df
                = new DecimalFormat("00.00");

        String pattern = "yyyy-MM-dd'T'HH:mm:ssZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;

        if (dateStr.contains("Z")) {

            String[] array = dateStr.split("Z");
            if (array != null && array.length > 1) {
                try {
                    String str = array[1].replace("+", "");
                    df.parse(str);

                    endString = array[0] + zoneLabelOffset(timeZone);

                } catch (ParseException ex) {

                }
            } else if (array.length == 1) {
                try {
                    String str = "0.0";
                    df.parse(str);

                    endString = array[0] + zoneLabelOffset(timeZone);

                } catch (ParseException ex) {

                }

            }
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    /**
     * Runs the same steps as getTimeStampInCommonFormatSLB, but the pattern requires milliseconds:
     * "2016-03-10T10:42:49.000Z" with "(UTC+01:00) Zone" gives "2016-03-10T09:42:49.000Z".
     */
    public static String getTimeStampInCommonFormatSilixa(String dateStr, String timeZone) {
        String endString = dateStr;
        DecimalFormat df
                = new DecimalFormat("00.00");

        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;

        if (dateStr.contains("Z")) {

            String[] array = dateStr.split("Z");
            if (array != null && array.length > 1) {
                try {
                    String str = array[1].replace("+", "");
                    df.parse(str);

                    endString = array[0] + zoneLabelOffset(timeZone);

                } catch (ParseException ex) {

                }
            } else if (array.length == 1) {
                try {
                    String str = "0.0";
                    df.parse(str);

                    endString = array[0] + zoneLabelOffset(timeZone);

                } catch (ParseException ex) {

                }

            }
        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    //Convert the timeStamp of tool data to UTC time
    //@return, String UTC time
    public static String getTimeStampInCommonFormatForToolData(String dateStr, String timeZone) {
        // Appends the label's offset to the text before the first "Z" without checking what
        // follows it, so "2016-03-10T10:42:49.000Z" and "2016-03-10T10:42:49.000" are read alike,
        // and with "(UTC)" the time is taken as UTC. The pattern requires milliseconds, and the
        // result is UTC ISO text.
        DecimalFormat df
                = new DecimalFormat("00.00");

        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);;

        String endString = null;
        String[] array = dateStr.split("Z");
        if (array != null && array.length >= 1) {
            endString = array[0] + zoneLabelOffset(timeZone);

        }

        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    /**
     * Returns UTC ISO text and applies the label offset as getTimeStampInCommonFormatAgilent does,
     * but reads the date token as month/day and picks the century from the year.
     */
    public static String getTimeStampInCommonFormatExcel(String dateStr, String timeZone) {
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);
        String[] split = dateStr.split(" ");
        String timeStamp1 = null;
        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                // The date token is month/day/two-digit year; years below 30 get "20" prefixed and
                // the others "19", as a spreadsheet reads them. For example, "3/15/98 10:42:49"
                // becomes "1998-03-15T10:42:49.000" plus the label offset.
                String[] split1 = split[i].split("/");
                String dateString = (Integer.parseInt(split1[2]) < 30 ? "20" : "19")
                        + split1[2] + "-"
                        + String.format("%02d", Integer.parseInt(split1[0])) + "-"
                        + String.format("%02d", Integer.parseInt(split1[1])) + "T";
                timeStamp1 = dateString;
            }
            // The time token needs hours, minutes and seconds; "10:42" does not match "HH:mm:ss",
            // and the parse throws.
            if (i == 1) {
                timeStamp1 = timeStamp1 + split[i] + ".000" + zoneLabelOffset(timeZone);

                break;
            }

        }
        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.UTC);

        // Convert the date time to UTC time.
        DateTime utcDateTime = withUTCZone.parseDateTime(timeStamp1);
        String dateTimeUTC = utcDateTime.toString();
        return dateTimeUTC;
    }

    /**
     * Returns the instant of a timestamp shown at a fixed offset taken from a "UTC+hh:mm" label.
     * Text containing "Z" is cut at the first "Z" and read as UTC; other text must carry its own
     * "+hhmm" offset. For example, "2016-03-10T10:42:49.000Z" with "UTC+05:30" gives 16:12:49.000
     * at +05:30. A null timeZone returns null, but only after utcTime is read, so a null utcTime
     * throws NullPointerException first.
     */
    public static DateTime getLocalTimeFromLocalTimeStampUsingTimezone(String utcTime, String timeZone) {
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

        DateTimeFormatter dtf = DateTimeFormat.forPattern(pattern);
        String endString = utcTime;
        if (utcTime.contains("Z")) {
            String[] array = utcTime.split("Z");
            if (array != null && array.length > 0) {
                endString = array[0] + "+0000";
            }
        }

        if (timeZone == null) {
            return null;
        }

        // "UTC+05:30" splits into "+05" and "30" and gives a fixed +05:30 zone; a bare "UTC" reads
        // as "UTC+00" and missing minutes as "00". The offset in the parsed text fixes the instant,
        // and the returned DateTime shows that instant in the given zone.
        String[] split = (timeZone.replaceFirst("UTC$", "UTC+00") + ":00").replace("UTC", "").split(":");
        // Parenthesized labels such as "(UTC+05:30) Zone" leave "(+05" as the first part, which
        // Integer.parseInt rejects with NumberFormatException.
        DateTimeFormatter withUTCZone
                = dtf.withZone(DateTimeZone.forOffsetHoursMinutes(Integer.parseInt(split[0]), Integer.parseInt(split[1])));

        DateTime utcDateTime = withUTCZone.parseDateTime(endString);
        return utcDateTime;
    }
}
