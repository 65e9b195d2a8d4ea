/*
 * Tests the prompts and small screens around MainActivity: the privacy prompt with its agreement
 * links, its return on every launch until agreed, a rate dialog from the fifth launch, the About
 * screen, the home-key broadcast, and the home-screen widget drawn from cached weather.
 * ShadowDialog.getShownDialogs keeps every dialog shown during a test, so counts from shown() only
 * grow from launch to launch, and the tests read them as running totals. click and home idle the
 * main looper so that posted work and broadcasts have run before anything is asserted. The
 * ProviderUpdates shadow is installed only for the widget test.
 */
package com.dradenix.weather.micro.microweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.activity.AboutActivity;
import com.dradenix.weather.micro.microweather.activity.PrivacyActivity;
import com.dradenix.weather.micro.microweather.activity.StartActivity;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.deskWidget.WidgetFour;
import com.dradenix.weather.micro.weather.net.NetRequest;
import com.ren.common_library.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

/** Privacy prompt, rate dialog, About, home key and the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void privacyPromptUntilAgreedThenRateDialogOnceFromFifthLaunch() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // get(0) is the first launch's prompt, found by its content containing 《隐私政策》.
        TextView content = (TextView) shown(R.id.tv_dialog_content, "《隐私政策》").get(0).findViewById(R.id.tv_dialog_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the content has to cover exactly 《用户协议》.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // onClick is called directly, as a tap on the link would call it.
        links[0].onClick(content);
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // Type 1 is the user agreement, the same mapping About uses for tv_user in the loop
        // further down.
        assertEquals(1, intent.getIntExtra("type", 0));
        // The page is built from the same intent, so it reads the same type extra.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("用户协议", text(page, R.id.tv_tools_bar_title));
        assertEquals(app.getString(R.string.user_agreement_text), text(page, R.id.tv_privacy_content));
        // The left toolbar icon finishes the page.
        page.findViewById(R.id.iv_tools_bar_left).performClick();
        assertTrue(page.isFinishing());
        // "不同意" closes the app; the prompt comes back next time. "同意" is stored.
        Dialog prompt = shown(R.id.tv_dialog_content, "《隐私政策》").get(0);
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertTrue(first.isFinishing());
        // The second launch has nothing agreed yet, so a second prompt is shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Shown dialogs accumulate across launches, so the second launch's prompt sits at index 1.
        prompt = shown(R.id.tv_dialog_content, "《隐私政策》").get(1);
        prompt.findViewById(R.id.btn_ok).performClick();
        assertFalse(prompt.isShowing());
        // Launches 3 to 6 show no new privacy prompt, so the count stays at 2. The rate dialog
        // (holding iv_star) is counted across launches: 0 at launches 3 and 4, then 1 at 5 and
        // still 1 at 6, which proves it is shown only once.
        for (int launch = 3; launch <= 6; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(2, shown(R.id.tv_dialog_content, "《隐私政策》").size());
            assertEquals(launch < 5 ? 0 : 1, shown(R.id.iv_star, null).size());
        }
    }

    @Test
    public void aboutShowsVersionRatesChecksUpdateAndOpensPolicies() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 3.0.1", text(about, R.id.tv_version));
        click(about, R.id.btn_rate);
        // The rate button opens the market details page for this package.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(about).getNextStartedActivity().getDataString());
        // Checking for an update has to show the check_update toast.
        click(about, R.id.btn_update);
        // Not "latest": Umeng's failed init toasts from its own thread at any moment.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.check_update)));
        // ids[type - 1] pairs tv_user with type 1 and tv_privacy with type 2.
        int[] ids = {R.id.tv_user, R.id.tv_privacy};
        for (int type = 1; type <= 2; type++) {
            click(about, ids[type - 1]);
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void homeKeyReachesMainUntilItIsDestroyed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The private homePressTime field is read by reflection; it becomes non-zero once a home
        // key reaches the main screen.
        Field time = MainActivity.class.getDeclaredField("homePressTime");
        time.setAccessible(true);
        // The reason "recentapps" leaves the field at 0, so only "homekey" counts.
        home("recentapps");
        assertEquals(0L, time.getLong(controller.get()));
        home("homekey");
        assertTrue(time.getLong(controller.get()) > 0);
        // After destroy, the field is reset and the home key sent again; it stays 0, so the screen
        // no longer receives the broadcast.
        controller.destroy();
        time.setLong(controller.get(), 0);
        home("homekey");
        assertEquals(0L, time.getLong(controller.get()));
    }

    @Test
    @Config(shadows = ProviderUpdates.class)
    public void widgetShowsCachedWeatherOfWidgetCityAndMarksStaleData() throws Exception {
        WeatherServer.ensureStarted();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Binds a new WidgetFour widget id that uses this layout.
        int id = shadowOf(manager).createWidget(WidgetFour.class, R.layout.layout_widget_four);
        // The stored location city is the widget city until one is chosen.
        City city = new City();
        city.setArea("北京");
        city.setIsLocation(true);
        WeatherDBManager.start().instert(city);
        // Weather is cached under "<area>_weather" from the server's response, so the widget has
        // data to draw for 北京.
        SPUtils.putString("北京_weather", NetRequest.get("weather", "北京"));
        // Sends the update broadcast; idling the looper then lets the widget provider handle it.
        BaseWidget.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        // getViewFor returns the view built from the RemoteViews last applied to this id.
        View view = shadowOf(manager).getViewFor(id);
        assertTrue(text(view, R.id.tv_weather).startsWith("北京 "));
        assertEquals("今天", text(view, R.id.tv_widget_date_one));
        assertEquals("明天", text(view, R.id.tv_widget_date_two));
        assertEquals("后天", text(view, R.id.tv_widget_date_three));
        assertFalse(text(view, R.id.tv_widget_date_five).isEmpty());
        // widget_address chooses 上海 over the stored location city.
        SPUtils.putString("widget_address", "上海");
        // Every "loc" value in the cached JSON is rewritten to an old time, so the widget has to
        // mark the data as stale.
        SPUtils.putString("上海_weather", NetRequest.get("weather", "上海")
                .replaceAll("\"loc\":\"[^\"]*\"", "\"loc\":\"2020-01-01 08:00\""));
        BaseWidget.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        view = shadowOf(manager).getViewFor(id);
        assertEquals("数据已过期", text(view, R.id.tv_weather));
        // Clicking the widget root has to start StartActivity, which is recorded on the
        // application rather than on an activity.
        view.findViewById(R.id.rlv_widget_one_root).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Robolectric's AppWidgetManager has no service and drops updates by provider: give them to its ids. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        /**
         * Looks up the ids bound to the provider and calls the by-id overload, which the shadow
         * records for each id; a provider with no widgets yields an empty array and no update.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * Sends the system's close-dialogs broadcast with the given reason, then idles the looper so
     * the broadcast is delivered before returning.
     */
    private void home(String reason) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's listeners drop a click until the main looper has run once after the last. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // The lookup goes through the decor view, so activities and widget views share a single
        // text reader.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Shown dialogs that hold the view id (a TextView containing text, when text is given). */
    private static List<Dialog> shown(int id, String text) {
        // When text is given the matching view is cast to TextView, so the id must name a TextView
        // in that case; results keep the order in which the dialogs were shown.
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(id);
            if (view != null && (text == null || ((TextView) view).getText().toString().contains(text))) {
                found.add(dialog);
            }
        }
        return found;
    }
}
