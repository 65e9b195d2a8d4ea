/*
 * group turns weather text into an index: the first matching entry of GROUPS, or GROUPS.length
 * when nothing matches or the text is null. That index selects from ICONS or BACKGROUNDS, which
 * each hold one drawable per group plus a final fallback.
 */
package com.dradenix.weather.micro.microweather.utils;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.weather.beans.Now;

/**
 * Drawables for a weather text, by group: snow, rain, fog, overcast, cloudy, sunny, else unknown
 * (the first group whose characters the text contains wins, so "雨夹雪" is snow, "晴转多云" cloudy).
 */
public class ResourceUtils {
    private static final String[] GROUPS = {"雪", "雨", "雾霾沙尘", "阴", "云", "晴"};
    /**
     * Must stay parallel to GROUPS and exactly one longer. Adding a group without a drawable here
     * would shift every later icon.
     */
    private static final int[] ICONS = {R.drawable.ic_weather_snow, R.drawable.ic_weather_rain,
            R.drawable.ic_weather_fog, R.drawable.ic_weather_overcast, R.drawable.ic_weather_cloudy,
            R.drawable.ic_weather_sunny, R.drawable.ic_weather_unknown};
    private static final int[] BACKGROUNDS = {R.drawable.bg_weather_snow, R.drawable.bg_weather_rain,
            R.drawable.bg_weather_fog, R.drawable.bg_weather_overcast, R.drawable.bg_weather_cloudy,
            R.drawable.bg_weather_sunny, R.drawable.bg_weather_unknown};

    public static int getMainBgFromNow(Now now) {
        // A null Now or null condition gives the unknown background.
        return BACKGROUNDS[group(now == null || now.getCond() == null ? null : now.getCond().getTxt())];
    }

    public static int getWeatherIcon(String txt) {
        return ICONS[group(txt)];
    }

    public static int getWidgetWeatherIcon(String txt) {
        return ICONS[group(txt)];
    }

    private static int group(String txt) {
        // With null text the loop never runs and the fallback index is returned.
        for (int i = 0; txt != null && i < GROUPS.length; i++) {
            // Any single character of a group matches, so a text containing just one of the four
            // characters in the fog group counts as fog.
            for (char c : GROUPS[i].toCharArray()) {
                if (txt.indexOf(c) >= 0) {
                    return i;
                }
            }
        }
        // With six groups this is 6, the last slot of ICONS and BACKGROUNDS.
        return GROUPS.length;
    }
}
