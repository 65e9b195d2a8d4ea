/*
 * Three independent requests feed one WeatherView. requestWeather parses the server body into its
 * first HeWeather5 entry. The hourly and alarm calls pass the SDK results straight through. All
 * three report errors through the same onRequestFaild, so the view cannot tell which request
 * failed.
 */
package com.dradenix.weather.micro.microweather.presenter;

import android.content.Context;

import com.dradenix.weather.micro.microweather.view.WeatherView;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.dradenix.weather.micro.weather.net.NetRequest;
import com.google.gson.Gson;
import com.ren.common_library.utils.SPUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.List;

/**
 * Loads a city's weather from the weather server (caching the JSON under query + "_weather"), and
 * its hourly forecast and alarms through the HeWeather SDK.
 */
public class WeatherPresenter extends BasePresenter<WeatherView, Object> {

    public WeatherPresenter(WeatherView view) {
        super(view, null);
    }

    /** query: a city code or name. */
    public void requestWeather(final String query) {
        // Only this request signals a start; the hourly and alarm requests do not.
        view.onRequestStart();
        NetRequest.get("weather", query, new NetRequest.Callback() {
            @Override
            public void onSuccess(String body) {
                HeWeather5 weather;
                try {
                    // A null link in the chain or an empty HeWeather5 list throws, just as bad
                    // JSON does, and all are caught below.
                    weather = new Gson().fromJson(body, MircroWeather.class).getResult().getHeWeather5().get(0);
                } catch (RuntimeException e) {
                    // toString includes the exception class, unlike getMessage in the other
                    // failure paths.
                    view.onRequestFaild(e.toString());
                    return;
                }
                // Cached only after a successful parse, so the stored body is always one that
                // parsed. For example, query "beijing" is stored under "beijing_weather".
                SPUtils.putString(query + "_weather", body);
                view.onRequestSuccess(weather);
            }

            @Override
            public void onFailure(Exception e) {
                // getMessage may be null.
                view.onRequestFaild(e.getMessage());
            }
        });
    }

    public void request24Weather(Context context, String location) {
        HeWeather.getWeatherHourly(context, location, new HeWeather.OnResultListener<List<HourlyBase>>() {
            @Override
            public void onError(Throwable e) {
                // Shares onRequestFaild with the other requests, so a failed hourly request looks
                // the same to the view as a failed main request.
                view.onRequestFaild(e.getMessage());
            }

            @Override
            public void onSuccess(List<HourlyBase> data) {
                view.onRequest24Success(data);
            }
        });
    }

    public void requestAlarm(Context context, String location) {
        HeWeather.getAlarm(context, location, new HeWeather.OnResultListener<AlarmList>() {
            @Override
            public void onError(Throwable e) {
                view.onRequestFaild(e.getMessage());
            }

            @Override
            public void onSuccess(AlarmList data) {
                view.onRequestAlarm(data);
            }
        });
    }
}
