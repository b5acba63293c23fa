/*
 * Static helpers for building calendars and formatting times. Calendars built from a Date or from
 * milliseconds use UTC, so their year, month, day and hour fields are UTC values. getCalendar()
 * with no arguments uses the device's default zone. Formatting follows the device locale, and the
 * time format follows the device's 12 or 24 hour setting.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DateUtils {
    private static final String TIME_FORMAT_12H = "hh:mm a";
    private static final String TIME_FORMAT_24H = "HH:mm";
    private static final String TRAINING_DATE_FORMAT = "d MMMM yyyy";

    private DateUtils() {
    }

    /**
     * Counts whole years between two dates, reading both in UTC. The raw year gap drops by one
     * when the later date has not yet reached the earlier date's month and day. Example: March 15
     * and March 14 ten years later give a raw gap of 10, and day 15 > 14 makes it 9.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getDefault());
    }

    public static Calendar getCalendarCurrentTimezone() {
        return Calendar.getInstance();
    }

    public static Calendar getCalendar(Date date) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(date);
        return c;
    }

    public static Calendar getCalendar(long timeInMills) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(timeInMills);
        return c;
    }

    /**
     * The zone does not affect the millisecond value, so this is simply the current instant.
     */
    public static Date getTodayDate() {
        return new Date(getCalendar().getTimeInMillis());
    }

    /**
     * Sets the hour, minute and second in UTC on the date's UTC day. Milliseconds are not cleared:
     * an input at 10:30:15.250 UTC with (8, 0, 0) gives 08:00:00.250 UTC on the same day.
     */
    public static long getMillis(Date date, int hourOfDay, int minute, int second) {
        Calendar c = getCalendar(date);
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return c.getTimeInMillis();
    }

    /**
     * The pattern depends on the device setting, giving for example "14:05" with the 24 hour
     * setting and "02:05 PM" otherwise.
     */
    public static String getTrainingTime(Context context, @NonNull Date time) {
        return DateFormat.is24HourFormat(context)?
                new SimpleDateFormat(TIME_FORMAT_24H, Locale.getDefault()).format(time)
                : new SimpleDateFormat(TIME_FORMAT_12H, Locale.getDefault()).format(time);
    }

    public static String getTrainingDate(@NonNull Date date) {
        return new SimpleDateFormat(TRAINING_DATE_FORMAT, Locale.getDefault()).format(date);
    }

    /**
     * Builds two separate formats, day/month/two-digit-year and 12-hour time with the AM/PM marker
     * and no space, then joins them behind the labels.
     */
    public static String getFormatedDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        String d = simpleDateFormat.format(date);
        simpleDateFormat = new SimpleDateFormat("hh:mma", Locale.getDefault());
        String t = simpleDateFormat.format(date);
        return "Date: " + d + " Time: " + t;
    }

    /**
     * Splits the time since the given date into days, hours and minutes and only logs them.
     * Example: a gap of 90,061,000 ms gives 1 day (86,400,000), then 3,661,000 ms left gives 1
     * hour and 1 minute. For a date after now the parts come out negative, and these steps shift
     * them by 24 hours or 60 minutes.
     */
    public static void getTimeDifference(Date date) {
        Date currentTime = getTodayDate();
        long diff = currentTime.getTime() - date.getTime();
        int diffdays = (int) (diff / (24 * 60 * 60 * 1000));
        int diffhours = (int) ((diff - (diffdays * 24L * 60 * 60 * 1000)) / (60 * 60 * 1000));
        int diffmin = (int) (diff - (diffdays * 24L * 60 * 60 * 1000) - (diffhours * 60 * 60 * 1000)) / (60 * 1000);
        if (diffhours < 0) {
            diffhours = diffhours + 24;
        }
        if (diffmin < 0) {
            float newone = (float) diffmin / 60;
            diffmin = diffmin + 60;
            diffhours = (int) (diffhours + newone);
        }
        Timber.d("ANSWER: Days:%s Hours:%s Mins:%s", diffdays, diffhours, diffmin);
    }
}
