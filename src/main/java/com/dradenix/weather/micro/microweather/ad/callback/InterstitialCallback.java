/*
 * Implements the interstitial ad listener by logging each event at error level.
 * ADHelper.loadInterstitial takes an instance of it, and subclasses can override single events
 * while keeping logging for the rest.
 */
package com.dradenix.weather.micro.microweather.ad.callback;

import com.ren.common_library.utils.LogUtils;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.base.bean.LEError;

public class InterstitialCallback implements InterstitialADListener {

    @Override
    public void onADReceive() {
        LogUtils.e("onADReceive ");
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
    public void onADClosed() {
        LogUtils.e("onADClosed ");
    }

    @Override
    public void onSuccess() {
        LogUtils.e("onSuccess ");
    }

    @Override
    public void onFailed(LEError error) {
        // Adds the SDK error's message to the log line.
        LogUtils.e("onFailed "+error.getMessage());
    }
}
