/*
 * onLocationStart runs on the caller's thread. Every later success or failure goes through post
 * onto a main-thread Handler, whether it comes from the synchronous no-fix path or from the
 * geocoding thread. Only a last known fix is read; no new location update is requested.
 */
package com.dradenix.weather.micro.microweather.presenter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.view.LocationView;

import java.io.IOException;
import java.util.List;

/**
 * Finds the device's city: the last known fix of the first enabled provider that has one, turned
 * into an address by the Geocoder on a background thread. Results reach the view on the main thread.
 */
public class LocationPresenter extends BasePresenter<LocationView, Void> {
    /**
     * Order is preference: GPS is tried first, then network, then passive.
     */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationPresenter(LocationView view) {
        super(view, null);
    }

    public void startLocation(Context context) {
        view.onLocationStart();
        // The application context is what the Geocoder and the background thread hold, so neither
        // keeps the caller alive.
        final Context app = context.getApplicationContext();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        boolean enabled = false;
        for (String provider : PROVIDERS) {
            // Disabled providers are skipped, but any enabled one sets enabled, which later
            // chooses between the two failure messages.
            if (!manager.isProviderEnabled(provider)) continue;
            enabled = true;
            try {
                // Without location permission this throws SecurityException, which counts as no
                // fix and moves on to the next provider.
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                fix = null;
            }
            // The first non-null fix wins: if GPS is enabled with no fix and network has one, the
            // network fix is used.
            if (fix != null) break;
        }
        if (fix == null) {
            post(null, enabled ? "no location fix" : "no location provider enabled");
            return;
        }
        final Location location = fix;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Geocoder blocks on I/O, which is why this runs on its own thread. At
                    // most one address is asked for.
                    List<Address> addresses = new Geocoder(app).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    Address address = addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                    // Falls back from locality to sub-admin area to admin area; an address with
                    // only an admin area still yields a name.
                    String name = address == null ? null : address.getLocality() != null ? address.getLocality()
                            : address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getAdminArea();
                    if (name == null) {
                        post(null, "no address");
                        return;
                    }
                    post(new City(null, name, name, address.getAdminArea(), null, false), null);
                } catch (IOException e) {
                    // getMessage may be null, so the view can receive a null failure message.
                    post(null, e.getMessage());
                }
            }
        }).start();
    }

    /**
     * city non-null means success; otherwise error is passed to onLocationFaild on the main
     * thread.
     */
    private void post(final City city, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (city != null) {
                    view.onLocationSuccess(city);
                } else {
                    view.onLocationFaild(error);
                }
            }
        });
    }
}
