/*
 * Sends the name to NetRequest's "search" endpoint and parses the body as a JSON array of string
 * maps. Each element becomes one City with area, city, province and cityCode copied over. A parse
 * error, an empty array and a network failure all end in onSearchFaild.
 */
package com.dradenix.weather.micro.microweather.presenter;

import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.view.SearchCityView;
import com.dradenix.weather.micro.weather.net.NetRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Searches the weather server's cities by name; no match or an error is a failure.
 */
public class SearchPresenter extends BasePresenter<SearchCityView, Object> {

    public SearchPresenter(SearchCityView view) {
        super(view, null);
    }

    public void search(String name) {
        view.onSearchStart();
        NetRequest.get("search", name, new NetRequest.Callback() {
            @Override
            public void onSuccess(String body) {
                List<City> cities = new ArrayList<>();
                try {
                    // The TypeToken carries the generic list-of-maps type that Gson cannot infer
                    // from a class literal.
                    List<Map<String, String>> rows = new Gson().fromJson(body,
                            new TypeToken<List<Map<String, String>>>() {}.getType());
                    // A key missing from a row leaves that City field null rather than failing.
                    for (Map<String, String> row : rows) {
                        City city = new City();
                        city.setArea(row.get("area"));
                        city.setCity(row.get("city"));
                        city.setProvince(row.get("province"));
                        city.setCityCode(row.get("cityCode"));
                        cities.add(city);
                    }
                } catch (RuntimeException e) {
                    cities.clear();
                }
                // An empty array `[]` counts as a failed search, the same as an error.
                if (cities.isEmpty()) {
                    view.onSearchFaild();
                } else {
                    view.onSearchSuccess(cities);
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.onSearchFaild();
            }
        });
    }
}
