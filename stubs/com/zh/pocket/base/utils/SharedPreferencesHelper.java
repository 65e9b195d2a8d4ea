package com.zh.pocket.base.utils;

import android.content.SharedPreferences;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the SDK's own preferences file. */
public class SharedPreferencesHelper {

    private static SharedPreferences prefs() {
        return AppGlobals.getApplication().getSharedPreferences("le_ad_sdk", 0);
    }

    public static void putObject(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }
}
