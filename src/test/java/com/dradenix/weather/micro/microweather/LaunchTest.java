/*
 * Robolectric tests of what happens at launch: the application stores the hot-city list and opens
 * its database, the start screen explains and requests permissions before opening MainActivity
 * after a timed wait, and the main screen builds its pages from the stored cities. Each test
 * starts from a fresh application and calls WeatherServer.ensureStarted before any activity is
 * built. The start-screen test feeds permission results back by hand and steps the main looper's
 * clock around the wait, so what it checks depends on how long the wait is.
 */
package com.dradenix.weather.micro.microweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.activity.StartActivity;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.ren.common_library.utils.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import weatherserver.WeatherServer;

/** Launch, the start screen and the main screen's pages. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Reassigned in setUp for every test, because each Robolectric test runs against a newly
     * created application.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs first in every test, before any activity is built.
        WeatherServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launchCopiesHotCitiesAndOpensDatabase() {
        // No activity has been built at this point, so the hot-city copy and the database opening
        // must both happen while Robolectric creates the application.
        assertTrue(SPUtils.getString("hot_city", "").contains("北京"));
        assertNotNull(MicroApplication.getInstance().getDaoSession());
        assertTrue(app.getDatabasePath("weather_db").exists());
    }

    @Test
    public void startAsksForPermissionsThenWaitsAndOpensMain() {
        // setup() takes the activity through create, start and resume, so by the time it returns
        // the explanation dialog is already the latest one shown.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.permission_explain),
                ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        // Clicking OK has to dismiss the explanation and then issue the permission request that is
        // read on the next lines.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // The request code and the permission array are captured so the results can be passed back
        // in the same order.
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // This started activity is drained from the queue so that it cannot satisfy the null check
        // after the first 1400 ms step.
        shadowOf(start).getNextStartedActivity(); // the system's permission screen
        // The user grants location and storage but not the phone state: no splash ad, a 1.5 s wait.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The three results are matched by position to request.requestedPermissions, so the
        // request must hold exactly three permissions, and the second one is the one denied.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED});
        // 1400 ms is still short of the 1.5 s wait, so nothing has been started yet; the following
        // 200 ms brings the total to 1600 ms, which is past the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // After starting MainActivity, the start screen finishes itself.
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainShowsOnePagePerStoredCityOrOneLocationPage() {
        // With no city stored, the pager still shows one page.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, ((ViewPager) empty.findViewById(R.id.view_pager)).getAdapter().getCount());
        for (String name : new String[]{"上海", "广州"}) {
            City city = new City();
            city.setArea(name);
            WeatherDBManager.start().instert(city);
        }
        // This second screen is built after the inserts, so its two pages come from the two stored
        // cities, not from a location page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The indicator has one child view for each page.
        assertEquals(2, main.indicate.getChildCount());
    }
}
