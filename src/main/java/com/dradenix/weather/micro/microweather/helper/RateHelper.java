package com.dradenix.weather.micro.microweather.helper;

import android.app.Activity;

import com.dradenix.weather.micro.microweather.dialog.RateDialog;
import com.ren.common_library.utils.SPUtils;

/**
 * Asks for a rating once ever, from the fifth launch on.
 */
public class RateHelper {
    private static final String KEY_SHOWN = "rate_shown";
    private static final int MIN_LAUNCHES = 5;

    /** True when the rate dialog was shown by this call. */
    public static boolean showRateDialg(Activity activity) {
        if (SPUtils.getBoolean(KEY_SHOWN, false) || AppHelper.getLaunCount() < MIN_LAUNCHES) return false;
        SPUtils.putBoolean(KEY_SHOWN, true);
        new RateDialog(activity).show();
        return true;
    }
}
