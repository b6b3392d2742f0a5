package org.solvavia.fw.helper;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.UnknownFormatConversionException;

import org.solvavia.fw.R;

/**
 * Time Ago
 * <p>
 * Format strings for different time periods are loaded from strings.xml you
 * might want to customise these if you need different grammar or rounding when
 * the difference is a certain amount of time
 */
public class TimeAgo {

    private String prefixAgo = null;
    private String prefixFromNow = null;
    private Context mCtx;

    public TimeAgo(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Human readable time remaining until the given date.
     */
    public String timeUntil(Date date) {
        return timeUntil(date.getTime());
    }

    /**
     * Human readable time elapsed since the given date.
     */
    public String timeAgo(Date date) {
        // Delegates to timeAgo(long), so a date at or before the epoch yields an empty string.
        return timeAgo(date.getTime());
    }

    /**
     * Human readable time remaining until the given time in milliseconds.
     */

    public String timeUntil(long millis) {
        // A time ahead gives a negative distance, which time() reads as "from now".
        return time(new Date().getTime() - millis, true);
    }

    /**
     * Human readable time elapsed since the given time in milliseconds;
     * empty for non-positive input.
     */
    public String timeAgo(long millis) throws UnknownFormatConversionException {
        String result;
        if (millis <= 0) {
            result = "";
        }
        else {
            long distanceMillis = new Date().getTime() - millis;
            // A millis value later than now gives a negative distance here.
            result = time(distanceMillis, false);
        }
        return result;
    }

    public String timeFuture(long millis) throws UnknownFormatConversionException {
        String result;
        if (millis <= 0) {
            result = "";
        }
        else {
            // Same distance as timeAgo, but a future millis value makes it negative, so time()
            // switches to the from-now suffix.
            long distanceMillis = new Date().getTime() - millis;
            result = time(distanceMillis, true);
        }
        return result;
    }

    /**
     * Translates a distance of time in milliseconds to a human readable format.
     * eg. '1 hour ago', 'a minute from now', '5 days ago'
     * 
     * @param distanceMillis the distance in milliseconds between two dates
     * @param allowFuture whether allow dates that have already happened or that
     *            haven't happened yet
     * @return a human readable string of the distance between two dates
     */
    public String time(long distanceMillis, boolean allowFuture) throws UnknownFormatConversionException {
        String time;
        String prefix;
        String suffix;

        // Negative distances count as future only when allowFuture is set; otherwise they stay
        // negative and take the first, seconds branch.
        if (allowFuture && distanceMillis < 0) {
            distanceMillis = Math.abs(distanceMillis);
            prefix = prefixFromNow;
            suffix = mCtx.getString(R.string.SUFFIX_FROM_NOW);
        }
        else {
            prefix = prefixAgo;
            suffix = mCtx.getString(R.string.AGO);
        }

        // Long division truncates before widening: 89,999 ms becomes 89 seconds, which still reads
        // as one minute.
        final double seconds = distanceMillis / 1000;
        final double minutes = seconds / 60;
        final double hours = minutes / 60;
        final double days = hours / 24;
        final double years = days / 365;

        // Thresholds are checked in order, each branch covering the gap after the one before. 100
        // minutes is past 90 minutes and under 24 hours, so it reads as 2 hours after rounding
        // 1.67.
        if (seconds < 45) {
            time = mCtx.getString(R.string.SECONDS); // less than 45 seconds ago
        }
        else if (seconds < 90) {
            time = mCtx.getString(R.string.MINUTE); // a minute ago
        }
        else if (minutes < 45) {
            // The declared UnknownFormatConversionException can come from formatting counts like
            // this one into the resource strings.
            time = mCtx.getString(R.string.MINUTES, (int) Math.round(minutes)); // 2-45 minutes ago
        }
        else if (minutes < 90) {
            time = mCtx.getString(R.string.HOUR); // about an hour ago
        }
        else if (hours < 24) {
            time = mCtx.getString(R.string.HOURS, Math.round(hours)); // 2-24 hours ago
        }
        else if (hours < 48) {
            time = mCtx.getString(R.string.DAY); // a day ago
        }
        else if (days < 30) {
            // Days are floored, not rounded: 29.9 days gives 29.
            time = mCtx.getString(R.string.DAYS, (int) Math.floor(days)); // 2-30 days ago
        }
        else if (days < 60) {
            time = mCtx.getString(R.string.MONTH); // about a month ago
        }
        else if (days < 365) {
            // Months are days / 30 floored: 75 days gives 2. 45 days already took the branch
            // above.
            time = mCtx.getString(R.string.MONTHS, (int) Math.floor(days / 30)); // 2-12 months ago
        }
        else if (years < 2) {
            time = mCtx.getString(R.string.YEAR); // about a year ago
        }
        else {
            time = mCtx.getString(R.string.YEARS, (int) Math.floor(years)); // 2+ years ago
        }

        return join(prefix, time, suffix);
    }

    /**
     * Joins prefix, time and suffix with spaces, ignoring a null or empty
     * prefix or suffix
     * 
     * @param prefix text placed before the time
     * @param time the time text
     * @param suffix text placed after the time
     * @return the combined string
     */
    public String join(String prefix, String time, String suffix) {
        StringBuilder joined = new StringBuilder();
        if (prefix != null && prefix.length() > 0) {
            joined.append(prefix).append(' ');
        }
        joined.append(time);
        if (suffix != null && suffix.length() > 0) {
            joined.append(' ').append(suffix);
        }
        return joined.toString();
    }

    /**
     * get string for event
     * 
     * @param numDate
     */
    public String timeFeature(int numDate) {
        String time;
        if (numDate > 0) {
            // The count selects the plural form and is also its format argument.
            time = mCtx.getResources().getQuantityString(R.plurals.days_left, numDate, numDate);
        }
        else if (numDate < 0) {
            time = "";
        }
        else {
            // With zero days left, the remaining time today is shown. Before 23:00 the count is 23
            // minus the current hour, so 14:30 gives 9.
            Calendar toDate = Calendar.getInstance();
            int hour = toDate.get(Calendar.HOUR_OF_DAY);
            if (hour == 23) {
                int minutes = toDate.get(Calendar.MINUTE);
                // At 23:59 the count is the seconds left in the minute. From 23:00 to 23:58 it is
                // the whole minutes left in the hour, so 23:10 gives 49.
                if (minutes == 59) {
                    int seconds = 59 - toDate.get(Calendar.SECOND);
                    time = mCtx.getResources().getQuantityString(R.plurals.second_left, seconds, seconds);
                }
                else {
                    time = mCtx.getResources().getQuantityString(R.plurals.minute_left, 59 - minutes, 59 - minutes);
                }
            }
            else {
                int tmp = 23 - hour;
                time = mCtx.getResources().getQuantityString(R.plurals.hour_left, tmp, tmp);
            }
        }
        return time;
    }

    /**
     * get string for event
     * 
     * @param numDate
     */
    public String timeFeatureForBeginDays(int numDate) {
        String time;
        if (numDate > 0) {
            time = mCtx.getResources().getQuantityString(R.plurals.days_begin, numDate, numDate);
        }
        else if (numDate < 0) {
            time = "";
        }
        else {
            // Same rules as timeFeature, using the _begin plurals.
            Calendar toDate = Calendar.getInstance();
            int hour = toDate.get(Calendar.HOUR_OF_DAY);
            if (hour == 23) {
                int minutes = toDate.get(Calendar.MINUTE);
                if (minutes == 59) {
                    int seconds = 59 - toDate.get(Calendar.SECOND);
                    time = mCtx.getResources().getQuantityString(R.plurals.second_begin, seconds, seconds);
                }
                else {
                    time = mCtx.getResources().getQuantityString(R.plurals.minute_begin, 59 - minutes, 59 - minutes);
                }
            }
            else {
                int tmp = 23 - hour;
                time = mCtx.getResources().getQuantityString(R.plurals.hour_begin, tmp, tmp);
            }
        }
        return time;

    }
}
