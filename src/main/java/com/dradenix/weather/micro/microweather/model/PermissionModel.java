/*
 * Turns a list of Android permissions into the text of an explanation dialog. Each permission that
 * is not granted adds a readable name, or its own string when NAMES has none. The names are joined
 * one per line under a fixed heading.
 */
package com.dradenix.weather.micro.microweather.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ren.common_library.permission.PermissionHelper;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which permissions are missing, in the words of the explanation dialog.
 */
public class PermissionModel {
    /**
     * Several permissions share a name, so the two location permissions, and likewise the two
     * storage permissions, produce one line between them.
     */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        NAMES.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");
        NAMES.put(Manifest.permission.READ_PHONE_STATE, "读取手机状态");
        NAMES.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
    }

    /**
     * "" when all are granted, else the dialog text with one line per missing permission.
     */
    public String checkPermission(Context context, String[] permissions) {
        // LinkedHashSet keeps first-seen order and drops repeated names: fine and coarse location
        // both missing give a single line.
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : permissions) {
            // Each permission is checked on its own so every missing one is named, not just the
            // whole set reported as missing.
            if (!PermissionHelper.hasPermission(context, new String[]{permission})) {
                missing.add(NAMES.containsKey(permission) ? NAMES.get(permission) : permission);
            }
        }
        // An empty permissions array, or one where everything is granted, returns "".
        return missing.isEmpty() ? "" : "为了正常使用，需要以下权限：\n" + TextUtils.join("\n", missing);
    }

    public void requestPermission(Activity activity, String[] permissions, PermissionHelper.OnPermissionRequest onRequest) {
        PermissionHelper.request(activity, permissions, onRequest);
    }
}
