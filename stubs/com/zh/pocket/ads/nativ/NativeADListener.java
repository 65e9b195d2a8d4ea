package com.zh.pocket.ads.nativ;

import com.zh.pocket.base.bean.LEError;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): native ad events. */
public interface NativeADListener {
    void onADExposure();

    void onADClicked();

    void onFailed(LEError error);
}
