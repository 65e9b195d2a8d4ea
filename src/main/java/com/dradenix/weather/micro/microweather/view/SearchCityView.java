package com.dradenix.weather.micro.microweather.view;

import com.dradenix.weather.micro.microweather.beans.City;

import java.util.List;

/**
 * The city search screen: the answers of SearchPresenter, on the main thread.
 */
public interface SearchCityView {
    void onSearchStart();

    void onSearchSuccess(List<City> cities);

    void onSearchFaild();
}
