package com.zh.pocket.ads.banner;

import com.zh.pocket.base.bean.LEError;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): banner ad events. */
public interface BannerADListener {
    void onSuccess();

    void onADExposure();

    void onADClicked();

    void onFailed(LEError error);
}
