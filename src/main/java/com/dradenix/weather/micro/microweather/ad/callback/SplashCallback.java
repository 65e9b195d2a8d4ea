package com.dradenix.weather.micro.microweather.ad.callback;

import com.ren.common_library.utils.LogUtils;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.base.bean.LEError;

/**
 * Default splash listener that only logs each event; subclass and override to react to them.
 */
public class SplashCallback implements SplashADListener {

    @Override
    public void onADDismissed() {
        LogUtils.e("onADDismissed ");
    }

    @Override
    public void onADExposure() {
        LogUtils.e("onADExposure ");
    }

    @Override
    public void onADClicked() {
        LogUtils.e("onADClicked ");
    }

    @Override
    public void onFailed(LEError error) {
        LogUtils.e("onFailed " + error.getMessage());
    }
}
