/*
 * Builds a WeatherFragment whose arguments hold the location flag and the city, so the fragment
 * reads them from its arguments rather than from constructor fields.
 */
package com.dradenix.weather.micro.microweather.fragment;

import android.os.Bundle;

import com.dradenix.weather.micro.microweather.beans.City;

/**
 * Makes weather pages.
 */
public class FragmentFactory {
    public static WeatherFragment getFragment(boolean isLocation, City city) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(WeatherFragment.BUNDLE_LOCATION, isLocation);
        // City goes in as a Parcelable, so it is copied into the Bundle and not shared with the
        // caller.
        bundle.putParcelable(WeatherFragment.BUNDLE_CITY, city);
        fragment.setArguments(bundle);
        return fragment;
    }
}
