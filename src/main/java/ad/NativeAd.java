/*
 * Loads one native express ad through the ad SDK into a container, sized by the container's own
 * width, and forwards clicks, exposures and failures to an optional NativeADListener. loadAD
 * resolves the slot's code id from AdConfigStore. When the container is not yet laid out, it waits
 * on a global layout listener for a non-zero width before loading. loadExpressAd requests the ad,
 * destroys the one it replaces, renders it and swaps its view into the container. destroy cancels
 * a pending layout wait and releases the current ad.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;

import java.util.List;

public class NativeAd implements NativeAdLoader {

    public String slotId;
    public Activity activity;
    public ViewGroup container;
    public int width;
    public TTNativeExpressAd expressAd;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public NativeADListener listener;

    /**
     * Slot id, container and activity are required and checked here, so later code uses them
     * without null checks; the listener may be null and is checked at each call.
     */
    public NativeAd(String slotId, Activity activity, ViewGroup container, int width, NativeADListener listener) {
        if (TextUtils.isEmpty(slotId)) {
            throw new NullPointerException("param serviceType can't null");
        }
        if (container == null) {
            throw new NullPointerException("param container can't null");
        }
        if (activity == null) {
            throw new NullPointerException("param activity can't null");
        }

        this.container = container;
        this.activity = activity;
        this.slotId = slotId;
        this.width = width;
        this.listener = listener;
    }

    @Override
    public void loadAD() {
        // Resolved up front but used only when the container already has a width; the deferred
        // path resolves it again at layout time.
        final String slotId = AdConfigStore.getNativeCodeId(2, this.width, this.slotId);
        // A width of 0 means the container has not been measured yet, so the ad width in dp cannot
        // be derived.
        if (this.container.getWidth() == 0) {
            // The layout listener is built once and kept, so later calls register the same object.
            if (this.layoutListener == null) {
                this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes that still give a width of 0 are ignored, and the listener
                        // stays registered for the next pass.
                        if (container.getWidth() == 0) {
                            return;
                        }
                        if (layoutListener != null) {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        }
                        // The slot id is resolved when loading starts, so a listener reused by a
                        // later loadAD call loads the slot that the config gives now.
                        NativeAd.this.loadExpressAd(AdConfigStore.getNativeCodeId(2, width, NativeAd.this.slotId), DisplayUtil.px2dp(container.getWidth()));
                    }
                };
            }
            this.container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            // The width is converted from pixels to dp with DisplayUtil.px2dp before it is sent as
            // the accepted ad width.
            this.loadExpressAd(slotId, DisplayUtil.px2dp(this.container.getWidth()));
        }
    }

    private void loadExpressAd(String slotId, int width) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.container.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onFailed(new LEError(i, s));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is dropped without a listener call, leaving any earlier ad and
                // its view in place.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // An ad from an earlier loadAD call is destroyed before it is replaced.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = list.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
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

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        if (listener != null) {
                            listener.onFailed(new LEError(i, s));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // The container is cleared first, so a rendered ad replaces the previous
                        // view instead of stacking beside it.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                // Choosing a dislike reason empties the container; the ad object itself stays
                // until destroy or the next load.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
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
        // A load still waiting for layout is dropped, so no request starts after destroy.
        if (this.layoutListener != null) {
            this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        // Cleared after destroying, so a second destroy or the next load does not destroy the same
        // ad again.
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }
}
