package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import ad.SplashAd;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the splash ad, handed on to ad.SplashAd for the SDK's splash slot. */
public class SplashAD {
    /** The slot name the ad config keys the splash code id by. */
    public static final String SLOT = "splash";
    private final SplashAd splashAd;

    public SplashAD(Activity activity, SplashADListener listener) {
        splashAd = new SplashAd(SLOT, activity, listener);
    }

    public void show(ViewGroup container) {
        splashAd.show(container);
    }

    public void destroy() {
        splashAd.destroy();
    }
}
