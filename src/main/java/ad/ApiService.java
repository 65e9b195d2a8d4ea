/*
 * Declares the ad server calls: fetch one slot's ad, report an exposure, click or error for an ad
 * id, and fetch an app's config. Each call returns a YaCall that the caller then runs.
 */
package ad;

import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * Calls to the ad server, made by ApiFactory.create(ApiService.class).
 */
public interface ApiService {
    YaCall<ADInfoBean> getADInfo(String slotId, String channel, int source);

    YaCall<NullType> reportExposure(String adId);

    YaCall<NullType> reportClick(String adId);

    YaCall<NullType> reportError(String adId, int code, String message);

    YaCall<ADConfigBean> getADConfig(String appId);
}
