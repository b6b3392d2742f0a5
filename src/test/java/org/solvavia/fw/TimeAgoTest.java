/*
 * Tests of TimeAgo's wording of time spans: past distances by threshold, future ones with and
 * without allowFuture, distances from an absolute time, and whole-day counts with the hours left
 * in today. The last check moves the default zone so the local clock reads 23:10, making the
 * remainder predictable, and restores the zone in a finally block.
 */
package org.solvavia.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvavia.exchanger.AppTest;

import org.junit.Test;
import org.solvavia.fw.helper.TimeAgo;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeAgoTest extends AppTest {
    private static final long MINUTE = 60 * 1000;

    @Test
    public void describesADistanceByItsThreshold() {
        TimeAgo ago = new TimeAgo(context());
        // Distances in milliseconds, kept as strings; 100 minutes rounds to "about 2 hours", 30
        // hours is "a day".
        String[][] cases = {
                {"30000", "less than a minute ago"}, {"60000", "about a minute ago"},
                {"" + 10 * MINUTE, "10 minutes ago"}, {"" + 60 * MINUTE, "about an hour ago"},
                {"" + 100 * MINUTE, "about 2 hours ago"}, {"" + 30 * 60 * MINUTE, "a day ago"},
                {"" + 10 * 1440 * MINUTE, "10 days ago"}, {"" + 45 * 1440 * MINUTE, "about a month ago"},
                {"" + 75 * 1440 * MINUTE, "2 months ago"}, {"" + 400 * 1440 * MINUTE, "about a year ago"},
                {"" + 800 * 1440 * MINUTE, "2 years ago"}};
        for (String[] c : cases) {
            assertEquals(c[1], ago.time(Long.parseLong(c[0]), false));
        }
    }

    @Test
    public void agoUntilAndFromNow() {
        TimeAgo ago = new TimeAgo(context());
        long now = System.currentTimeMillis();
        // A negative distance is in the future; only allowFuture lets it read "from now".
        assertEquals("10 minutes from now", ago.time(-10 * MINUTE, true));
        assertEquals("a future time without allowFuture", "less than a minute ago", ago.time(-10 * MINUTE, false));
        assertEquals("about 3 hours ago", ago.timeAgo(now - 180 * MINUTE));
        // Zero gives an empty string.
        assertEquals("", ago.timeAgo(0));
        // The extra five seconds keep the distance at three hours despite time passing before the
        // call.
        assertEquals("about 3 hours from now", ago.timeUntil(now + 180 * MINUTE + 5000));
        assertEquals("about 3 hours from now", ago.timeFuture(now + 180 * MINUTE + 5000));
    }

    @Test
    public void daysHoursMinutesSecondsLeftOrToBegin() {
        TimeAgo ago = new TimeAgo(context());
        assertEquals("3 days left", ago.timeFeature(3));
        assertEquals("begins in 1 day", ago.timeFeatureForBeginDays(1));
        // A negative day count gives an empty string.
        assertEquals("", ago.timeFeature(-1));
        // Zero days falls back to what is left of today, which depends on the clock, hence the
        // pattern.
        assertTrue(ago.timeFeature(0).matches("\\d+ (hours?|minutes?|seconds?) left"));
        assertTrue(ago.timeFeatureForBeginDays(0).matches("begins in \\d+ (hours?|minutes?|seconds?)"));

        TimeZone zone = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Offset in minutes that makes local time 23:10: at 05:30 UTC, (1390 − 330 + 1440) % 1440
        // = 1060, GMT+17:40.
        int offset = (23 * 60 + 10 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 1440) % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
        try {
            // From 23:10 and some seconds, 49 whole minutes remain before midnight.
            assertEquals("at ten past eleven at night", "49 minutes left", ago.timeFeature(0));
            assertEquals("begins in 49 minutes", ago.timeFeatureForBeginDays(0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
