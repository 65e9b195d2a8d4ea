package com.zh.pocket.ads.splash;

import com.zh.pocket.base.bean.LEError;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): splash ad events. */
public interface SplashADListener {
    void onADDismissed();

    void onADExposure();

    void onADClicked();

    void onFailed(LEError error);
}
