/*
 * Each WeatherPresenter request has its own success callback, but all of them share
 * onRequestFaild.
 */
package com.dradenix.weather.micro.microweather.view;

import com.dradenix.weather.micro.weather.beans.HeWeather5;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.List;

/**
 * A weather page: the answers of WeatherPresenter, on the main thread.
 */
public interface WeatherView {
    void onRequestStart();

    void onRequestSuccess(HeWeather5 weather);

    void onRequest24Success(List<HourlyBase> hourlyBases);

    void onRequestAlarm(AlarmList alarms);

    /**
     * The message may be null.
     */
    void onRequestFaild(String message);
}
