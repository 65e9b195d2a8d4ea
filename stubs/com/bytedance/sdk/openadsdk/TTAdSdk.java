package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the TT ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): entry point. */
public class TTAdSdk {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Makes ad loaders. */
    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }
}
