package com.ren.common_library.utils;

import java.util.Calendar;

/**
 * Names a coming day relative to today.
 */
public class CalendarUtils {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 今天, 明天 or 后天 for today and the next two days, else the weekday (周一..周日).
     */
    public static String getSemanticDateForFuture(long time) {
        Calendar day = startOfDay(time);
        long days = Math.round((day.getTimeInMillis() - startOfDay(System.currentTimeMillis()).getTimeInMillis()) / 86400000d);
        if (days == 0) return "今天";
        if (days == 1) return "明天";
        if (days == 2) return "后天";
        return WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
