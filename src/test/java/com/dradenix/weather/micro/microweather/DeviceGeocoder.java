package com.dradenix.weather.micro.microweather;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test device's geocoder (@Config(shadows = DeviceGeocoder.class)): every Geocoder answers the
 * addresses set here; Robolectric's own ShadowGeocoder keeps them per instance, out of a test's reach.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    public static List<Address> addresses = Collections.emptyList();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
