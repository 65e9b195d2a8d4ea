/*
 * Wraps the ad SDK. The static init turns on SDK logging, initialises the base SDK with a channel
 * name and ADConfig.APPID, installs a Glide image loader and initialises the ads SDK. Each
 * instance keeps the last splash and interstitial ad it created, so the matching destroy method
 * can release it later.
 */
package com.dradenix.weather.micro.microweather.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dradenix.weather.micro.microweather.ad.callback.InterstitialCallback;
import com.dradenix.weather.micro.microweather.ad.callback.SplashCallback;
import com.ren.common_library.utils.LogUtils;
import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.imageloader.GlideImageLoader;

public class ADHelper {
    public InterstitialAD interstitialAD = null;
    SplashAD splashAD;

    public static void init(Context context){
        LEConfig.setEnableLogger(true);
        LESdk.initSDK("newChannel", ADConfig.APPID);
        LESdk.setImageLoader(new GlideImageLoader());
        LEADSdk.initSDK(context);
    }

    public void loadSplash(Activity context, ViewGroup splashAdLayout, SplashCallback splashCallback) {
        // Each call replaces the stored splash ad; destroySplash acts only on the most recent one.
        splashAD= new SplashAD(context, splashCallback);
        splashAD.show(splashAdLayout);
    }

    public void destroySplash(){
        if(splashAD!=null){
            splashAD.destroy();
        }
    }

    public void loadInterstitial(Activity context, InterstitialCallback interstitialCallback) {
        // The ad is shown right after it is created, and events go to the given callback.
        interstitialAD = new InterstitialAD(context, interstitialCallback);
        interstitialAD.show();
        LogUtils.i("開始加載插排");

    }

    public void destroyInterstitialAD(){
        // Null when loadInterstitial was never called on this instance.
        if(interstitialAD!=null){
            interstitialAD.destroy();
        }
    }

}
