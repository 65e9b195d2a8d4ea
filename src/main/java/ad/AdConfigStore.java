package ad;

import android.text.TextUtils;

import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;

/**
 * The ad config in use: which code id each ad platform has for a slot.
 */
public class AdConfigStore {
    public static ADConfigBean config;

    /**
     * Reads the config BaseAdLoader.loadConfig saved under "ad_config"; unset or unreadable leaves
     * no config.
     */
    public static void restore() {
        String json = SharedPreferencesHelper.getString("ad_config");
        try {
            config = TextUtils.isEmpty(json) ? null : new GsonParser().fromJson(json, ADConfigBean.class);
        } catch (RuntimeException e) {
            config = null;
        }
    }

    public static String getSplashCodeId(int platform, String slot) {
        return find(platform, 0, slot);
    }

    public static String getBannerCodeId(int platform, String slot) {
        return find(platform, 0, slot);
    }

    public static String getNativeCodeId(int platform, int width, String slot) {
        return find(platform, width, slot);
    }

    /**
     * The first code id for platform and slot whose width is 0 (any) or the given width; "" when
     * none.
     */
    private static String find(int platform, int width, String slot) {
        if (config == null || config.codes == null) {
            return "";
        }
        for (ADConfigBean.Code code : config.codes) {
            if (code.platform == platform && TextUtils.equals(code.slot, slot)
                    && (code.width == 0 || code.width == width) && code.codeId != null) {
                return code.codeId;
            }
        }
        return "";
    }
}
