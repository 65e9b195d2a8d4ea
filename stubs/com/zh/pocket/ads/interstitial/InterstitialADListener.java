package com.zh.pocket.ads.interstitial;

import com.zh.pocket.base.bean.LEError;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): interstitial ad events. */
public interface InterstitialADListener {
    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onSuccess();

    void onFailed(LEError error);
}
