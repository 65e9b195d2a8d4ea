/*
 * Checks and requests runtime permissions under one fixed request code. request stores the
 * caller's listener in a static field and then asks the system. onRequestPermissionsResult, fed by
 * the activity, takes that listener, clears it and splits the answer into granted and denied
 * lists. Only one request can be pending at a time, because a second request replaces the first
 * listener.
 */
package com.ren.common_library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests. The activity's onRequestPermissionsResult (BaseActivity)
 * hands the answer back here, and the kept callback hears it.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1024;
    private static OnPermissionRequest callback;

    /**
     * Returns false at the first permission that is not granted, so true means every listed
     * permission is held; an empty array yields true.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity, String[] permissions, OnPermissionRequest onRequest) {
        callback = onRequest;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Denied ones -> noPermission(denied, quick), quick when one of them won't be asked again
     * ("don't ask again"); then granted ones -> hasPermission(granted, isAll).
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionRequest onRequest = callback;
        // Answers with another request code, or with no pending listener, are dropped. Clearing
        // the field afterwards means a listener hears at most one answer.
        if (requestCode != REQUEST_CODE || onRequest == null) return;
        callback = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // The rationale check returns false after "don't ask again", so one such denial
                // among several makes quick true. Example: location denied with the rationale
                // still allowed and storage blocked gives quick true.
                quick |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (!denied.isEmpty()) {
            onRequest.noPermission(denied, quick);
        }
        if (!granted.isEmpty()) {
            // isAll is true only when nothing was denied; after a mixed answer, noPermission has
            // already run before this call.
            onRequest.hasPermission(granted, denied.isEmpty());
        }
    }

    public interface OnPermissionRequest {
        void hasPermission(List<String> granted, boolean isAll);

        void noPermission(List<String> denied, boolean quick);
    }
}
