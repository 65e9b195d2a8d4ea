/*
 * Tests the main screen's location job, with the DeviceGeocoder shadow supplying the address list
 * in place of real geocoding. In the first test, a network-provider location and a geocoded
 * address end up on page 0 and in the database as the location city. In the second, no location is
 * available, so a dialog appears, and cancelling it stores 北京. Location and weather work finishes
 * off the main thread, so startMain builds MainActivity and then alternates main-looper idles with
 * short sleeps until the test's condition holds.
 */
package com.dradenix.weather.micro.microweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.adapter.WeathrerFragmentAdapter;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.fragment.WeatherFragment;

import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import weatherserver.WeatherServer;

/** Location on the main screen: a fix fills page 0 and is stored; no fix offers the default city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class LocationJobTest {
    private Application app;

    @Before
    public void setUp() {
        WeatherServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // These permissions are granted before any activity is built, so MainActivity goes
        // straight to locating instead of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the main screen and runs the looper until done holds (about 5 s at most). */
    private MainActivity startMain(BooleanSupplier done) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop runs at most 250 rounds of idle plus a 20 ms sleep, about 5 s in total. It
        // returns even if done never holds, so each caller has to assert the outcome itself.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            // Idling runs the work that background threads have posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return main;
    }

    private String dialogContent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Before any dialog has been shown the result is "", which lets the polling condition
        // compare against it without a null check.
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    @Test
    public void fixAndAddressFillLocationPageAndAreStored() throws Exception {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off and network turned on, so the only location available is the network
        // provider's last known one set below.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京");
        address.setAdminArea("北京市");
        // The shadow reads this static field; the one address supplies locality 北京 and admin area
        // 北京市, which are asserted as the area and the province.
        DeviceGeocoder.addresses = Collections.singletonList(address);

        // Polls until a location city appears in the database.
        MainActivity main = startMain(() -> WeatherDBManager.start().queryLocation() != null);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Adapter item 0 is the fragment of the location page.
        City page0 = ((WeatherFragment) ((WeathrerFragmentAdapter) pager.getAdapter()).getItem(0)).getCity();
        assertEquals("北京", page0.getArea());
        City stored = WeatherDBManager.start().queryLocation();
        assertEquals("北京", stored.getArea());
        assertEquals("北京市", stored.getProvince());
        // Only one city is stored, so the location does not add a second row.
        assertEquals(1, WeatherDBManager.start().queryAll().size());
    }

    @Test
    public void noFixShowsDialogWhoseCancelStoresBeijing() throws Exception {
        String summary = app.getString(R.string.add_city_summary);
        // No last known location is set, so the poll waits until the latest dialog carries the
        // add-city summary.
        startMain(() -> summary.equals(dialogContent()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(summary, dialogContent());
        // Cancel must store 北京 as the location city even though no location was found.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals("北京", WeatherDBManager.start().queryLocation().getArea());
    }
}
