/*
 * Base for ad loaders that talk to the ad server through ApiService. It fetches ad info for a
 * slot, reports exposures, clicks and errors for the current adId, and loads the app's ad config.
 * Subclasses receive the outcome of loadAdInfo through onAdInfoLoaded or onLoadFailed. The source
 * field links successive info requests, and loadConfig stores the fetched config in shared
 * preferences and in AdConfigStore before starting the ad platforms.
 */
package ad;

import android.text.TextUtils;

import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaResponse;
import com.zh.pocket.base.log.Logger;
import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

public abstract class BaseAdLoader {

    public String adId;
    public boolean loaded = false;
    /**
     * Holds -1 until an info response arrives; after that each request sends back the source that
     * the last response gave.
     */
    public int source = -1;

    public abstract void onAdInfoLoaded(ADInfoBean data);

    public abstract void onLoadFailed();

    public String getAdType() {
        return "ad";
    }

    public void loadAdInfo(String slotId) {
        // An empty slot id only logs a hint about SDK initialisation and returns, so neither
        // onAdInfoLoaded nor onLoadFailed is called.
        if (TextUtils.isEmpty(slotId)) {
            LoggerUtil.e("请在Application的onCreate()中调用LESdk.initSDK()");
            return;
        }
        ApiFactory.create(ApiService.class)
                .getADInfo(slotId, LEConfig.sChannel, source)
                .enqueue(new YaCallback<ADInfoBean>() {
                    @Override
                    public void onSuccess(YaResponse<ADInfoBean> yaResponse) {
                        // A reply that is not a success, or has no data, is treated like a network
                        // error; for example, a success with null data still calls onLoadFailed.
                        if (!yaResponse.isSuccess() || yaResponse.getData() == null) {
                            logError("获取广告信息失败：" + yaResponse.getMessage());
                            onLoadFailed();
                            return;
                        }
                        // Source is stored before onAdInfoLoaded, so a reload started from that
                        // callback already sends the new value.
                        source = yaResponse.getData().getSource();
                        onAdInfoLoaded(yaResponse.getData());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        logError("获取广告信息失败：" + e.getMessage());
                        onLoadFailed();
                    }
                });
    }

    private void logError(String errMessage) {
        LoggerUtil.e(errMessage);
    }

    /**
     * Exposure, click and error reports use adId, which this class never sets, so subclasses must
     * assign it before reporting.
     */
    public void reportExposure() {
        ApiFactory.create(ApiService.class)
                .reportExposure(adId)
                .enqueue(new YaCallback<NullType>() {
                    @Override
                    public void onSuccess(YaResponse<NullType> response) {
                        if (response.isSuccess()) {
                            Logger.i("广告曝光成功");
                        } else {
                            logError("广告曝光失败：" + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        logError("广告曝光失败：" + e.getMessage());
                    }
                });
    }

    public void reportClick() {
        ApiFactory.create(ApiService.class)
                .reportClick(adId)
                .enqueue(new YaCallback<NullType>() {
                    @Override
                    public void onSuccess(YaResponse<NullType> response) {
                        if (!response.isSuccess()) {
                            logError("加载广告失败：" + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        logError("点击广告失败：" + e.getMessage());
                    }
                });
    }

    /**
     * No callback is passed, so the caller learns nothing of the report's outcome.
     */
    public void reportError(int code, String errMessage) {
        ApiFactory.create(ApiService.class)
                .reportError(adId, code, errMessage)
                .enqueue(null);
    }

    public void loadConfig(final LoadConfigCallback callback) {
        ApiFactory.create(ApiService.class)
                .getADConfig(LEConfig.sAppId)
                .enqueue(new YaCallback<ADConfigBean>() {
                    @Override
                    public void onSuccess(YaResponse<ADConfigBean> yaResponse) {
                        // On failure nothing is stored, so the previously saved config and the one
                        // in memory stay as they were.
                        if (!yaResponse.isSuccess() || yaResponse.getData() == null) {
                            callback.onFailed();
                            return;
                        }
                        // The config is saved as JSON under ad_config and then set in memory, so
                        // AdConfigStore.config holds it before initPlatforms and
                        // callback.onSuccess run.
                        SharedPreferencesHelper.putObject(
                                "ad_config",
                                new GsonParser().toJson(yaResponse.getData())
                        );
                        AdConfigStore.config = yaResponse.getData();
                        LEADSdk.initPlatforms(AppGlobals.getApplication());
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        callback.onFailed();
                    }
                });
    }
}
