/*
 * Walks the settings, add-city and city-management screens as a user would, and checks that
 * MainActivity's pager and the database follow each change. MainActivity is built first and kept
 * in main, so changes made on other screens are read from its pager afterwards. start builds an
 * activity, records its controller for tearDown, and idles the main looper. waitFor polls for
 * results that arrive from background work, and pick clicks a list item by its area text.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.ren.common_library.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import weatherserver.WeatherServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, add-city and city-management jobs, driven from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class CityFlowTest {
    /**
     * Holds the controllers built by start; tearDown takes each one through pause, stop and
     * destroy so no activity outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The running main screen that the other screens act on; pager() reads from it.
     */
    private MainActivity main;

    @Before public void setUp() {
        WeatherServer.ensureStarted();
        // All four permissions are granted before any activity is built, so no screen stops at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Callers pass null when no extras are needed.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        // Idling after setup lets work posted during creation run before the test touches any
        // view.
        idle();
        return c.get();
    }

    /** Runs posted work; this also re-arms ButterKnife's debounced clicks. */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 250 rounds of idle plus a 20 ms sleep, about 5 s. The final assertion turns a
        // timeout into a test failure.
        for (int i = 0; i < 250 && !done.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.view_pager);
    }

    private void pick(AdapterView<?> list, String area) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Grid items may be City objects or plain area strings; both are matched on the area
            // text.
            if (area.equals(item instanceof City ? ((City) item).getArea() : item)) {
                // Clicks with a null view; both the position and the id are i.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // If no item matches, the test fails with the missing area as the message.
        throw new AssertionError(area);
    }

    private static void assertStarted(Activity from, Class<?> type, boolean defaultCity) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // A missing extra reads as false, so expecting false also passes when the extra is not set
        // at all.
        assertEquals(defaultCity, next.getBooleanExtra(CityActivity.DEFAULT_CITY, false));
    }

    @Test public void settingsLeadToCityScreensAndAbout() {
        main = start(MainActivity.class, null);
        // The left toolbar icon on the main screen opens settings.
        main.findViewById(R.id.iv_tools_bar_left).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity setting = start(SettingActivity.class, intent);
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tv_tools_bar_title)).getText().toString());
        setting.findViewById(R.id.tv_setting_city).performClick();
        assertStarted(setting, CityActivity.class, false);
        setting.findViewById(R.id.tv_setting_default_city).performClick();
        assertStarted(setting, CityActivity.class, true);
        setting.findViewById(R.id.tv_setting_about).performClick();
        assertStarted(setting, AboutActivity.class, false);
        setting.findViewById(R.id.iv_tools_bar_left).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test public void addHotAndSearchedCitiesThenPickAStoredOneAgain() throws Exception {
        main = start(MainActivity.class, null);
        // Page counts on the running main screen go 1, 2, 3 as cities are added, while queryAll
        // counts only stored cities, 1 and then 2.
        assertEquals(1, pager().getAdapter().getCount());
        AddCityActivity add = start(AddCityActivity.class, null);
        // 北京 is picked from the hot-city grid.
        pick((AdapterView<?>) add.findViewById(R.id.gride_view), "北京");
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals("北京", WeatherDBManager.start().queryAll().get(0).getArea());
        // The add screen finishes on a delay; advancing the clock 300 ms runs it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(add.isFinishing());

        final AddCityActivity search = start(AddCityActivity.class, null);
        final View list = search.findViewById(R.id.list_view);
        // Searching with empty text leaves the progress view GONE, so no search starts.
        search.findViewById(R.id.tv_search_city).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.progress).getVisibility());
        // Idling re-arms the debounced click before the second search click.
        idle();
        ((EditText) search.findViewById(R.id.edit_search_city)).setText("广州");
        search.findViewById(R.id.tv_search_city).performClick();
        // The result list only becomes visible once the search result has arrived.
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return list.getVisibility() == View.VISIBLE;
            }
        });
        pick((AdapterView<?>) list, "广州");
        assertEquals(3, pager().getAdapter().getCount());
        List<City> stored = WeatherDBManager.start().queryAll();
        assertEquals(2, stored.size());
        // The searched city is stored second and has to carry a non-empty city code.
        assertFalse(stored.get(1).getCityCode().isEmpty());

        AddCityActivity again = start(AddCityActivity.class, null);
        // Picking 北京 again adds no page and no stored row; it moves the pager to page 1 instead.
        pick((AdapterView<?>) again.findViewById(R.id.gride_view), "北京");
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(2, WeatherDBManager.start().queryAll().size());
        assertEquals(1, pager().getCurrentItem());
    }

    @Test public void cityScreenSwitchesDeletesAndSetsTheWidgetCity() throws Exception {
        // Three cities are stored before the main screen is built, so its pages follow this order.
        for (String area : new String[]{"北京", "上海", "广州"}) {
            City city = new City();
            city.setArea(area);
            WeatherDBManager.start().instert(city);
        }
        main = start(MainActivity.class, null);
        // Showing page 1 and then polling until weather for both 北京 and 上海 is cached under their
        // area keys.
        pager().setCurrentItem(1);
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return SPUtils.getString("北京_weather", null) != null && SPUtils.getString("上海_weather", null) != null;
            }
        });
        CityActivity cities = start(CityActivity.class, null);
        // The grid is read through the activity's grid_city field.
        AdapterView<?> grid = cities.grid_city;
        // Position 1 is 上海, so the grid keeps the stored order.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("上海", ((TextView) row.findViewById(R.id.tv_city)).getText().toString());
        // Tapping position 0 has to switch the main pager to page 0 and close the city screen.
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals(0, pager().getCurrentItem());
        assertTrue(cities.isFinishing());

        cities = start(CityActivity.class, null);
        grid = cities.grid_city;
        // The right toolbar icon switches to the mode in which delete buttons can show.
        cities.findViewById(R.id.iv_tools_bar_right).performClick();
        // 上海 without cached weather, bound into 北京's recycled row, shows and deletes itself.
        SPUtils.putString("上海_weather", "");
        // 北京's row is built at position 0 and passed as the convertView for position 1, so binding
        // has to replace the city text and still show the delete button.
        row = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals("上海", ((TextView) row.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlv_delete).getVisibility());
        row.findViewById(R.id.rlv_delete).performClick();
        idle();
        // Deleting 上海 leaves 2 stored cities, 2 grid items and 2 pager pages.
        assertEquals(2, WeatherDBManager.start().queryAll().size());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals(0, pager().getCurrentItem()); // the page before the deleted one

        // With DEFAULT_CITY true, tapping a city sets the widget city instead of switching pages,
        // and the screen stays open.
        cities = start(CityActivity.class, new Intent(RuntimeEnvironment.getApplication(), CityActivity.class)
                .putExtra(CityActivity.DEFAULT_CITY, true));
        cities.grid_city.performItemClick(null, 0, 0);
        idle();
        assertEquals("北京", SPUtils.getString("widget_address", null));
        // The success message is found by exact text anywhere in the screen's view tree.
        assertNotNull(findText(cities.getWindow().getDecorView(), "设置成功！更改城市为 北京"));
        assertFalse(cities.isFinishing());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; returns null when
     * there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
