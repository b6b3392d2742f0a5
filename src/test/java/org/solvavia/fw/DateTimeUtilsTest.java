/*
 * Tests of the static DateTimeUtils helpers: pattern choice by layout family and by whether a date
 * falls in the current year, friendly day names, database and ISO parsing across time zones and
 * locales, quarter, month and week bounds, and day and month counts. The helpers read the shared
 * config_datetime, the default time zone and the default locale, so each test resets all three
 * afterwards. Dates are built with at(), which uses zero-based months, and shown with millisecond
 * precision.
 */
package org.solvavia.fw;

import static org.junit.Assert.assertEquals;

import com.solvavia.exchanger.AppTest;

import org.junit.After;
import org.junit.Test;
import org.solvavia.fw.helper.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtilsTest extends AppTest {

    /**
     * clear() zeroes every field, seconds and milliseconds included, so only the given parts are
     * set; month is zero-based, so at(2024, 4, 7, …) is 7 May 2024.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c;
    }

    private static String show(Calendar c) {
        return show(c.getTime());
    }

    /**
     * Millisecond output shows bound times such as 23:59:59.999 in full.
     */
    private static String show(Date d) {
        return DateTimeUtils.toDateTimeString(d, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * Captured as each test instance is built and put back after the test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void imperialAgain() {
        // Empty config_datetime is the default, imperial layout.
        DateTimeUtils.config_datetime = "";
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void patternFamilies() {
        Date now = new Date();
        // 400 days back always lies in an earlier year, so hybrid patterns include the year.
        Date lastYear = new Date(now.getTime() - 400L * 86400000);
        assertEquals("an unknown layout falls back to imperial", "MM/dd/yyyy",
                DateTimeUtils.getPattern(now, DateTimeUtils.TYPE_DATE_LONG));
        assertEquals("MMMM d, yyyy", DateTimeUtils.getPattern(now, DateTimeUtils.TYPE_DATE_LONG));
        // A date in the current year drops the year in the hybrid form.
        assertEquals("MM/dd", DateTimeUtils.getPattern(now, DateTimeUtils.TYPE_DATE_HYBRID));
        assertEquals("MM/dd/yyyy", DateTimeUtils.getPattern(lastYear, DateTimeUtils.TYPE_DATE_HYBRID));
        DateTimeUtils.config_datetime = DateTimeUtils.DATE_INTERNATIONAL_DATE_MEDIUM;
        // Setting config_datetime switches every pattern that follows to the international family.
        assertEquals("HH:mm EEEE, d MMMM yyyy", DateTimeUtils.getPattern(now, DateTimeUtils.TYPE_DATETIME_FULL));
        assertEquals("dd/MM/yyyy", DateTimeUtils.getPattern(lastYear, DateTimeUtils.TYPE_DATE_HYBRID));
        assertEquals("HH:mm", DateTimeUtils.getPattern(now, DateTimeUtils.TYPE_TIME));
        DateTimeUtils.config_datetime = DateTimeUtils.DATE_DB_DATE_MEDIUM;
        assertEquals("yyyy/MM", DateTimeUtils.getPattern(now, DateTimeUtils.TYPE_DATE_SHORT_MONTH_YEAR));
        assertEquals("MM/dd", DateTimeUtils.getPattern(now, DateTimeUtils.TYPE_DATE_SHORT));
        assertEquals("yyyy/MM/dd", DateTimeUtils.getPattern(lastYear, DateTimeUtils.TYPE_DATE_HYBRID));
    }

    @Test
    public void formatsFriendlyDaysAndTheDatabaseFormat() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 5);
        // Today's date with the time requested reads as a word plus the time.
        assertEquals("Today 09:05", DateTimeUtils.toDateTimeString(context(), c.getTime(), "dd/MM/yyyy", true, true));
        c.add(Calendar.DATE, -1);
        assertEquals("Yesterday", DateTimeUtils.toDateTimeString(context(), c.getTime(), DateTimeUtils.TYPE_DATE_MEDIUM, true));
        c.add(Calendar.DATE, 2);
        assertEquals("Tomorrow", DateTimeUtils.getFriendlyDayFormat(context(), c.getTime(), "dd/MM/yyyy"));
        // 7 May 2024 in the imperial medium form, month first.
        assertEquals("05/07/2024", DateTimeUtils.toDateTimeString(at(2024, 4, 7, 0, 0).getTime(), DateTimeUtils.TYPE_DATE_MEDIUM));

        Date day = DateTimeUtils.toDateFromDBFormat("2024-05-07");
        assertEquals("2024-05-07", DateTimeUtils.convertToDatabaseDateTimeString(day));
        // International input is day-first, so "07-05-2024" is 7 May.
        assertEquals("2024-05-07", DateTimeUtils.toDBFormatFromDate(DateTimeUtils.toDateFromInternationalFormat("07-05-2024")));
        assertEquals("2023-05-07", DateTimeUtils.convertToDatabaseDateTimeString("\u0662\u0660\u0662\u0663-\u0660\u0665-\u0660\u0667"));
        assertEquals("2024-05-07", DateTimeUtils.convertToDatabaseDateTimeString("2024-05-07"));
        assertEquals("2020-01-02 03:04:05.678", show(DateTimeUtils.parseISODate("2020-01-02T03:04:05.678")));
        // GMT+7: a "Z" string is read as UTC and shifted, 03:04 becomes 10:04; the string above
        // had no zone and kept its time.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        assertEquals("2020-01-02 10:04:05.678", show(DateTimeUtils.parseISODate("2020-01-02T03:04:05.678Z")));
        // Under an Arabic default locale the database form still uses Latin digits.
        Locale.setDefault(new Locale("ar"));
        assertEquals("2024-05-07", DateTimeUtils.toDBFormatFromDate(day));
    }

    @Test
    public void quarterAndPeriodBounds() {
        // Zero-based months: Feb gives Q1, April Q2, September Q3, December Q4.
        assertEquals(1, DateTimeUtils.getQuarter(at(2024, 1, 10, 12, 0).getTimeInMillis()));
        assertEquals(2, DateTimeUtils.getQuarter(at(2024, 3, 1, 0, 0).getTimeInMillis()));
        assertEquals(3, DateTimeUtils.getQuarter(at(2024, 8, 30, 23, 0).getTimeInMillis()));
        assertEquals(4, DateTimeUtils.getQuarter(at(2024, 11, 31, 8, 0).getTimeInMillis()));
        assertEquals("2024-01-01 00:00:00.000", show(DateTimeUtils.getFirstDayOfQuarter(at(2024, 2, 15, 10, 0))));
        // Quarter ends are the last millisecond of the day.
        assertEquals("2024-03-31 23:59:59.999", show(DateTimeUtils.getLastDayOfQuarter(at(2024, 1, 15, 10, 0))));
        assertEquals("2024-06-30 23:59:59.999", show(DateTimeUtils.getLastDayOfQ2(at(2024, 4, 31, 10, 0))));
        assertEquals("2024-09-30 23:59:59.999", show(DateTimeUtils.getLastDayOfQ3(at(2024, 7, 31, 10, 0))));
        assertEquals("2025-01-01 00:00:00.000", show(DateTimeUtils.getFirstDayOfNextQuarter(at(2024, 10, 20, 10, 0).getTime())));
        assertEquals("2025-03-31 23:59:59.999", show(DateTimeUtils.getLastDayOfNextQuarter(at(2024, 10, 20, 10, 0).getTime())));
        // Unlike the quarter bounds, the next-year end keeps the input's 10:00 time of day.
        assertEquals("2025-12-31 10:00:00.000", show(DateTimeUtils.getLastDayOfNextYear(at(2024, 10, 20, 10, 0).getTime())));
        assertEquals("2024-02-01 00:00:00.000", show(DateTimeUtils.getFirstDayOfNextMonth(at(2024, 0, 31, 10, 0))));
        // 2024 is a leap year, so February ends on the 29th.
        assertEquals("2024-02-29 23:59:59.999", show(DateTimeUtils.getLastDayOfMonth(at(2024, 1, 10, 10, 0))));
        // 9 May 2024 is a Thursday; with Monday as first day, its week runs 6 to 12 May, both
        // bounds at midnight.
        assertEquals("2024-05-06 00:00:00.000", show(new Date(
                DateTimeUtils.getStartDateOfWeek(Calendar.MONDAY, at(2024, 4, 9, 10, 0).getTimeInMillis()))));
        assertEquals("2024-05-12 00:00:00.000", show(new Date(
                DateTimeUtils.getEndDateOfWeek(Calendar.MONDAY, at(2024, 4, 9, 10, 0).getTimeInMillis()))));
    }

    @Test
    public void countsDaysAndMonths() {
        // 36 hours apart counts as one whole day.
        assertEquals(1, DateTimeUtils.getNumberDayBetween(at(2024, 0, 1, 0, 0).getTime(), at(2024, 0, 2, 12, 0).getTime()));
        // January 2024 has 31 days and February 29, so 1 Jan to 1 Mar is 60.
        assertEquals(60, DateTimeUtils.calculatedDistanceDay(at(2024, 0, 1, 0, 0), at(2024, 2, 1, 0, 0)));
        // Across a year boundary both counts are one.
        assertEquals(1, DateTimeUtils.calculatedDistanceDay(at(2023, 11, 31, 0, 0), at(2024, 0, 1, 0, 0)));
        assertEquals(1, DateTimeUtils.getNumberOfMonthBetweenToDate(at(2023, 11, 31, 0, 0).getTime(), at(2024, 0, 1, 0, 0).getTime()));
        // Time of day is ignored: 23:00 and next day's 01:00 compare as different days, two times
        // on one day as equal.
        assertEquals(1, DateTimeUtils.compareSameDate(at(2024, 0, 1, 23, 0).getTime(), at(2024, 0, 2, 1, 0).getTime()));
        assertEquals(0, DateTimeUtils.compareSameDate(at(2024, 0, 1, 1, 0).getTime(), at(2024, 0, 1, 23, 0).getTime()));
        // 9 May 2024, the second Thursday of May, gives 2.
        assertEquals(2, DateTimeUtils.getNthWeekDayOfWeekByGivenDay(at(2024, 4, 9, 10, 0).getTimeInMillis()));
    }
}
