/*
 * Loads one banner ad for a slot through the ad SDK and shows it in a caller's container,
 * forwarding clicks, exposures and failures to a BannerADListener. loadAD resolves the slot's code
 * id from AdConfigStore and requests an express banner sized to the screen. It then wires
 * interaction and dislike callbacks and renders the ad, adding the rendered view only on success.
 * destroy releases the last loaded ad.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;

import java.util.List;

public class BannerAd implements BannerAdLoader {

    public String slotId;
    public TTNativeExpressAd expressAd;
    public BannerADListener listener;
    public Activity activity;

    public BannerAd(String slotId, Activity activity, BannerADListener listener) {
        this.slotId = slotId;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void loadAD(final ViewGroup container) {
        Context context = container.getContext();
        String slotId = AdConfigStore.getBannerCodeId(2, this.slotId);
        // When no code id is resolved, the listener gets GET_AD_INFO_ERR and no request is made.
        if (TextUtils.isEmpty(slotId)) {
            if (listener != null) {
                listener.onFailed(ADErrorType.GET_AD_INFO_ERR.getError());
            }
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The requested size is the display width in dp by a quarter of it, e.g. 360 by 90 on a
        // display 360 dp wide.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtil.getDisplayWidthDp(context), DisplayUtil.getDisplayWidthDp(context) / 4)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onFailed(new LEError(i, s));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result reports nothing to the listener, so the caller gets neither
                // success nor failure.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // An ad from an earlier loadAD call is destroyed before it is replaced.
                BannerAd.this.destroy();
                expressAd = list.get(0);
                // With no listener the ad is kept but never rendered, so nothing is added to the
                // container.
                if (listener == null) {
                    return;
                }
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        listener.onADClicked();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        listener.onADExposure();
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        listener.onFailed(new LEError(i, s));
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // The view is added only after rendering succeeds, and onSuccess follows,
                        // so the caller sees the view already in place.
                        container.addView(view);
                        listener.onSuccess();
                    }
                });
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        // Choosing a dislike reason clears the whole container, removing the
                        // banner view along with anything else in it.
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                    }
                });
                expressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // Only the last loaded ad is held, so this releases that one; a load still in flight is
        // not cancelled.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
