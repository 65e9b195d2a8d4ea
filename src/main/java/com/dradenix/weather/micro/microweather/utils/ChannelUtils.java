package com.dradenix.weather.micro.microweather.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelUtils {
    /**
     * Maps channel names to store package names; CHANNEL_NORMAL, CHANNEL_Ali and CHANNEL_UPDATE
     * have no entry, so those channels open the store without a package restriction.
     */
    public static Map<String, String> MARKETS = new HashMap<String, String>(){
        {
            put(CHANNEL_HUAWEI,HUAWEI_MARKET);
            put(CHANNEL_TENCENT,TENCENT_MARKET);
            put(CHANNEL_XIAOMI,XIAOMI_MARKET);
            put(CHANNEL_KUAN,KUAN_MARKET);
            put(CHANNEL_MEIZU,MEIZU_MARKET);
        }
    };
    public static final String CHANNEL_NORMAL = "NONE";
    public static final String CHANNEL_HUAWEI = "HuaWei";
    public static final String CHANNEL_TENCENT = "Tencent";
    public static final String CHANNEL_XIAOMI = "XiaoMi";
    public static final String CHANNEL_MEIZU = "MeiZu";
    public static final String CHANNEL_KUAN = "Kuan";
    public static final String CHANNEL_Ali = "Ali";
    public static final String CHANNEL_UPDATE = "UPDATE";

    public static final String HUAWEI_MARKET = "com.huawei.appmarket";
    public static final String MEIZU_MARKET = "com.meizu.mstore";
    public static final String TENCENT_MARKET = "com.tencent.android.qqdownloader";
    public static final String XIAOMI_MARKET = "com.xiaomi.market";
    public static final String KUAN_MARKET = "com.coolapk.market";

    public static String getChannel(Context context) {
        try {
            // The UMENG_CHANNEL metadata key supplies the channel; an empty or missing value, or a
            // failed package lookup, yields CHANNEL_NORMAL.
            String channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            if (TextUtils.isEmpty(channel)) {
                channel = CHANNEL_NORMAL;
            }
            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return CHANNEL_NORMAL;
    }
    public static void goToMarket(Context context){
        boolean isShow = false;
        try{
            String channel = getChannel(context);
            // For example, channel "XiaoMi" sends the intent to its mapped store package, while
            // "NONE" passes an empty string and lets the system choose.
            if (MARKETS.containsKey(channel)) {
                isShow = goToMarket(context, MARKETS.get(channel));
            } else {
                isShow = goToMarket(context, "");
            }
        }catch (Exception ex) {
            ex.printStackTrace();
            isShow = goToMarket(context,"");
        }
        // When no attempt has reported success, one more is made with no package restriction.
        if(isShow == false){
            goToMarket(context,"");
        }
    }

    public static boolean goToMarket(Context context, String packageName) {
        try {
            // The details link always names this app's own package; packageName only restricts
            // which store handles it.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
    public static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从mPackageInfos中逐个获取包名
        if(packageInfos != null){
            // A null or empty package list leaves packageNames empty, so the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
