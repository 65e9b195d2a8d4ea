package com.zh.pocket.utils;

import android.content.Intent;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): bringing an earlier task to the front; there is none. */
public class ActivityFrontBackProcessor {
    public static boolean toFront(Intent intent) {
        return false;
    }
}
