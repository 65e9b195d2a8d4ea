/*
 * Checks and requests runtime permissions through PermissionModel and reports the outcome to
 * PermissionView. The view gets either hasPermission, or showDialog with text that the model's
 * checkPermission builds for whatever is still missing.
 */
package com.dradenix.weather.micro.microweather.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dradenix.weather.micro.microweather.model.PermissionModel;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.view.PermissionView;
import com.ren.common_library.permission.PermissionHelper;

import java.util.List;

public class PermissionPresenter extends BasePresenter<PermissionView, PermissionModel> {

    public PermissionPresenter(PermissionView view) {
        super(view, new PermissionModel());
    }

    public void checkPermissions(Context context, String[] permissins) {
        String permissionStr = model.checkPermission(context, permissins);
        // An empty string from the model means nothing is missing; any other value goes to the
        // dialog unchanged.
        if (TextUtils.isEmpty(permissionStr)) {
            view.hasPermission();
        } else {
            view.showDialog(permissionStr);
        }
    }

    public void requestPermissions(Activity activity, String[] permissions) {
        model.requestPermission(activity,permissions, new PermissionHelper.OnPermissionRequest() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // A grant also records an analytics event through StatisticsManager.
                view.hasPermission();
                StatisticsManager.addEvent(activity,"权限请求","状态","获得权限");
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // The denied list is copied into an array so the same checkPermission call used in
                // checkPermissions can build the dialog text.
                String[] permissions = new String[denied.size()];
                for (int i=0;i<denied.size();i++) {
                    permissions[i] = denied.get(i);
                }
                String permissionStr = model.checkPermission(activity, permissions);
                view.showDialog(permissionStr);
            }
        });
    }

}
