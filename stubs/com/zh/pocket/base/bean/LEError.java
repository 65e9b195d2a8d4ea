package com.zh.pocket.base.bean;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): an ad error. */
public class LEError {
    private final int code;
    private final String message;

    public LEError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
