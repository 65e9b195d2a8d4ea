/*
 * Receives a location job's start, then its city or its failure message.
 */
package com.dradenix.weather.micro.microweather.view;

import com.dradenix.weather.micro.microweather.beans.City;

/**
 * Hears a location job.
 */
public interface LocationView {
    void onLocationStart();

    void onLocationSuccess(City city);

    void onLocationFaild(String msg);
}
