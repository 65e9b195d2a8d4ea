package com.zh.pocket.base;

import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.imageloader.ImageLoader;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): keeps channel and app id. */
public class LESdk {
    public static ImageLoader imageLoader;

    public static void initSDK(String channel, String appId) {
        LEConfig.sChannel = channel;
        LEConfig.sAppId = appId;
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }
}
