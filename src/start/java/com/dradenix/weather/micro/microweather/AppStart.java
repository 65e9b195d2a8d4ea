/*
 * Drives a full app launch under Robolectric and prints what ends up on screen. It starts the
 * weather server, grants the permissions, plants a GPS fix and a geocoder answer, then builds
 * StartActivity and polls for the activity it starts. The intent it finds is used to build
 * MainActivity. That activity's visible text, the latest toast and any dialog still showing are
 * then printed. Main-looper time advances only through the idleFor calls, so every wait in the app
 * is driven from here.
 */
package com.dradenix.weather.micro.microweather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.activity.StartActivity;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

/**
 * The start: launches the app as a user does, with Robolectric as the host (the device). It starts
 * the weather server replacement, grants the permissions a user grants, gives the device a location
 * fix in Beijing, opens the launcher activity, runs the looper until MainActivity shows and prints
 * what the screen shows. Not part of the test run: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        WeatherServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // Granting before any activity exists makes permission checks pass from the first screen
        // on, as for a user who accepts every prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enabling GPS and setting its last known location gives the device a fix at these
        // coordinates without any simulated location updates.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京");
        address.setAdminArea("北京");
        // DeviceGeocoder answers this list for every Geocoder lookup, so any coordinates resolve
        // to 北京.
        DeviceGeocoder.addresses = Collections.singletonList(address);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = null;
        // Polls up to 300 times in 50 ms steps, at most 15 s of looper time, and stops as soon as
        // StartActivity has started another activity.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            next = shadowOf(start).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("MainActivity was never opened");
        // The shadow only records the started intent and does not launch it, so MainActivity has
        // to be built from that intent here.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Alternates 100 looper advances of 50 ms with 20 ms real sleeps. The sleeps let
        // background threads, such as NetRequest's executor, finish and post their answers, which
        // the next idleFor then runs.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        System.out.println("=== " + main.getClass().getSimpleName() + " ===");
        print(main.getWindow().getDecorView(), "");
        System.out.println("=== toast: " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is printed only while it is still showing; one already dismissed is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog ===");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    /** Prints the text of every shown TextView, indented by depth. */
    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Each level of
        // recursion adds one space of indent, and empty TextViews print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
