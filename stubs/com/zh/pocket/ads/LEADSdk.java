package com.zh.pocket.ads;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zh.pocket.base.utils.AppGlobals;

import ad.ActivityTracker;
import ad.AdConfigStore;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): remembers the app, restores the stored ad config and tracks activities. */
public class LEADSdk {

    public static void initSDK(Context context) {
        Application application = (Application) context.getApplicationContext();
        AppGlobals.sApplication = application;
        AdConfigStore.restore();
        ActivityTracker.getInstance().registerLifecycle(application);
        if (AdConfigStore.config != null) {
            initPlatforms(application);
        }
    }

    public static void initPlatforms(Application application) {
        TTAdSdk.init(application);
    }
}
