/*
 * Turns the backend's date strings into Dates with one lenient prefix parser, then formats them,
 * orders them for sorting and renders relative "time ago" text. Every parse goes through parse,
 * and the caller picks the zone: UTC for server timestamps, the device zone for local dates.
 * Unreadable input becomes null, which the public methods turn into "", 0 or false instead of
 * throwing. The relative text comes from App's string resources, so App must be initialised first.
 */
package com.zenvetia.diibear.util;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.module.base.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Parsing, formatting and comparing the date strings the backend sends ("2020-01-02T03:04:05Z",
 * "2020-01-02 03:04:05", "2020-01-02").
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Parses the leading date or date-time of s in the given zone; null when it has none. */
    private static Date parse(String s, TimeZone zone) {
        if (s == null) {
            return null;
        }
        // Example: "2020-01-02T03:04:05.123Z" becomes "2020-01-02 03:04:05.123".
        String t = s.trim().replace('T', ' ').replace("Z", "");
        // The pattern is chosen by length: 19 or more characters parse to the second, 16 to 18 to
        // the minute, and anything shorter as a date only. The example above is 23 characters
        // long, so it picks DATE_TIME.
        String pattern = t.length() >= 19 ? DATE_TIME : t.length() >= 16 ? "yyyy-MM-dd HH:mm" : DATE;
        // Fewer than ten characters cannot hold a full yyyy-MM-dd date.
        if (t.length() < 10) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        try {
            // Only the first pattern-length characters are parsed, so "2020-01-02 03:04:05.123"
            // loses its ".123". A new SimpleDateFormat is built per call because that class is not
            // thread-safe.
            return format.parse(t.substring(0, Math.min(t.length(), pattern.length())));
        } catch (ParseException e) {
            return null;
        }
    }

    /** A server time in UTC as a Date; null when it cannot be read. */
    public static Date getGMTDate(String utc) {
        return parse(utc, TimeZone.getTimeZone("UTC"));
    }

    /** A local "yyyy-MM-dd" date; null when it cannot be read. */
    public static Date strToDate(String date) {
        return parse(date, TimeZone.getDefault());
    }

    /** Formats in the local zone and language; "" for a null date. */
    public static String formatDate(Date date, String pattern) {
        // Formats with the device locale, so month and day names follow the device language.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Re-formats a date string (local time) with the pattern; "" when it cannot be read. */
    public static String formatNewStr(String time, String pattern) {
        return formatDate(strToDate(time), pattern);
    }

    public static String getCurrentDate() {
        return formatDate(new Date(), DATE);
    }

    public static String getCurrentDateMin() {
        return formatDate(new Date(), "yyyy-MM-dd HH:mm");
    }

    /** Whole days from start to end. */
    public static int daysBetween(Date start, Date end) throws ParseException {
        // Truncates toward zero: 47 hours gives 1, a negative span gives a negative count, and a
        // 23-hour day across a clock change gives 0.
        return (int) ((end.getTime() - start.getTime()) / (24L * 3600 * 1000));
    }

    public static boolean isToday(String date) {
        Date d = strToDate(date);
        // Both sides are compared as local day strings, so any time during today matches.
        return d != null && formatDate(d, DATE).equals(getCurrentDate());
    }

    /** The range the date pickers offer: from one year before today to one year after. */
    public static Map<String, Calendar> getRangDate() {
        // The keys are "start" and "end". Each is the current moment shifted by one year.
        Map<String, Calendar> range = new HashMap<>();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        range.put("start", start);
        range.put("end", end);
        return range;
    }

    /**
     * Comparator result that puts the later of two local date-time strings first: -1 when the
     * first is later, 1 when it is earlier, 0 when equal or unreadable.
     */
    public static int isDateOneBigger(String first, String second) {
        Date d1 = strToDate(first);
        Date d2 = strToDate(second);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // The order is reversed for a latest-first sort. If first is later, d2 < d1 and the result
        // is -1.
        return d2.compareTo(d1);
    }

    /**
     * Comparator result for calendar items: by date, earliest first when order is 0 and latest
     * first when it is 1; on the same time, the item of time type 1 (a header) comes first.
     */
    public static int isCalendarDateOneBigger(String first, String second, int firstType, int secondType, int order) {
        // Negating gives earliest first: an earlier first gives -1. Order 1 flips it back to
        // latest first, and any other value acts like 0.
        int byDate = -isDateOneBigger(first, second);
        if (order == 1) {
            byDate = -byDate;
        }
        if (byDate != 0) {
            return byDate;
        }
        // Type 1 maps to 0 and all others to 1. Example: on the same time, types 1 and 2 give 0 -
        // 1 = -1, so the type 1 item comes first. Two items of the same kind give 0.
        return (firstType == 1 ? 0 : 1) - (secondType == 1 ? 0 : 1);
    }

    /** How long ago a server time (UTC when it carries T or Z, else local) was. */
    public static String timeDiffWithNow(String time) {
        // Any string containing T or Z is read as UTC. All others are read in the device zone.
        boolean utc = time != null && (time.contains("T") || time.contains("Z"));
        Date date = parse(time, utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        return date == null ? "" : timeDiffWithNow(date.getTime());
    }

    /**
     * "just now", minutes or hours ago within a day, "yesterday", then the date itself.
     */
    public static String timeDiffWithNow(long millis) {
        // A time in the future gives a negative diff, which falls into "just now".
        long diff = System.currentTimeMillis() - millis;
        App app = App.getInstance();
        if (diff < 60 * 1000L) {
            return app.getString(R.string.core_time_just_now);
        } else if (diff < 3600 * 1000L) {
            // Example: a diff of 150000 ms gives 2 minutes.
            return app.getString(R.string.core_time_minutes_ago, (int) (diff / 60000L));
        } else if (diff < 24 * 3600 * 1000L) {
            return app.getString(R.string.core_time_hours_ago, (int) (diff / 3600000L));
        } else if (diff < 48 * 3600 * 1000L) {
            // "Yesterday" means 24 to 48 hours ago, not the previous calendar day.
            return app.getString(R.string.core_time_yesterday);
        }
        return formatDate(new Date(millis), DATE);
    }

    public static String getTimeFormatText(String time) {
        return timeDiffWithNow(time);
    }
}
