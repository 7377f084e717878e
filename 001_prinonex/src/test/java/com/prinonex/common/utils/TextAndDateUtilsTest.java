/*
 * Checks the text and number helpers against fixed strings. Timestamps in several layouts, with
 * offsets written after the Z or a zone label, are converted to UTC or to a named zone. Numbers
 * are parsed, formatted and validated, and a text-field verifier is exercised. Decimals become
 * fractions and casing sizes, and coordinates convert between DMS and decimal degrees. The default
 * locale is pinned once for the class, because many of the expected strings depend on it.
 */
package com.prinonex.common.utils;

import java.awt.Window;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.*;

public class TextAndDateUtilsTest {

    static {
        // Runs before any test in the class, so the expected strings can assume US month/day order
        // and '.' as the decimal point.
        Locale.setDefault(Locale.US);
    }

    /** Dates, vendor timestamps with offsets and zone labels to UTC, zone list. */
    @Test
    public void datesAndTimestampsConvertToUtc() {
        // "2020-03-05" prints as "3/05/2020", with the month unpadded and the day padded; text
        // that cannot be parsed gives null.
        Date d = DateConversionUtility.convertToDate("2020-03-05");
        assertEquals("3/05/2020", DateConversionUtility.convertDateToString(d));
        assertNull(DateConversionUtility.convertToDate("31.2.2020x"));
        // Text already in UTC comes back unchanged, and the slash-and-"@" layout is rewritten with
        // ".000" milliseconds.
        assertEquals("2015-07-01T11:09:57.550Z", DateConversionUtility.getSameStringValuesAsUTC("2015-07-01T11:09:57.550Z"));
        assertEquals("2015-07-01T11:09:57.000Z", DateConversionUtility.getSameStringValuesAsUTCFromDiffFormat("2015/07/01 @ 11:09:57Z"));
        // The Chennai label is UTC+05:30, so 10:42:49 local becomes 05:12:49 UTC.
        assertEquals("2016-03-10T05:12:49.000Z",
                DateConversionUtility.getUTCDateForLIOSFormat("2016-03-10T10:42:49.000Z", "(UTC+05:30) Chennai").toString());
        // The label's minus is U+2212, not a hyphen. The input is day/month/two-digit year, and
        // -05:00 adds five hours, so 10:42:49 becomes 15:42:49.
        assertEquals("2016-03-15T15:42:49.000Z",
                DateConversionUtility.getTimeStampInCommonFormatAgilent("15/03/16 10:42:49", "(UTC\u221205:00) Eastern Time"));
        // offsets written after the Z, positive and negative
        assertEquals("2015-07-01T05:39:57.550Z", DateConversionUtility.getConvertedValueasUTC("2015-07-01T11:09:57.550Z+05:30"));
        // +05:30 after the Z is subtracted, taking 11:09:57 to 05:39:57, while -05:30 is added,
        // giving 16:39:57.
        assertEquals("2015-07-01T16:39:57.550Z", DateConversionUtility.getConvertedValueasUTC("2015-07-01T11:09:57.550Z-05:30"));
        // A bare decimal 5.5 hours counts the same as 05:30, with either sign.
        assertEquals("2015-07-01T05:39:57.550Z", DateConversionUtility.getConvertedValueasUTC("2015-07-01T11:09:57.550Z5.5"));
        assertEquals("2015-07-01T16:39:57.550Z", DateConversionUtility.getConvertedValueasUTC("2015-07-01T11:09:57.550Z-5.5"));
        // getUTCTime writes the zero offset as "+0000" rather than "Z".
        assertEquals("2015-07-01T05:39:57.550+0000", DateConversionUtility.getUTCTime("2015-07-01T11:09:57.550Z+05:30"));
        assertEquals("2015-07-01T05:39:57.550+0000", DateConversionUtility.getUTCTime("2015-07-01T11:09:57.550Z5.5"));
        // A seconds-only timestamp gains ".000", and the offset after the Z is still applied.
        assertEquals("2015-07-01T05:39:57.000Z",
                DateConversionUtility.getTimeStampInCommonFormatSLB("2015-07-01T11:09:57Z+05:30", "(UTC+05:30) Chennai"));
        assertEquals("2015-07-01T05:39:57.000Z",
                DateConversionUtility.getTimeStampInCommonFormatUNKNOWN("2015-07-01T11:09:57Z5.5", "(UTC+05:30) Chennai"));
        // the plain UTC label
        assertEquals("2015-07-01T11:09:57.000Z",
                DateConversionUtility.getTimeStampInCommonFormatSilixa("2015-07-01T11:09:57.000Z", "(UTC) Coordinated Universal Time"));
        assertEquals("2015-07-01T11:09:57.000Z",
                DateConversionUtility.getTimeStampInCommonFormatForToolData("2015-07-01T11:09:57.000Z", "(UTC) Dublin"));
        assertEquals("2016-03-10T10:42:49.000Z",
                DateConversionUtility.getUTCDateForLIOSFormat1("2016-03-10T10:42:49.000Z", "(UTC) Dublin").toString());
        // The Excel layout is month/day/two-digit year, where "16" reads as 2016 and "98" as 1998.
        assertEquals("2016-03-15T10:42:49.000Z",
                DateConversionUtility.getTimeStampInCommonFormatExcel("3/15/16 10:42:49", "(UTC) Dublin"));
        assertEquals("1998-03-15T10:42:49.000Z",
                DateConversionUtility.getTimeStampInCommonFormatExcel("3/15/98 10:42:49", "(UTC) Dublin"));
        assertEquals("2015-07-01T11:09:57.550Z",
                DateConversionUtility.getLocalTimeFromLocalTimeStampUsingTimezone("2015-07-01T11:09:57.550Z", "UTC").toString());
        // "UTC+05" shifts 11:09:57.550 to 16:09:57.550 and writes +05:00; "UTC+05:30" gives
        // 16:39:57.550 at +05:30.
        assertEquals("2015-07-01T16:09:57.550+05:00",
                DateConversionUtility.getLocalTimeFromLocalTimeStampUsingTimezone("2015-07-01T11:09:57.550Z", "UTC+05").toString());
        assertEquals("2015-07-01T16:39:57.550+05:30",
                DateConversionUtility.getLocalTimeFromLocalTimeStampUsingTimezone("2015-07-01T11:09:57.550Z", "UTC+05:30").toString());

        // Each zone entry pairs an offset and a zone id as "offset : id".
        assertTrue(PB_Joda_Time_Utility.getAllTimeZones().contains("+05:30 : Asia/Kolkata"));
        // 16:07:11 at +04:00 is 12:07:11 UTC, and the reverse call adds four hours for Asia/Dubai.
        assertEquals("2013-09-17T12:07:11.000Z", PB_Joda_Time_Utility.getUTC_ForLocal("2013-09-17T16:07:11+0400"));
        assertEquals("2016-10-25T16:07:11.000+04:00", PB_Joda_Time_Utility.getLocalTime_FromUTC("2016-10-25T12:07:11.000Z", "Asia/Dubai"));
    }

    /** Locale-aware parsing/formatting, number checks, and the field that may not be left empty. */
    @Test
    public void numbersParseFormatAndCheck() throws Exception {
        // Values are rounded to five decimals, so 2.1234567 gives 2.12346, and a leading plus sign
        // is dropped.
        assertEquals("2.12346", DecimalFormatManager.getFormattedValue("2.1234567"));
        assertEquals("12.5", DecimalFormatManager.getFormattedValue("+12.5"));
        // The en-US parse reads the comma as grouping, unparseable text gives NaN, and removeComma
        // strips the grouping.
        assertEquals(1234.5, DecimalFormatManager.getDoubleValueInEnUSLocale("1,234.5"), 0);
        assertTrue(Double.isNaN(DecimalFormatManager.getDoubleValueForCalculation("abc")));
        assertEquals("1234.5", DecimalFormatManager.removeComma("1,234.5"));

        // isNumeric accepts a sign and a decimal point but not trailing letters, and
        // isPositiveNumber takes the grouped "1,000.5" but rejects zero.
        assertTrue(PrinonexTextUtility.isNumeric("123"));
        assertTrue(PrinonexTextUtility.isNumeric("-12.5"));
        assertFalse(PrinonexTextUtility.isNumeric("12.5x"));
        assertFalse(PrinonexTextUtility.isNumeric("abc"));
        assertTrue(PrinonexTextUtility.isNumber("1234"));
        assertFalse(PrinonexTextUtility.isNumber("12a"));
        assertTrue(PrinonexTextUtility.isPositiveNumber("1,000.5"));
        assertFalse(PrinonexTextUtility.isPositiveNumber("0"));

        JTextField field = new JTextField("5");
        // Installs an input verifier with an empty first reference, and the text "5" passes it.
        PrinonexTextUtility.textNullCorrection(new WeakReference<>(null), new WeakReference<>(field), "Depth");
        assertTrue(field.getInputVerifier().verify(field));
        field.setText("  ");
        // A daemon timer disposes every showing JDialog on the event thread, first after 700 ms
        // and then every 300 ms. Any dialog opened by the failing verify below is closed that way,
        // and the timer is cancelled afterwards.
        Timer closer = new Timer(true);
        closer.schedule(new TimerTask() {
            @Override
            public void run() {
                SwingUtilities.invokeLater(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            w.dispose();
                        }
                    }
                });
            }
        }, 700, 300);
        // Blank text fails verification.
        assertFalse(field.getInputVerifier().verify(field));
        closer.cancel();
    }

    /** Decimal to fraction text; casing size label to inches and back. */
    @Test(timeout = 20000)
    public void fractionsAndCasingSizes() {
        // The whole and fractional parts are separated by two spaces. A zero whole part is left
        // out, and a whole number prints with no fraction.
        assertEquals("2  1/2", FractionConversion.convertDouble(2.5f));
        assertEquals("1  3/4", FractionConversion.convertDouble("1.75"));
        assertEquals("3/4", FractionConversion.convertDouble("0.75"));
        assertEquals("2  1/8", FractionConversion.convertDouble1(2.125));
        assertEquals("3", FractionConversion.convertDouble(3.0f));
        // 2.2 gives 1/5, which is 2/10 in lowest terms, and 2.1 gives 1/10.
        assertEquals("2  1/5", FractionConversion.convertDouble(2.2f));
        assertEquals("2  1/10", FractionConversion.convertDouble(2.1f));
        assertEquals("3", FractionConversion.convertDouble("3.0"));
        assertEquals("3", FractionConversion.convertDouble1(3.0));

        // Surrounding spaces are trimmed and 13 + 3/8 = 13.375, while "13 3/9" gives NaN. The
        // reverse call uses a single space, turning 9.625 into "9 5/8".
        assertEquals(13.375f, PrinonexUIUtilities.getValueForCasingString(" 13 3/8 "), 0);
        assertTrue(Float.isNaN(PrinonexUIUtilities.getValueForCasingString("13 3/9")));
        assertEquals("9 5/8", PrinonexUIUtilities.getStringForCasingValue(9.625));
    }

    /** Latitude/longitude between DMS and decimal. */
    @Test
    public void latitudeLongitudeConversion() {
        // South is negative: 33 + 52/60 + 4.2/3600 ≈ 33.8678.
        assertEquals(-33.8678, LatitudeLongitudeConverter.DMSToDecimal("S", 33, 52, 4.2), 1e-4);
        // 151 + 12/60 + 33.48/3600 = 151.2093.
        assertEquals(151.2093, LatitudeLongitudeConverter.DMSToDecimal("E", 151, 12, 33.48), 1e-4);
        // true selects N/S and false E/W, and seconds print as whole numbers, so 4.2 shows as 4
        // and 33.48 as 33.
        assertEquals("33\u00b052'4\"S", LatitudeLongitudeConverter.decimalToDMS(-33.8678, true));
        assertEquals("151\u00b012'33\"E", LatitudeLongitudeConverter.decimalToDMS(151.2093, false));
        // Round trips reproduce the input, and minutes and seconds are not zero-padded, so 1
        // minute 0 seconds prints as 1'0".
        assertEquals("0\u00b021'11\"N", LatitudeLongitudeConverter.decimalToDMS(LatitudeLongitudeConverter.DMSToDecimal("N", 0, 21, 11), true));
        assertEquals("33\u00b01'0\"W", LatitudeLongitudeConverter.decimalToDMS(LatitudeLongitudeConverter.DMSToDecimal("W", 33, 1, 0), false));
    }
}
