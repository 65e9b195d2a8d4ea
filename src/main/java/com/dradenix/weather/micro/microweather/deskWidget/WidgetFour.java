/*
 * Draws the home-screen widget for a city from cached weather data. update reads the JSON stored
 * in SharedPreferences under cityId + "_weather", parses it with Gson and uses the first
 * HeWeather5 entry. It fills RemoteViews with a tap action that opens StartActivity, the current
 * icon and text, and five daily rows built by setData. It marks the data as stale when it is old,
 * then pushes the views to every instance of this widget. Missing data or an empty forecast leaves
 * the widget unchanged.
 */
package com.dradenix.weather.micro.microweather.deskWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.activity.StartActivity;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.weather.beans.Daily_forecast;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.ren.common_library.utils.CalendarUtils;
import com.ren.common_library.utils.ListUtils;
import com.ren.common_library.utils.SPUtils;
import com.ren.common_library.utils.TimeUtils;

import java.util.List;

public class WidgetFour extends BaseWidget {
    @Override
    protected void update(Context context, String cityId) {
        // With no cached entry the JSON is null, Gson then returns null, and nothing is updated.
        String json = SPUtils.getString(cityId + "_weather", null);
        Gson gson = new Gson();
        MircroWeather mircroWeather =
                gson.fromJson(json, MircroWeather.class);
        if (mircroWeather != null) {
            // Assumes the parsed result holds at least one HeWeather5 entry.
            List<Daily_forecast> daily_forecasts = mircroWeather.getResult().getHeWeather5().get(0).getDaily_forecast();
            if (!ListUtils.isEmpty(daily_forecasts)) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget_four);
                // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 1031 rather than
                // creating a new one on each refresh.
                views.setOnClickPendingIntent(R.id.rlv_widget_one_root, PendingIntent.getActivity(context, 1031, new Intent(context, StartActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
                String wea = mircroWeather.getResult().getHeWeather5().get(0).getNow().getCond().getTxt();
                views.setImageViewResource(R.id.iv_weather_icon, ResourceUtils.getWidgetWeatherIcon(wea));
                // For a temperature "25" this gives "25°", so the line below shows "<cityId> 25°
                // <condition>".
                String tmp = mircroWeather.getResult().getHeWeather5().get(0).getNow().getTmp() + "°";
                views.setTextColor(R.id.tv_weather, Color.WHITE);
                views.setTextViewText(R.id.tv_weather, cityId + " " + tmp + " " + wea);
                views.setImageViewResource(R.id.iv_current_weatehr, ResourceUtils.getWidgetWeatherIcon(wea));
                // The five rows read indices 0 to 4, so the forecast list needs at least five
                // entries; the isEmpty check only excludes an empty list.
                setData(context, views, R.id.tv_widget_date_one, R.id.iv_widget_icon_one, R.id.tv_widget_weather_one, daily_forecasts.get(0));
                setData(context,views, R.id.tv_widget_date_two, R.id.iv_widget_icon_two, R.id.tv_widget_weather_two, daily_forecasts.get(1));
                setData(context,views, R.id.tv_widget_date_three, R.id.iv_widget_icon_three, R.id.tv_widget_weather_three, daily_forecasts.get(2));
                setData(context,views, R.id.tv_widget_date_four, R.id.iv_widget_icon_four, R.id.tv_widget_weather_four, daily_forecasts.get(3));
                setData(context,views, R.id.tv_widget_date_five, R.id.iv_widget_icon_five, R.id.tv_widget_weather_five, daily_forecasts.get(4));
                // The update time is the local time in "yyyy-MM-dd HH:mm" form, compared below
                // against the current time.
                long time_weather = TimeUtils.parseTime("yyyy-MM-dd HH:mm", mircroWeather.getResult().getHeWeather5().get(0).getBasic().getUpdate().getLoc());
                // Mark the data as stale when the last update is at least a day old
                if (System.currentTimeMillis() - time_weather >= DateUtils.DAY_IN_MILLIS) {
                    // Replaces the text set above and turns it red.
                    views.setTextViewText(R.id.tv_weather, "数据已过期");
                    views.setTextColor(R.id.tv_weather, Color.RED);
                }
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Targeting the provider class updates every placed instance of this widget with
                // the same views.
                ComponentName componentName = new ComponentName(context, WidgetFour.class);
                appWidgetManager.updateAppWidget(componentName, views);
            }
        }
    }

    /**
     * Fills one forecast row: a date label from CalendarUtils for the parsed forecast date, an
     * icon from the condition, and a temperature string where the format resource gets the maximum
     * first and the minimum second.
     */
    private void setData(Context context, RemoteViews views, @IdRes int tvId, @IdRes int ivId, @IdRes int tvWeatherId,Daily_forecast daily_forecast) {
        String sDate = CalendarUtils.getSemanticDateForFuture(TimeUtils.parseTime(daily_forecast.getDate()));
        views.setTextViewText(tvId, sDate);
        views.setImageViewResource(ivId, ResourceUtils.getWidgetWeatherIcon(daily_forecast.getCond().getWea()));
        views.setTextViewText(tvWeatherId, String.format(context.getString(R.string.min_max_temp_no_space), daily_forecast.getTmp().getMax(), daily_forecast.getTmp().getMin()));
    }

}
