package com.dradenix.weather.micro.microweather.helper;

import com.ren.common_library.utils.SPUtils;

/**
 * Launch figures kept in the preferences: the launch count and the first launch time.
 */
public class AppHelper {
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_FIRST_LAUNCH = "first_launch_time";

    /** Counts one more launch. */
    public static void setLaunCount() {
        SPUtils.putInt(KEY_LAUNCH_COUNT, getLaunCount() + 1);
    }

    public static int getLaunCount() {
        return SPUtils.getInt(KEY_LAUNCH_COUNT, 0);
    }

    /** 0 when not stored yet. */
    public static long getFirstLaunchTime() {
        return SPUtils.getLong(KEY_FIRST_LAUNCH, 0);
    }

    public static void setFirstLaunchTime(long time) {
        SPUtils.putLong(KEY_FIRST_LAUNCH, time);
    }
}
