package com.dradenix.weather.micro.microweather.utils;

import android.app.Activity;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.dialog.UpdateDialog;
import com.tencent.bugly.beta.Beta;

/**
 * Update check through Bugly's Beta; the answer reaches the activity via StatisticsManager.
 */
public class UpdateUtils {
    /** Asks Bugly for an upgrade; StatisticsManager passes its answer to the activity. */
    public static void checkUpdate(Activity activity) {
        StatisticsManager.start().setUpdateListener(activity instanceof StatisticsManager.OnUpdateListener
                ? (StatisticsManager.OnUpdateListener) activity : null);
        Beta.upgradeListener = StatisticsManager.start();
        Beta.checkUpgrade(true, false);
    }

    public static void showDialog(Activity activity) {
        new UpdateDialog(activity, R.layout.layout_update_dialog).show();
    }
}
