/*
 * Exercises the ad package under Robolectric. Callback outcomes are recorded as strings in events,
 * and each test compares the whole list at the end. setUp clears AdConfigStore.config, so each
 * test starts without an ad configuration. The tests cover the launch screen with and without a
 * splash code, an interstitial that reports no ad, banners and native ads filling containers,
 * failing server calls, and foreground tracking.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.activity.StartActivity;
import com.dradenix.weather.micro.microweather.ad.ADHelper;
import com.dradenix.weather.micro.microweather.ad.callback.InterstitialCallback;
import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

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
import java.util.concurrent.TimeUnit;

/** The ad package against the ad stand-ins: splash start, interstitial, banner, native, server calls, tracker. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Three codes, all for platform 2: splash s1, banner b1, and native n1 for width 300.
     */
    private static final String CONFIG = "{codes:[{platform:2,slot:'splash',codeId:'s1'},"
            + "{platform:2,slot:'banner',codeId:'b1'},{platform:2,slot:'native',codeId:'n1',width:300}]}";
    /**
     * JUnit creates a fresh instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AdConfigStore.config = null;
    }

    /**
     * Builds StartActivity, advances 300 ms and records how many children ad_layout holds. It then
     * reads the next started activity, and if there is none yet, advances another 3 s and reads
     * again. Returns null if nothing was started.
     */
    private Intent startApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ViewGroup adLayout = start.findViewById(R.id.ad_layout);
        events.add("children " + adLayout.getChildCount());
        Intent next = shadowOf(start).getNextStartedActivity();
        if (next == null) {
            ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
            next = shadowOf(start).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void startGoesToMainWithAndWithoutSplash() {
        Intent next = startApp();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        AdConfigStore.config = new GsonParser().fromJson(CONFIG, ADConfigBean.class);
        // With the config set, the second launch is expected to put one view into ad_layout and
        // still reach MainActivity, so events reads children 0, then children 1.
        next = startApp();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[children 0, children 1]", events.toString());
    }

    @Test
    public void interstitialReportsNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADHelper helper = new ADHelper();
        helper.loadInterstitial(activity, new InterstitialCallback() {
            @Override
            public void onFailed(LEError error) {
                super.onFailed(error);
                events.add(error.getMessage());
            }
        });
        helper.destroyInterstitialAD();
        // Exactly one failure, with message "no ad", is expected by the time destroyInterstitialAD
        // returns.
        assertEquals("[no ad]", events.toString());
    }

    @Test
    public void bannerAndNativeFillContainers() {
        // The config saved under "ad_config" is what the SDK restores at init.
        SharedPreferencesHelper.putObject("ad_config", CONFIG);
        LEADSdk.initSDK(RuntimeEnvironment.getApplication());
        // Native lookup matches platform, slot and width, so 300 finds n1 while 200 yields "". The
        // banner lookup for platform 1 yields "" because every code is for platform 2.
        assertEquals("n1", AdConfigStore.getNativeCodeId(2, 300, "native"));
        assertEquals("", AdConfigStore.getNativeCodeId(2, 200, "native"));
        assertEquals("", AdConfigStore.getBannerCodeId(1, "banner"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout banner = new FrameLayout(activity);
        new BannerAd("banner", activity, new Banner()).loadAD(banner);
        // The expected order puts failed 1001 from this unknown slot before banner ok, so this
        // failure arrives at once, while the banner's success waits for the looper idle below.
        new BannerAd("none", activity, new Banner()).loadAD(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new NativeAd("native", activity, container, 300, new Native()).loadAD();
        // The container is still empty right after loadAD; it holds the native view only after 100
        // ms of looper time.
        assertEquals(0, container.getChildCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, container.getChildCount());
        assertEquals("[failed 1001, banner ok, shown, shown]", events.toString());
    }

    @Test
    public void serverCallsFail() {
        BaseAdLoader loader = new BaseAdLoader() {
            @Override
            public void onAdInfoLoaded(ADInfoBean data) {
                events.add("info");
            }

            @Override
            public void onLoadFailed() {
                events.add("info failed");
            }
        };
        loader.loadConfig(new LoadConfigCallback() {
            @Override
            public void onSuccess() {
                events.add("config");
            }

            @Override
            public void onFailed() {
                events.add("config failed");
            }
        });
        // Of these calls, only one "info failed" is expected, so the empty slot gives no callback
        // while "splash" fails. The three report calls add nothing to events.
        loader.loadAdInfo("");
        loader.loadAdInfo("splash");
        loader.reportExposure();
        loader.reportClick();
        loader.reportError(1, "x");
        assertEquals("[config failed, info failed]", events.toString());
    }

    @Test
    public void trackerReportsBackgroundAndForeground() {
        ActivityTracker tracker = new ActivityTracker();
        tracker.registerLifecycle(RuntimeEnvironment.getApplication());
        tracker.addListener(new ActivityTracker.ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                events.add("fg " + isForeground);
            }
        });
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        // Stopping a while b is still started leaves the app in the foreground, and b is expected
        // as the top activity.
        a.pause().stop();
        assertSame(b.get(), tracker.getTopActivity(true));
        // With b stopped, no activity is started, which gives fg false; restarting b gives fg
        // true. Only these two events are expected, so the first starts of a and b report nothing.
        b.pause().stop();
        b.start();
        assertEquals("[fg false, fg true]", events.toString());
    }

    /**
     * Both listeners record exposures and failures with their error code; clicks record nothing.
     */
    private class Banner implements BannerADListener {
        public void onSuccess() {
            events.add("banner ok");
        }

        public void onADExposure() {
            events.add("shown");
        }

        public void onADClicked() {
        }

        public void onFailed(LEError error) {
            events.add("failed " + error.getCode());
        }
    }

    private class Native implements NativeADListener {
        public void onADExposure() {
            events.add("shown");
        }

        public void onADClicked() {
        }

        public void onFailed(LEError error) {
            events.add("failed " + error.getCode());
        }
    }
}
