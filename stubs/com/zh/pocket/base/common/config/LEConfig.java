package com.zh.pocket.base.common.config;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): SDK settings. */
public class LEConfig {
    public static String sChannel;
    public static String sAppId;
    public static boolean sEnableLogger;

    public static void setEnableLogger(boolean enable) {
        sEnableLogger = enable;
    }
}
