/*
 * Static helpers for formatting, parsing and doing calendar arithmetic on java.util Date and
 * Calendar values. Formatting turns a TYPE_ constant into a pattern through getPattern, which
 * picks a pattern family from the shared static config_datetime. The pattern is then applied with
 * SimpleDateFormat in the default locale. That text can be swapped for a today, yesterday or
 * tomorrow string and can get an "HH:mm" suffix. Database strings use "yyyy-MM-dd" with English
 * digits, and a string written in Arabic-Indic digits can be rewritten to ASCII. The range helpers
 * snap a calendar to the edges of a day, week, month, quarter or year. Several of them mutate the
 * Calendar passed in, so callers who need the original should pass a clone.
 */
package org.solvavia.fw.helper;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.solvavia.fw.R;

/**
 * Holds only static members and is never instantiated in the code shown. Calendars created here
 * with Calendar.getInstance use the device's default time zone and locale.
 */
public class DateTimeUtils {

    /**
     * Format type codes passed to getPattern. Each code selects one pattern within the family
     * chosen by config_datetime. The negative codes select patterns with a time part, and
     * TYPE_TIME is the only code that ignores the family.
     */
    public static final int TYPE_DATETIME_LONG = -1;
    public static final int TYPE_DATETIME_FULL = -2;
    public static final int TYPE_DATE_FULL_1 = 0;
    public static final int TYPE_DATE_LONG = 1;
    public static final int TYPE_DATE_MEDIUM = 2;
    public static final int TYPE_DATE_SHORT = 3;
    public static final int TYPE_DATE_HYBRID = 4;
    public static final int TYPE_DATE_SHORT_MONTH_YEAR = 5;
    public static final int TYPE_DATE_FULL_2 = 8;
    public static final int TYPE_TIME = 6;

    /**
     * Month-first family. It is selected when config_datetime equals DATE_IMPERIAL_DATE_MEDIUM,
     * ignoring case.
     */
    public static final String DATE_IMPERIAL_DATETIME_LONG     = "HH:mm MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATETIME_FULL     = "HH:mm EEEE, MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATE_FULL_1       = "EEEE, MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATE_FULL_2        = "EEEE, MM/dd/yyyy";
    public static final String DATE_IMPERIAL_DATE_LONG            = "MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATE_MEDIUM         = "MM/dd/yyyy";
    public static final String DATE_IMPERIAL_DATE_SHORT_MONTH_YEAR = "MM/yyyy";
    public static final String DATE_IMPERIAL_DATE_SHORT             = "MM/dd";

    /**
     * Day-first family. It is selected when config_datetime equals DATE_INTERNATIONAL_DATE_MEDIUM,
     * ignoring case.
     */
    public static final String DATE_INTERNATIONAL_DATETIME_LONG  = "HH:mm d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATETIME_FULL  = "HH:mm EEEE, d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATE_FULL_1    = "EEEE, d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATE_FULL_2    = "EEEE, dd/MM/yyyy";
    public static final String DATE_INTERNATIONAL_DATE_LONG_MONTH = "MMMM";
    public static final String DATE_INTERNATIONAL_DATE_LONG        = "d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATE_MEDIUM     = "dd/MM/yyyy";
    public static final String DATE_INTERNATIONAL_DATE_MONTH_YEAR = "MM/yyyy";
    public static final String DATE_INTERNATIONAL_DATE_SHORT         = "dd/MM";
    /**
     * Year-first family. It is selected when config_datetime equals DATE_DB_DATE_MEDIUM, ignoring
     * case.
     */
    public static final String DATE_DB_DATETIME_LONG = "HH:mm yyyy MMMM d";
    public static final String DATE_DB_DATETIME_FULL = "HH:mm EEEE, yyyy MMMM d";
    public static final String DATE_DB_DATE_FULL_1 = "EEEE, yyyy MMMM d";

    public static final String DATE_DB_DATE_FULL_2 = "EEEE, yyyy/MM/dd";
    public static final String DATE_DB_DATE_LONG = "yyyy MMMM d";

    public static final String DATE_DB_DATE_MEDIUM = "yyyy/MM/dd";

    public static final String DATE_DB_DATE_SHORT_MONTH_YEAR = "yyyy/MM";

    /**
     * Storage format used by the database conversion and parsing methods. It differs from the
     * year-first display family, which uses slashes.
     */
    public static final String DATE_PATTERN_DATABASE = "yyyy-MM-dd";

    public static final String TIME_HM                             = "HH:mm";
    /**
     * Shared mutable display setting that is read and possibly overwritten by getPattern. It
     * starts empty and matches no family, so the first getPattern call for any type other than
     * TYPE_TIME sets it to "MM/dd/yyyy".
     */
    public static String config_datetime = "";

    /**
     * Returns the pattern for a type code under the current config_datetime. The date argument is
     * read only for TYPE_DATE_HYBRID. A code not handled by the matched family's switch leaves the
     * switch and returns config_datetime itself, which is the family's medium pattern. If
     * config_datetime matches no family, it is reset to the month-first medium pattern, and that
     * pattern is returned whatever the type.
     */
    public static String getPattern(Date date, int type) {
        String pattern;
        // The time pattern is returned before config_datetime is examined, so asking only for
        // TYPE_TIME never initialises the setting.
        if (type == DateTimeUtils.TYPE_TIME) {
            pattern = TIME_HM;
        } else {
            // equalsIgnoreCase on a field that is never null here. Because it is a static field,
            // changing it affects every later formatting call in the process.
            if (config_datetime.equalsIgnoreCase(DATE_INTERNATIONAL_DATE_MEDIUM)) {
                switch (type) {
                    case DateTimeUtils.TYPE_DATETIME_LONG:
                        return DATE_INTERNATIONAL_DATETIME_LONG;
                    case DateTimeUtils.TYPE_DATETIME_FULL:
                        return DATE_INTERNATIONAL_DATETIME_FULL;
                    case DateTimeUtils.TYPE_DATE_FULL_1:
                        return DATE_INTERNATIONAL_DATE_FULL_1;
                    case DateTimeUtils.TYPE_DATE_FULL_2:
                        return DATE_INTERNATIONAL_DATE_FULL_2;
                    case DateTimeUtils.TYPE_DATE_LONG:
                        return DATE_INTERNATIONAL_DATE_LONG;
                    case DateTimeUtils.TYPE_DATE_MEDIUM:
                        return DATE_INTERNATIONAL_DATE_MEDIUM;
                    case DateTimeUtils.TYPE_DATE_SHORT:
                        return DATE_INTERNATIONAL_DATE_SHORT;
                    // Hybrid drops the year for dates in the current year. For example, with today
                    // in 2024, a date in May 2024 gives "dd/MM" and a date in May 2022 gives
                    // "dd/MM/yyyy". The current year is read from Calendar.getInstance before
                    // setTime overwrites that same calendar.
                    case DateTimeUtils.TYPE_DATE_HYBRID:
                        Calendar c = Calendar.getInstance();
                        int currentYear = c.get(Calendar.YEAR);
                        c.setTime(date);
                        return (c.get(Calendar.YEAR) == currentYear) ? DATE_INTERNATIONAL_DATE_SHORT : DATE_INTERNATIONAL_DATE_MEDIUM;
                    case DateTimeUtils.TYPE_DATE_SHORT_MONTH_YEAR:
                        return DATE_INTERNATIONAL_DATE_MONTH_YEAR;
                }
            } else if (config_datetime.equalsIgnoreCase(DATE_IMPERIAL_DATE_MEDIUM)) {
                switch (type) {
                    case DateTimeUtils.TYPE_DATETIME_LONG:
                        return DATE_IMPERIAL_DATETIME_LONG;
                    case DateTimeUtils.TYPE_DATETIME_FULL:
                        return DATE_IMPERIAL_DATETIME_FULL;
                    case DateTimeUtils.TYPE_DATE_FULL_1:
                        return DATE_IMPERIAL_DATE_FULL_1;
                    case DateTimeUtils.TYPE_DATE_FULL_2:
                        return DATE_IMPERIAL_DATE_FULL_2;
                    case DateTimeUtils.TYPE_DATE_LONG:
                        return DATE_IMPERIAL_DATE_LONG;
                    case DateTimeUtils.TYPE_DATE_MEDIUM:
                        return DATE_IMPERIAL_DATE_MEDIUM;
                    case DateTimeUtils.TYPE_DATE_SHORT:
                        return DATE_IMPERIAL_DATE_SHORT;
                    case DateTimeUtils.TYPE_DATE_HYBRID:
                        Calendar c = Calendar.getInstance();
                        int currentYear = c.get(Calendar.YEAR);
                        c.setTime(date);
                        return (c.get(Calendar.YEAR) == currentYear) ? DATE_IMPERIAL_DATE_SHORT : DATE_IMPERIAL_DATE_MEDIUM;
                    case DateTimeUtils.TYPE_DATE_SHORT_MONTH_YEAR:
                        return DATE_IMPERIAL_DATE_SHORT_MONTH_YEAR;
                }
            } else if (config_datetime.equalsIgnoreCase(DATE_DB_DATE_MEDIUM)) {
                // The year-first family's TYPE_DATE_SHORT, and its hybrid case for the current
                // year, return the month-first "MM/dd" pattern rather than a year-first one.
                switch (type) {
                    case DateTimeUtils.TYPE_DATETIME_LONG:
                        return DATE_DB_DATETIME_LONG;
                    case DateTimeUtils.TYPE_DATETIME_FULL:
                        return DATE_DB_DATETIME_FULL;
                    case DateTimeUtils.TYPE_DATE_FULL_1:
                        return DATE_DB_DATE_FULL_1;
                    case DateTimeUtils.TYPE_DATE_FULL_2:
                        return DATE_DB_DATE_FULL_2;
                    case DateTimeUtils.TYPE_DATE_LONG:
                        return DATE_DB_DATE_LONG;
                    case DateTimeUtils.TYPE_DATE_MEDIUM:
                        return DATE_DB_DATE_MEDIUM;
                    case DateTimeUtils.TYPE_DATE_SHORT:
                        return DATE_IMPERIAL_DATE_SHORT;
                    case DateTimeUtils.TYPE_DATE_HYBRID:
                        Calendar c = Calendar.getInstance();
                        int currentYear = c.get(Calendar.YEAR);
                        c.setTime(date);
                        return (c.get(Calendar.YEAR) == currentYear) ? DATE_IMPERIAL_DATE_SHORT : DATE_DB_DATE_MEDIUM;
                    case DateTimeUtils.TYPE_DATE_SHORT_MONTH_YEAR:
                        return DATE_DB_DATE_SHORT_MONTH_YEAR;
                }
            } else {
                // This is the only write to config_datetime. An unrecognised value is replaced
                // here, so from the next call onward the month-first switch is used.
                config_datetime = DATE_IMPERIAL_DATE_MEDIUM;
            }
            // Reached when the switch did not return, or after the reset above.
            pattern = config_datetime;
        }
        return pattern;
    }

    /**
     * Uses Locale.ENGLISH so the digits are always ASCII. A default-locale format could emit
     * native digits, which the String overload below would then have to convert back.
     */
    public static String convertToDatabaseDateTimeString(Date date) {
        return new SimpleDateFormat(DATE_PATTERN_DATABASE, Locale.ENGLISH).format(date);

    }

    /**
     * Convert to the date string type DB
     * @param input Date string
     * @return Date string DB
     */
    public static String convertToDatabaseDateTimeString(String input) {
        // Only strings whose first character is an Arabic-Indic digit are rewritten.
        // isDateNumberFormatType returns true for anything else, so ASCII strings, along with null
        // and empty input, come back unchanged.
        if (input != null && !input.isEmpty() && !isDateNumberFormatType(input)) {
            // Integer.parseInt accepts Unicode decimal digits, so each part becomes ASCII; month
            // and day keep two places: "٢٠٢٣-٠٥-٠٧" becomes "2023-05-07". A non-numeric part
            // throws NumberFormatException.
            String[] split = input.split("-");

            StringBuilder result = new StringBuilder();

            // The year part is appended without padding, while each later part is padded to two
            // digits. Input with no "-" yields just the parsed number.
            result.append(Integer.parseInt(split[0]));

            for (int i = 1; i < split.length; i++) {
                result.append("-").append(String.format(Locale.ENGLISH, "%02d", Integer.parseInt(split[i])));
            }

            return result.toString();
        } else {
            return input;
        }
    }

    /**
     * Convert date string type DB to date object
     * @param input Date string
     * @return Date object
     * @throws ParseException
     */
    public static Date toDateFromDBFormat(String input) throws ParseException {
        // Parses in the default locale and time zone, so the Date is local midnight.
        // SimpleDateFormat is lenient by default and parse reads only a leading match, so
        // "2023-13-01" rolls over to 2024-01-01 and trailing text after the date is ignored.
        SimpleDateFormat isoFormat = new SimpleDateFormat(DATE_PATTERN_DATABASE);
        return isoFormat.parse(input);
    }

    /**
     * Convert date string type DB to date object
     *
     * @param input    Date string
     * @param timeZone Time zone
     * @return Date object
     * @throws ParseException
     */

    public static Date toDateFromDBFormat(String input, TimeZone timeZone) throws ParseException {

        // Same as the overload above, except that midnight is taken in the given zone instead of
        // the device's zone.
        SimpleDateFormat isoFormat = new SimpleDateFormat(DATE_PATTERN_DATABASE);
        isoFormat.setTimeZone(timeZone);
        return isoFormat.parse(input);
    }

    /**
     * Day-first with dashes, for example "07-05-2023" for 7 May 2023. It uses the default locale
     * and zone and the same lenient parsing as the database parser.
     */
    public static Date toDateFromInternationalFormat(String input) throws ParseException {
        SimpleDateFormat isoFormat = new SimpleDateFormat("dd-MM-yyyy");
        return isoFormat.parse(input);
    }

    /**
     * @return false for null or empty input or when the first character is an Arabic-Indic digit
     */
    public static boolean isDateNumberFormatType(String input) {
        // Null and empty input return false, the same result as an Arabic-Indic first digit. The
        // caller guards against null and empty separately before acting on the result.
        if (input == null || input.isEmpty()) {
            return false;
        }

        char num = input.charAt(0);

        // Only the first character is tested against the ten Arabic-Indic digits U+0660 to U+0669.
        // Mixed input such as "2٠23" is therefore treated as ASCII.
        char[] array = new char[]{
                '\u0660',
                '\u0661',
                '\u0662',
                '\u0663',
                '\u0664',
                '\u0665',
                '\u0666',
                '\u0667',
                '\u0668',
                '\u0669'
        };

        for (char ac : array) {
            if (num == ac) {
                return false;
            }
        }
        return true;
    }

    /**
     * Generate date string by pattern
     *
     * @param pattern Date time pattern
     * @return Formatted date string
     */
    public static String toDateTimeString(Date time, String pattern) {
        // Uses the default locale, so month and weekday names are localised and digits may be
        // native. This is the formatting path used by every display overload.
        SimpleDateFormat dateNTimeFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateNTimeFormat.format(time);
    }


    /**
     * Get first time of Week of provided time
     *
     * @param date
     */
    public static long getStartDateOfWeek(int first_day_week, long date) {
        // The first day of the week must be set before the weekday is moved, because that setting
        // decides which week the date belongs to.
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(first_day_week);
        cal.setTimeInMillis(date);
        cal = resetTimeInADay(cal);
        // Moves back or forward to the first weekday of the date's own week. For example, with
        // Monday first, a Wednesday becomes the Monday two days earlier, at 00:00.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return cal.getTimeInMillis();
    }

    /**
     * Gives 00:00 at the start of the week's last day, not the end of that day. For example, with
     * Sunday first (1), the target weekday is 7, which is Saturday.
     */
    public static long getEndDateOfWeek(int first_day_week, long date) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(first_day_week);
        cal.setTimeInMillis(date);
        cal = resetTimeInADay(cal);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6);
        return cal.getTimeInMillis();
    }

    /**
     * @return Last day by current date in current month
     */
    private static Date getDefaultLastDayOfMonth(Date date) {
        // Truncates to midnight and then uses Joda's maximum day-of-month, for example 2024-02-10
        // becomes 2024-02-29 00:00. Joda builds the DateTime from the Date in its default zone,
        // and the result is copied back through the Calendar.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c = resetTimeInADay(c);

        DateTime dt = new DateTime(c.getTime());
        DateTime last = dt.dayOfMonth().withMaximumValue();

        long millis = last.getMillis();
        c.setTimeInMillis(millis);
        return c.getTime();
    }

    /**
     * Return quarter in year
     *
     * @param timeInMillis
     * @return if is in quarter 1 return 1; quarter 2 return 2 ...
     */
    public static int getQuarter(long timeInMillis) {
        // Returns 1 to 4 by comparing the date, at midnight, with boundaries built from clones of
        // it. Each boundary helper mutates its argument, and the clones keep day itself unchanged.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeInMillis);
        day = resetTimeInADay(day);
        Calendar lastDayOfQ1 = getLastDayOfQ1((Calendar) day.clone());
        Calendar firstDayOfQ2 = getFirstDayOfQ2((Calendar) day.clone());
        Calendar lastDayOfQ2 = getLastDayOfQ2((Calendar) day.clone());
        Calendar firstDayOfQ3 = getFirstDayOfQ3((Calendar) day.clone());
        Calendar lastDayOfQ3 = getLastDayOfQ3((Calendar) day.clone());
        Calendar firstDayOfQ4 = getFirstDayOfQ4((Calendar) day.clone());
        int i = 0;
        // The first-day boundaries are at 00:00 and the last-day boundaries are at 23:59:59.999. A
        // midnight date therefore passes at most one of the tests, for example 1 April is not
        // before firstDayOfQ2, but it is after lastDayOfQ1 and before firstDayOfQ3, so the result
        // is 2.
        if (day.before(firstDayOfQ2)) {
            i = 1;
        } else if (day.after(lastDayOfQ1) && day.before(firstDayOfQ3)) {
            i = 2;
        } else if (day.after(lastDayOfQ2) && day.before(firstDayOfQ4)) {
            i = 3;
        } else if (day.after(lastDayOfQ3)) {
            i = 4;
        }
        Log.e("DateTimeUtils", "quarter:" + i);
        return i;
    }

    /**
     * Number of calendar months between two dates
     *
     * @param startDate
     * @param endDate
     */
    public static int getNumberOfMonthBetweenToDate(Date startDate, Date endDate) {
        // Counts month boundaries crossed and ignores the day of month. For example, 30 Nov 2023
        // to 1 Feb 2024 gives 12 + (1 - 10) = 3. The result is negative when endDate is earlier.
        Calendar cal = Calendar.getInstance();
        int startMonth, startYear, endMonth, endYear;

        //get Start's month and year
        cal.setTime(startDate);
        startMonth = cal.get(Calendar.MONTH);
        startYear = cal.get(Calendar.YEAR);

        //get End's month and year
        cal.setTime(endDate);
        endMonth = cal.get(Calendar.MONTH);
        endYear = cal.get(Calendar.YEAR);

        return ((endYear - startYear) * 12 + (endMonth - startMonth));

    }

    /**
     * Generate date string with the hybrid type
     *
     * @param time DateTime
     * @return Formatted date string
     */
    public static String toDateTimeString(Date time) {
        // Short form for the current year and medium form otherwise, both taken from the
        // configured family.
        return toDateTimeString(time, TYPE_DATE_HYBRID);
    }

    /**
     * Generate date string by type
     *
     * @param date Date Object
     * @param type Constant type
     */
    public static String toDateTimeString(Date date, int type) {
        // A null context disables the friendly text even if it is requested, so this path is
        // always plain pattern formatting.
        return toDateTimeString(null, date, type, false, false);
    }

    /**
     * Generate date string by type
     *
     * @param context  Context
     * @param date     Date object
     * @param type     Constant type
     * @param friendly
     */
    public static String toDateTimeString(Context context, Date date, int type, boolean friendly) {
        return toDateTimeString(context, date, type, friendly, false);
    }

    /**
     * Generate date string by type
     *
     * @param context   Context
     * @param date      Date object
     * @param type      Constant type
     * @param friendly
     * @param wantShowH
     */
    public static String toDateTimeString(Context context, Date date, int type, boolean friendly,
            boolean wantShowH) {
        // getPattern runs first, so config_datetime may be initialised as a side effect of this
        // call.
        return toDateTimeString(context, date, getPattern(date, type), friendly, wantShowH);
    }

    /**
     * Generate date string by pattern
     *
     * @param context   Context
     * @param date      Date
     * @param friendly
     * @param pattern
     * @param wantShowH
     */
    public static String toDateTimeString(Context context, Date date, String pattern, boolean friendly,
            boolean wantShowH) {
        String ret;
        // Friendly text needs a context to load the string resources, so without one the plain
        // date is used.
        if (friendly && context != null)
            ret = getFriendlyDayFormat(context, date, pattern);
        else ret = toDateTimeString(date, pattern);

        // The time is appended with a single space, for example "05/07/2024 14:30" under the
        // month-first family.
        if (wantShowH) {
            String hour = toDateTimeString(date, TYPE_TIME);
            ret += " " + hour;
        }

        return ret;
    }

    /**
     * Detect date of today to the pattern
     *
     * @param context
     * @param date
     * @param pattern
     * @return today, yesterday or tomorrow string, else the formatted date
     */
    public static String getFriendlyDayFormat(Context context, Date date, String pattern) {
        // Matching is done on formatted text, so it is exactly as fine as the pattern. With
        // "MM/yyyy", any date in the current month formats the same as today and returns the today
        // string.
        String dateString = toDateTimeString(date, pattern);

        Calendar calendar = Calendar.getInstance();
        String today = toDateTimeString(calendar.getTime(), pattern);
        // Step back one day for yesterday and then forward two for tomorrow, both on the same
        // calendar.
        calendar.add(Calendar.DATE, -1);
        String yesterday = toDateTimeString(calendar.getTime(), pattern);
        calendar.add(Calendar.DATE, 2);
        String tomorrow = toDateTimeString(calendar.getTime(), pattern);

        // Today is checked first, then yesterday, then tomorrow. If none match, the date is
        // formatted again with the same pattern, which gives the same text as dateString.
        if (dateString.contentEquals(today))
            return context.getString(R.string.today);
        else
            return (dateString.contentEquals(yesterday)) ? context.getString(R.string.yesterday) :
                    (dateString.contentEquals(tomorrow)) ? context.getString(R.string.tomorrow) :
                            toDateTimeString(date, pattern);
    }


    /**
     * Get the first day of first quarter
     *
     * @param calendar
     * @return start day in first quarter
     */
    public static Calendar getFirstDayOfQ1(Calendar calendar) {
        // Month index 0 is January. The input is mutated and returned with its year unchanged, at
        // 00:00 on 1 January.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar = resetTimeInADay(calendar);
        return calendar;
    }

    /**
     * Get the last day of first quarter
     *
     * @param calendar
     */
    public static Calendar getLastDayOfQ1(Calendar calendar) {
        // Goes to 1 April, which is month index 3, then back one day to 31 March, so month lengths
        // never need checking. Setting the day before the calendar recomputes avoids overflow from
        // days such as the 31st.
        calendar.set(Calendar.MONTH, 3);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        return setTimeToLastMomentOfDay(calendar);
    }

    public static Calendar getFirstDayOfQ2(Calendar calendar) {
        calendar.set(Calendar.MONTH, 3);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar = resetTimeInADay(calendar);
        return calendar;
    }

    /**
     * The input calendar is moved to 30 June, but the returned value is a new calendar set to
     * 23:59:59.999. The same split applies to each last-day-of-quarter helper.
     */
    public static Calendar getLastDayOfQ2(Calendar calendar) {
        calendar.set(Calendar.MONTH, 6);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        return setTimeToLastMomentOfDay(calendar);
    }

    public static Calendar getFirstDayOfQ3(Calendar calendar) {
        calendar.set(Calendar.MONTH, 6);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar = resetTimeInADay(calendar);
        return calendar;
    }

    public static Calendar getLastDayOfQ3(Calendar calendar) {
        calendar.set(Calendar.MONTH, 9);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        return setTimeToLastMomentOfDay(calendar);
    }

    public static Calendar getFirstDayOfQ4(Calendar calendar) {
        calendar.set(Calendar.MONTH, 9);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar = resetTimeInADay(calendar);
        return calendar;
    }

    /**
     * Reaches 31 December by going to December, then one month into January of the next year, then
     * day 1, then back a day. The time of day is left as it was, unlike the other last-day
     * helpers, and the input itself is returned.
     */
    public static Calendar getLastDayOfQ4(Calendar calendar) {
        calendar.set(Calendar.MONTH, 11);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        return calendar;
    }

    /**
     * January, April, July and October are already the first month of their quarter and fall
     * outside the switch. For example, 20 Aug becomes 1 Jul at 00:00. The passed calendar is
     * mutated.
     */
    public static Calendar getFirstDayOfQuarter(Calendar cal) {
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.FEBRUARY:
            case Calendar.MARCH:
                cal.set(Calendar.MONTH, 0);
                break;
            case Calendar.MAY:
            case Calendar.JUNE:
                cal.set(Calendar.MONTH, 3);
                break;
            case Calendar.AUGUST:
            case Calendar.SEPTEMBER:
                cal.set(Calendar.MONTH, 6);
                break;
            case Calendar.NOVEMBER:
            case Calendar.DECEMBER:
                cal.set(Calendar.MONTH, 9);
                break;
        }
        cal.set(Calendar.DATE, 1);
        resetTimeInADay(cal);
        return cal;
    }

    /**
     * January falls through into the February case and both set March, and each quarter's other
     * pairs behave the same way. The last month of a quarter is left unchanged. For example, 10
     * Feb becomes 31 Mar 23:59:59.999.
     */
    public static Calendar getLastDayOfQuarter(Calendar cal) {
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                cal.set(Calendar.MONTH, 2);
            case Calendar.FEBRUARY:
                cal.set(Calendar.MONTH, 2);
                break;
            case Calendar.APRIL:
                cal.set(Calendar.MONTH, 5);
            case Calendar.MAY:
                cal.set(Calendar.MONTH, 5);
                break;
            case Calendar.JULY:
                cal.set(Calendar.MONTH, 8);
            case Calendar.AUGUST:
                cal.set(Calendar.MONTH, 8);
                break;
            case Calendar.OCTOBER:
                cal.set(Calendar.MONTH, 11);
            case Calendar.NOVEMBER:
                cal.set(Calendar.MONTH, 11);
                break;
        }
        // Day 1, plus one month, minus one day gives the last day of whichever month was chosen
        // above.
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DATE, -1);
        return setTimeToLastMomentOfDay(cal);
    }

    public static Calendar getFirstDayOfYear(Calendar calendar) {
        return getFirstDayOfQ1(calendar);
    }

    public static Calendar getLastDayOfYear(Calendar calendar) {
        return getLastDayOfQ4(calendar);
    }

    /**
     * The input is mutated and returned as calendar1, which is the same object. Calendar.add keeps
     * the day within the new month, and the day is then forced to 1, so 31 Jan 10:00 becomes 1 Feb
     * 00:00.
     */
    public static Calendar getFirstDayOfNextMonth(Calendar calendar) {
        Calendar calendar1 = resetTimeInADay(calendar);
        calendar1.add(Calendar.MONTH, 1);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        return calendar1;
    }

    /**
     * The passed calendar is advanced one month before getLastDayOfMonth resets its time, and the
     * returned end-of-day value is a new calendar.
     */
    public static Calendar getLastDayOfNextMonth(Calendar calendar) {
        calendar.add(Calendar.MONTH, 1);
        return getLastDayOfMonth(calendar);
    }

    /**
     * Adds three months and then snaps back to the first month of that quarter. For example, 15
     * Nov 2023 becomes 15 Feb 2024, then 1 Jan 2024 at 00:00.
     */
    public static Date getFirstDayOfNextQuarter(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 3);
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.FEBRUARY:
            case Calendar.MARCH:
                cal.set(Calendar.MONTH, 0);
                break;
            case Calendar.MAY:
            case Calendar.JUNE:
                cal.set(Calendar.MONTH, 3);
                break;
            case Calendar.AUGUST:
            case Calendar.SEPTEMBER:
                cal.set(Calendar.MONTH, 6);
                break;
            case Calendar.NOVEMBER:
            case Calendar.DECEMBER:
                cal.set(Calendar.MONTH, 9);
                break;
        }
        cal.set(Calendar.DATE, 1);
        resetTimeInADay(cal);
        return cal.getTime();
    }

    /**
     * Adds three months and then moves to the quarter's last day. For example, 5 Jan becomes 5
     * Apr, then June, then 30 Jun 23:59:59.999.
     */
    public static Date getLastDayOfNextQuarter(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 3);
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                cal.set(Calendar.MONTH, 2);
            case Calendar.FEBRUARY:
                cal.set(Calendar.MONTH, 2);
                break;
            case Calendar.APRIL:
                cal.set(Calendar.MONTH, 5);
            case Calendar.MAY:
                cal.set(Calendar.MONTH, 5);
                break;
            case Calendar.JULY:
                cal.set(Calendar.MONTH, 8);
            case Calendar.AUGUST:
                cal.set(Calendar.MONTH, 8);
                break;
            case Calendar.OCTOBER:
                cal.set(Calendar.MONTH, 11);
            case Calendar.NOVEMBER:
                cal.set(Calendar.MONTH, 11);
                break;
        }
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DATE, -1);
        return setTimeToLastMomentOfDay(cal).getTime();
    }

    /**
     * Adding a year keeps the day valid, then the date snaps to 1 January at 00:00 of that next
     * year.
     */
    public static Date getFirstDayOfNextYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, 1);

        return getFirstDayOfQ1(cal).getTime();
    }

    /**
     * Returns 31 December of the next year, with the time of day carried over from the input.
     */
    public static Date getLastDayOfNextYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, 1);

        return getLastDayOfQ4(cal).getTime();
    }

    /**
     * Counts whole 24-hour spans from the millisecond difference, truncated toward zero. For
     * example, 36 hours gives 1, and a toDate earlier than fromDate gives a negative count.
     */
    public static int getNumberDayBetween(Date fromDate, Date toDate) {
        return (int) Math.ceil((toDate.getTime() - fromDate.getTime()) / 86400000L);
    }

    /**
     * Compares year, month and day, each read in the default zone, so the times of day are
     * ignored.
     */
    public static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
                && ca.get(Calendar.DAY_OF_MONTH) == cb.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Compare the days of two dates, ignoring time
     *
     * @return -1 if d1 is after d2, 1 if d1 is before d2, 0 on the same day
     */
    public static int compareSameDate(Date d1, Date d2) {
        // Both dates are truncated to midnight first, so two times on the same local day give 0.
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        c1 = resetTimeInADay(c1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        c2 = resetTimeInADay(c2);
        return c1.after(c2) ? -1 : c1.before(c2) ? 1 : 0;
    }

    /**
     * Get nth day of week base start day
     */
    public static int getNthWeekDayOfWeekByGivenDay(long time) {
        // Returns which occurrence of its weekday the date is within its month.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int nthOfWeek = c.get(Calendar.WEEK_OF_MONTH);    //weekOfTime

        int weekDayOfGivenTime = c.get(Calendar.DAY_OF_WEEK);

        // For example, with Sunday as the first day and a month starting on a Wednesday (4),
        // Monday the 6th has WEEK_OF_MONTH 2 and weekday 2, which is less than 4, so it becomes 1,
        // the first Monday. Wednesday the 8th has week 2 and 4 is not less than 4, so it stays 2.
        // WEEK_OF_MONTH can be 0 when the locale requires more than one day in the first week, and
        // such a value is lifted to 1.
        c.set(Calendar.DATE, 1);
        int weekDayOfStartMonth = c.get(Calendar.DAY_OF_WEEK);

        //Minus if the weekday of the given date comes before the weekday of the first day of the month
        if (weekDayOfGivenTime < weekDayOfStartMonth && nthOfWeek > 1)
            nthOfWeek--;
        else if (nthOfWeek <= 0)
            nthOfWeek = 1;

        return nthOfWeek;
    }

    /**
     * Reset time to zero
     *
     * @param cal Source calendar
     * @return Calendar after removing time parts [DATE TIME]
     */
    public static Calendar resetTimeInADay(Calendar cal) {
        // Mutates and returns the same instance, so the callers' reassignments change nothing. The
        // cleared fields read as 0, so the result is 00:00:00.000 on the same day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        return cal;
    }

    /**
     * Start of the given day (00:00)
     *
     * @param date
     */
    public static Date getStartOfDay(Date date) {
        return getStartOfDay(date.getTime());
    }

    /**
     * Midnight is taken in the device's default zone.
     */
    public static Date getStartOfDay(long dateInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);
        return resetTimeInADay(cal).getTime();
    }

    /**
     * End of the given day (23:59:59.999)
     *
     * @param date
     */
    public static Date getEndOfDay(Date date) {
        return getEndOfDay(date.getTime());
    }

    /**
     * Returns 23:59:59.999 on the same day, in the default zone.
     */
    public static Date getEndOfDay(long dateInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);
        return setTimeToLastMomentOfDay(cal).getTime();
    }

    public static Calendar setTimeToLastMomentOfDay(Calendar input) {
        // The time is copied into a fresh default-zone calendar, so the input is not changed. The
        // output uses the device zone even when the input used another zone.
        Calendar cal = Calendar.getInstance();
        cal.setTime(input.getTime());

        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal;
    }

    public static Date setTimeToLastMomentOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return setTimeToLastMomentOfDay(cal).getTime();
    }

    /**
     * Mutates the passed calendar to 00:00 on day 1 and returns that same object.
     */
    public static Calendar getFirstDayOfMonth(Calendar calendar) {
        Calendar calendar1 = resetTimeInADay(calendar);
        calendar1.set(Calendar.DAY_OF_MONTH, 1);
        return calendar1;
    }

    /**
     * For example, in Feb 2024 the first day is Feb 1, plus a month gives Mar 1, minus a day gives
     * Feb 29, then the time is set to 23:59:59.999. The input is left at 00:00 on the 1st.
     */
    public static Calendar getLastDayOfMonth(Calendar calendar) {
        Calendar firstDayOfMonth = getFirstDayOfMonth(calendar);
        firstDayOfMonth.add(Calendar.MONTH, 1);
        firstDayOfMonth.add(Calendar.DATE, -1);
        return setTimeToLastMomentOfDay(firstDayOfMonth);
    }

    public static Date parseISODate(String strDate) throws ParseException, IndexOutOfBoundsException
    {
        // A time that ends in "Z" is read in UTC, any other in the device's default zone.
        // Milliseconds are required: "2020-01-02T03:04:05Z" throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",
                Locale.getDefault());
        if (strDate.endsWith("Z")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // Every "Z" is removed, not just the last one, before the fixed-length pattern is applied.
        strDate = strDate.replace("Z", "");
        return format.parse(strDate);
    }

    /**
     * Same output as convertToDatabaseDateTimeString(Date), for example "2024-05-07" with English
     * digits.
     */
    public static String toDBFormatFromDate(Date input)
    {
        return new SimpleDateFormat(DATE_PATTERN_DATABASE, Locale.ENGLISH).format(input);
    }

    /**
     * Signed day difference from startDay to endDay by day of year, with the years in between
     * added on. The time of day is not considered.
     */
    public static int calculatedDistanceDay(Calendar startDay, Calendar endDay)
    {
        int year = endDay.get(Calendar.YEAR) - startDay.get(Calendar.YEAR);
        // Each year crossed counts with its own length, 365 or 366 days.
        int dayDistance =  endDay.get(Calendar.DAY_OF_YEAR) - startDay.get(Calendar.DAY_OF_YEAR);
        int firstYear = Math.min(startDay.get(Calendar.YEAR), endDay.get(Calendar.YEAR));
        // For example, 31 Dec 2023 (day 365) to 1 Jan 2024 (day 1) gives year 1 and 1 - 365 =
        // -364, plus 365 for 2023, which is 1. Reversed, it gives 364 - 365 = -1.
        for (int y = firstYear; y < firstYear + Math.abs(year); y++) {
            dayDistance += Integer.signum(year) * (new GregorianCalendar().isLeapYear(y) ? 366 : 365);
        }
        return dayDistance;
    }

    /**
     * Copies the input into a new default-zone calendar and shifts it by step months, which may be
     * negative. The input is not changed. Calendar.add clamps the day, so 31 Jan plus 1 gives 28
     * or 29 Feb.
     */
    public static Calendar getNextMonthWithDay(Calendar input, int step)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(input.getTimeInMillis());

        calendar.add(Calendar.MONTH, step);

        return calendar;
    }

    /**
     * After the month shift, the copy takes the input's week-of-month and weekday. For example, a
     * date in the second week of its month on a Tuesday becomes the Tuesday of the second week of
     * the target month, as counted by the calendar's first-day-of-week setting.
     */
    public static Calendar getNextMonthWithDayOfWeek(Calendar input, int step)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(input.getTimeInMillis());

        calendar.add(Calendar.MONTH, step);

        calendar.set(Calendar.WEEK_OF_MONTH, input.get(Calendar.WEEK_OF_MONTH));
        calendar.set(Calendar.DAY_OF_WEEK, input.get(Calendar.DAY_OF_WEEK));

        return calendar;
    }
}
