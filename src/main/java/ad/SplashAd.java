/*
 * Requests one splash ad through the ad SDK and places its view in a container supplied to show.
 * Clicks, exposures, dismissals and failures go to an optional SplashADListener. The activity is
 * held only weakly until show runs. show then resolves the slot's code id from AdConfigStore and
 * starts a load limited to TIMEOUT_MS.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.bean.LEError;

import java.lang.ref.WeakReference;

public class SplashAd implements SplashAdLoader {

    /**
     * Passed as the load timeout in milliseconds; when it runs out, onTimeout reports
     * REQUEST_AD_TIMEOUT.
     */
    public static final int TIMEOUT_MS = 3000;
    public String slotId;
    /**
     * A weak reference, so a loader kept after its activity is gone does not hold the activity in
     * memory; show fails with PARAM_NULL if the activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    public ViewGroup container;
    public SplashADListener listener;

    public SplashAd(String slotId, Activity activity, SplashADListener listener) {
        this.slotId = slotId;
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void show(final ViewGroup container) {
        // Stored before any check, so the field is set even when show fails early.
        this.container = container;
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(ADErrorType.PARAM_NULL.getError());
            }
            return;
        }
        String slotId = AdConfigStore.getSplashCodeId(2, this.slotId);
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onFailed(ADErrorType.GET_AD_INFO_ERR.getError());
            }
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(container.getContext());
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)//广告ID
                .setExpressViewAcceptedSize(1080, 1920) //期望模板渲染的view大小
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int errCode, String msg) {
                if (listener != null) {
                    listener.onFailed(new LEError(errCode, msg));
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                if (listener != null) {
                    listener.onFailed(ADErrorType.REQUEST_AD_TIMEOUT.getError());
                }
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad ends the load with no listener call.
                if (ad == null) {
                    return;
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    // Skipping and the countdown running out are both reported as onADDismissed,
                    // so the caller cannot tell them apart.
                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }
                });
                View adView = ad.getSplashView();
                // The activity read at the start of show is held by this callback. If it is
                // finishing, or there is no container, the view is discarded and the listener is
                // told the ad was dismissed.
                if (container != null && !activity.isFinishing()) {
                    container.removeAllViews();
                    //把SDK自带的SplashView添加到你的容器中
                    container.addView(adView);
                } else {
                    if (listener != null) {
                        listener.onADDismissed();
                    }
                }
            }
        }, TIMEOUT_MS);
    }

    /**
     * No ad object is kept by this class, so there is nothing here to release.
     */
    @Override
    public void destroy() {

    }

}
