package dev.isdev.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time texts of today and now, in local time, in the formats the app stores and shows.
 */
public final class DateUtil {

    private DateUtil() {

    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // dd/MM/yyyy, the date text shown by the app
    public static String getDateAppStandart() {
        return now("dd/MM/yyyy");
    }

    // yyyy-MM-dd, the date stored in SQLite
    public static String getDateStandart() {
        return now("yyyy-MM-dd");
    }

    // yyyy-MM-dd HH:mm:ss, read by SQLite's JulianDay
    public static String getDatetime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    // yyMMdd, the date part of an order number
    public static String getGenerateDate() {
        return now("yyMMdd");
    }

    public static String getDateNow() {
        return now("dd/MM/yyyy HH:mm");
    }

    public static String getTimeNow2() {
        return now("HH:mm");
    }

    // dd-MM-yyyy, for file names
    public static String getDateNow2() {
        return now("dd-MM-yyyy");
    }

    /**
     * Moves a yyyy-MM-dd date by the given number of days.
     */
    public static String addDay(String date, int days) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(sdf.parse(date));
        c.add(Calendar.DATE, days);
        return sdf.format(c.getTime());
    }
}
