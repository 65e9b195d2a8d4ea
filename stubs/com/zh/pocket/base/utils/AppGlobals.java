package com.zh.pocket.base.utils;

import android.app.Application;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the application LEADSdk.initSDK was given. */
public class AppGlobals {
    public static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }
}
