/*
 * Wraps the analytics and crash-reporting libraries behind static helpers plus a lazily created
 * shared instance. init configures analytics for an Application, and startServer starts crash
 * reporting. pageStart and pageEnd bracket a page for analytics, and addEvent records events. The
 * shared instance also serves as an upgrade listener and forwards whether an upgrade is available
 * to an OnUpdateListener set through setUpdateListener.
 */
package com.dradenix.weather.micro.microweather.utils;

import android.app.Application;
import android.content.Context;

import com.ren.common_library.utils.LogUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 统计处理
 * </pre>
 */
public class StatisticsManager implements UpgradeListener{

    public static StatisticsManager instance;
    private OnUpdateListener mListener;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static StatisticsManager start(){
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }


    public void init(Application application) {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Analytics logging is switched off and page tracking is set to automatic right after
        // init; the resolved channel is then logged.
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogUtils.e("ChannelUtils "+ChannelUtils.getChannel(application));
    }

    public static void startServer(Context context) {
        Bugly.init(context.getApplicationContext(), "YOUR_BUGLY_APPID", false);
    }

    public static void pageStart(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void pageEnd(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void addEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void addEvent(Context context, String id, String key, String value) {
        // Each call sends exactly one key-value pair with the event.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, id, map);
    }

    public static String[] getTestDeviceInfo(Context context){
        // Always returns a two-element array. Both entries stay null when context is null or the
        // first lookup throws, and only the second stays null when just the MAC lookup fails.
        String[] deviceInfo = new String[2];
        if(context != null){
            try{
                // 获取设备信息
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }catch (Exception e){
            }
        }
        return deviceInfo;
    }

    @Override
    public void onUpgrade(int i, UpgradeInfo upgradeInfo, boolean b, boolean b1) {
        if (mListener != null) {
            // Only whether upgradeInfo is present is passed on; the other arguments are not
            // forwarded, and nothing happens until a listener is set.
            mListener.onUpdate(upgradeInfo != null);
        }
    }

    public interface OnUpdateListener {
        void onUpdate(boolean hasUpdate);
    }

    public void setUpdateListener(OnUpdateListener listener) {
        mListener = listener;
    }
}
