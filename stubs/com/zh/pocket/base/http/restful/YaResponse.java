package com.zh.pocket.base.http.restful;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): an ad server answer (code 0 is success). */
public class YaResponse<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
