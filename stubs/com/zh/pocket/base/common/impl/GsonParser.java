package com.zh.pocket.base.common.impl;

import com.google.gson.Gson;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): JSON through Gson. */
public class GsonParser {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
