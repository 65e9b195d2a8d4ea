package com.dradenix.weather.micro.microweather.deskWidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.ren.common_library.utils.SPUtils;

/**
 * Home-screen widget base: updates with the widget city (pref "widget_address", else the stored
 * location city); with neither, nothing is updated.
 */
public abstract class BaseWidget extends AppWidgetProvider {

    protected abstract void update(Context context, String cityId);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        String cityId = SPUtils.getString("widget_address", null);
        if (TextUtils.isEmpty(cityId)) {
            City location = WeatherDBManager.start().queryLocation();
            cityId = location == null ? null : location.getAddress();
        }
        if (!TextUtils.isEmpty(cityId)) {
            update(context, cityId);
        }
    }

    /** Asks every placed WidgetFour to update (AppWidgetProvider ignores it when none is placed). */
    public static void sendUpdateBroadcast(Context context) {
        ComponentName widget = new ComponentName(context, WidgetFour.class);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(widget);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(widget));
        context.sendBroadcast(intent);
    }
}
