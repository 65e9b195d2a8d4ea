package com.zh.pocket.http.bean.response;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): ad info from the ad server. */
public class ADInfoBean {
    public int source;

    public int getSource() {
        return source;
    }
}
