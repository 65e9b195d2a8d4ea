package ad;

import com.zh.pocket.base.bean.LEError;

/**
 * Errors the loaders report themselves, each with a code and a message.
 */
public enum ADErrorType {
    GET_AD_INFO_ERR(1001, "获取广告信息失败"),
    PARAM_NULL(1002, "参数为空"),
    REQUEST_AD_TIMEOUT(1003, "请求广告超时");

    private final int code;
    private final String message;

    ADErrorType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LEError getError() {
        return new LEError(code, message);
    }
}
