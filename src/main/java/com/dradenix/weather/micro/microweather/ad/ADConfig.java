package com.dradenix.weather.micro.microweather.ad;

/**
 * Ids for the ad SDK; ADHelper.init passes APPID.
 */
public class ADConfig {
    public static final String APPID = "YOUR_APP_ID";
    public final static String SPLASH = "YOUR_SPLASH_AD_ID";
    public final static String INTER = "YOUR_INTERSTITIAL_AD_ID";

}
