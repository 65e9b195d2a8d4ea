package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Stand-in for the TT ad network SDK (com.bytedance.sdk.openadsdk, not served by any registry): an express (template) ad: render()
 * gives a blank placeholder view of the requested size and reports it shown. */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no dislike menu, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        if (listener == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        View view = TTAdNative.placeholder(context, (int) (slot.height * density));
        listener.onRenderSuccess(view, slot.width, slot.height);
        listener.onAdShow(view, 0);
    }

    public void destroy() {
        listener = null;
    }
}
