package com.ren.common_library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parses date texts to epoch milliseconds in the device's time zone.
 */
public class TimeUtils {
    /**
     * Returns 0 when the text is null or doesn't match the pattern.
     */
    public static long parseTime(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long parseTime(String text) {
        return parseTime("yyyy-MM-dd", text);
    }
}
