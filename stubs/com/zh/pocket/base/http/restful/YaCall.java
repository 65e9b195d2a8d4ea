package com.zh.pocket.base.http.restful;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): a pending ad server call. */
public interface YaCall<T> {
    void enqueue(YaCallback<T> callback);
}
