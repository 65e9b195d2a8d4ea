package com.zh.pocket.base.http.restful;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the answer of an ad server call. */
public interface YaCallback<T> {
    void onSuccess(YaResponse<T> response);

    void onFailed(Throwable e);
}
