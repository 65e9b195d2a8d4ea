package com.dradenix.weather.micro.microweather.ad;

/**
 * ADHelper.init passes its own literal app id, not APPID, so changing one leaves the other as is.
 */
public class ADConfig {
    public static final String APPID = "YOUR_APP_ID";
    public final static String SPLASH = "YOUR_SPLASH_AD_ID";
    public final static String INTER = "YOUR_INTERSTITIAL_AD_ID";

}
