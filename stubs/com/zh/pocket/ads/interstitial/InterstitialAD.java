package com.zh.pocket.ads.interstitial;

import android.app.Activity;

import com.zh.pocket.base.bean.LEError;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the interstitial ad; there is never an ad to show. */
public class InterstitialAD {
    private InterstitialADListener listener;

    public InterstitialAD(Activity activity, InterstitialADListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onFailed(new LEError(404, "no ad"));
        }
    }

    public void destroy() {
        listener = null;
    }
}
