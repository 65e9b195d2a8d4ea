package com.zh.pocket.base.log;

import android.util.Log;

import com.zh.pocket.base.common.config.LEConfig;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): SDK info log, on when LEConfig enables it. */
public class Logger {
    public static void i(String message) {
        if (LEConfig.sEnableLogger) {
            Log.i("LEADSdk", message);
        }
    }
}
