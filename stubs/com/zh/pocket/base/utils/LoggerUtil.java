package com.zh.pocket.base.utils;

import android.util.Log;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): SDK error log. */
public class LoggerUtil {
    public static void e(String message) {
        Log.e("LEADSdk", message);
    }
}
