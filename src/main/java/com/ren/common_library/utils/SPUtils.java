/*
 * Wraps one private SharedPreferences file held in a static field. Every getter and setter uses
 * that field directly, so calling any of them before init throws NullPointerException. Setters use
 * apply, which updates the in-memory values at once and writes to disk in the background.
 */
package com.ren.common_library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one preferences file, "micro_weather". init must run first.
 */
public class SPUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used rather than the caller's, so a passed activity is not
        // kept alive for the life of the process.
        sp = context.getApplicationContext().getSharedPreferences("micro_weather", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
