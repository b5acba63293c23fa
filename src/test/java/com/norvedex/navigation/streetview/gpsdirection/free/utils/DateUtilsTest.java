/*
 * Checks DateUtils with the default zone fixed to Tokyo and the locale to US: whole years between
 * two dates, replacing a date's time of day, and display formatting.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtilsTest {
    /**
     * These are read when the test instance is built, before setUp changes the defaults, so
     * tearDown can restore them for other tests.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();
    private final Locale mLocale = Locale.getDefault();

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mTimeZone);
        Locale.setDefault(mLocale);
    }

    /**
     * Gives midnight UTC on the given day, with the time then set by getMillis; month is 1-based
     * here, while Date.UTC takes year minus 1900 and a 0-based month.
     */
    private static Date utc(int year, int month, int day, int hour, int minute) {
        return new Date(DateUtils.getMillis(new Date(Date.UTC(year - 1900, month - 1, day, 0, 0, 0)), hour, minute, 0));
    }

    @Test
    public void followsItsRules() {
        Date start = utc(2000, 6, 10, 12, 0);
        // The tenth year counts only from the anniversary: 9 June 2010 gives 9, and 10 June gives
        // 10.
        assertEquals(9, DateUtils.getDiffYears(start, utc(2010, 6, 9, 12, 0)));
        assertEquals(10, DateUtils.getDiffYears(start, utc(2010, 6, 10, 12, 0)));
        assertEquals(9, DateUtils.getDiffYears(start, utc(2010, 5, 31, 12, 0)));

        // 23:30 UTC on 10 June is already 11 June in Tokyo; the time is set on the UTC day.
        Date lateEvening = new Date(Date.UTC(100, 5, 10, 23, 30, 0) + 250);
        // The 250 ms survive; only hour, minute and second change.
        assertEquals(Date.UTC(100, 5, 10, 8, 15, 45) + 250, DateUtils.getMillis(lateEvening, 8, 15, 45));

        // Shown in the device's time zone, Tokyo (UTC+9).
        assertEquals("Date: 11/06/00 Time: 08:30AM", DateUtils.getFormatedDate(lateEvening));
    }
}
