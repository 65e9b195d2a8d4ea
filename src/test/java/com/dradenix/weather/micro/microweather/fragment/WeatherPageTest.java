/*
 * Tests the weather page fragment as MainActivity shows it for each stored city. open stores
 * cities with or without a code, builds MainActivity, and returns the adapter's fragments. rows
 * renders every list row by creating and binding a holder directly, then flattens each row's
 * TextView texts into one string joined by "|". waitFor polls the main looper, because weather
 * arrives through background requests to WeatherServer. The expected values are read back from the
 * cached JSON and from ResourceUtils' mapping from weather text to resources.
 */
package com.dradenix.weather.micro.microweather.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.adapter.WeathrerFragmentAdapter;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.dradenix.weather.micro.weather.beans.Now;
import com.google.gson.Gson;
import com.ren.common_library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather page job, through MainActivity's pages of stored cities. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    /**
     * Stays null in tests that never call open, and tearDown skips it in that case.
     */
    private ActivityController<MainActivity> controller;

    @Before public void setUp() {
        WeatherServer.ensureStarted();
    }

    @After public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Stores the cities ("code area" or "area") and shows MainActivity; returns its pages. */
    private List<WeatherFragment> open(String... cities) {
        for (String c : cities) {
            // "CN101010100 北京" splits into the code CN101010100 and the area 北京; "火星" gives only
            // an area, so its code stays null.
            String[] f = c.split(" ");
            City city = new City();
            city.setArea(f[f.length - 1]);
            city.setCityCode(f.length > 1 ? f[0] : null);
            WeatherDBManager.start().instert(city);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The adapter's getItem results are returned as the pages.
        WeathrerFragmentAdapter adapter = (WeathrerFragmentAdapter) pager().getAdapter();
        List<WeatherFragment> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add((WeatherFragment) adapter.getItem(i));
        }
        return pages;
    }

    private ViewPager pager() {
        return controller.get().findViewById(R.id.view_pager);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Each row of the page's list as text, a row's views joined by "|". */
    private static List<String> rows(WeatherFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Holders are created and bound by hand, so every row is rendered whether or not it
            // fits on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(text(holder.itemView));
        }
        return rows;
    }

    private static String text(View v) {
        // A TextView contributes its text followed by "|", and its children follow depth-first; a
        // row with n TextViews therefore yields n pieces.
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += text(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    private static boolean spinning(WeatherFragment page) {
        return ((SwipeRefreshLayout) page.getView().findViewById(R.id.refresh_layout)).isRefreshing();
    }

    @Test public void pageShowsWeatherHoursAlarmsAndRefreshes() throws Exception {
        final WeatherFragment page = open("CN101010100 北京").get(0);
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                // Waits until the page shows its 11 rows and the spinner has stopped.
                return rows(page).size() == 11 && !spinning(page);
            }
        });
        // The first HeWeather5 in the cached "<code>_weather" JSON gives the expected values.
        HeWeather5 cached = new Gson().fromJson(SPUtils.getString("CN101010100_weather", null), MircroWeather.class)
                .getResult().getHeWeather5().get(0);
        List<String> rows = rows(page);
        // Row 0 starts with the area, the temperature with a "°" sign, and the condition text.
        assertTrue(rows.get(0).startsWith("北京|" + cached.getNow().getTmp() + "°|" + cached.getNow().getCond().getTxt() + "|"));
        assertTrue(rows.get(1).startsWith("北京市气象台发布"));
        // split drops the trailing empty piece, so 25 counts the row's texts up to its last
        // non-empty one.
        assertEquals(25, rows.get(2).split("\\|").length);
        assertTrue(rows.get(3).startsWith("今天|" + cached.getDaily_forecast().get(0).getCond().getWea() + "|"));
        assertTrue(rows.get(4).startsWith("明天|"));
        assertTrue(rows.get(10).contains("AQI " + cached.getAqi().getCity().getAqi()));

        // The cache is cleared so that finding it filled again proves the refresh made a new
        // request.
        SPUtils.putString("CN101010100_weather", null);
        page.onRefresh();
        // The spinner shows as soon as onRefresh is called, before the looper runs.
        assertTrue(spinning(page));
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return SPUtils.getString("CN101010100_weather", null) != null && !spinning(page);
            }
        });
    }

    /** The server gives neighbouring cities of its table weather of different groups. */
    @Test public void backgroundFollowsTheShownPage() throws Exception {
        final List<WeatherFragment> pages = open("CN101010100 北京", "CN101020100 上海");
        final ImageView background = controller.get().findViewById(R.id.iv_background);
        int[] shown = new int[2];
        // Visits page 1 and then page 0; each wait ends when the background's resource equals
        // getMainBgFromNow of that page's Now.
        for (final int page : new int[]{1, 0}) {
            pager().setCurrentItem(page);
            waitFor(new Callable<Boolean>() {
                @Override public Boolean call() {
                    Now now = pages.get(page).getNow();
                    return now != null && background.getDrawable() != null && ResourceUtils.getMainBgFromNow(now)
                            == shadowOf(background.getDrawable()).getCreatedFromResId();
                }
            });
            shown[page] = shadowOf(background.getDrawable()).getCreatedFromResId();
        }
        // Different weather groups for the two cities must give different backgrounds.
        assertNotEquals(shown[0], shown[1]);
    }

    @Test public void unknownCityShowsErrorAndStopsSpinner() throws Exception {
        // 火星 has no code, and the server does not know it.
        final WeatherFragment page = open("火星").get(0);
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return page.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(spinning(page));
        assertTrue(rows(page).isEmpty());
        // A failed request caches nothing under the area key.
        assertNull(SPUtils.getString("火星_weather", null));
    }

    @Test public void iconsAndBackgroundsGroupTheWeatherText() {
        // Each case pairs a weather text with the suffix expected in the icon and background
        // resource names; a null text, and texts outside the listed groups such as 大风, map to
        // "unknown".
        String[][] cases = {{"晴", "sunny"}, {"少云", "cloudy"}, {"晴间多云", "cloudy"}, {"多云转晴", "cloudy"},
                {"阴", "overcast"}, {"雷阵雨", "rain"}, {"雨夹雪", "snow"}, {"雾", "fog"}, {"扬沙", "fog"},
                {"霾", "fog"}, {"大风", "unknown"}, {null, "unknown"}};
        for (String[] c : cases) {
            assertEquals(c[0], "ic_weather_" + c[1], resName(ResourceUtils.getWeatherIcon(c[0])));
            assertEquals(c[0], "ic_weather_" + c[1], resName(ResourceUtils.getWidgetWeatherIcon(c[0])));
            // A null text becomes "{}", so Now has no cond; any other text is wrapped as cond.txt.
            Now now = new Gson().fromJson(c[0] == null ? "{}" : "{\"cond\":{\"txt\":\"" + c[0] + "\"}}", Now.class);
            assertEquals(c[0], "bg_weather_" + c[1], resName(ResourceUtils.getMainBgFromNow(now)));
        }
        // A null Now also maps to the unknown background.
        assertEquals("bg_weather_unknown", resName(ResourceUtils.getMainBgFromNow(null)));
    }

    private static String resName(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }
}
