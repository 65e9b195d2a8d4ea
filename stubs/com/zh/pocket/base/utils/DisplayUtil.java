package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.res.Resources;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): display sizes in dp. */
public class DisplayUtil {

    public static int getDisplayWidthDp(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
