/*
 * Writes info and error logs under one fixed tag, so all of the app's messages can be filtered
 * together.
 */
package com.ren.common_library.utils;

import android.util.Log;

/**
 * Logs under the tag "MicroWeather".
 */
public class LogUtils {
    private static final String TAG = "MicroWeather";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
