/*
 * Runs the splash screen: it checks location, phone-state and storage permissions through
 * PermissionPresenter, which answers through the PermissionView methods showDialog and
 * hasPermission. When phone-state and storage are granted it shows a splash ad in ad_layout, and
 * both the ad's dismissal and its failure lead to goToMainActivity. Otherwise it waits 1.5 seconds
 * and goes straight to MainActivity. goToMainActivity always finishes this activity, and onDestroy
 * releases the splash ad.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.weather.micro.microweather.MainActivity;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.ad.ADHelper;
import com.dradenix.weather.micro.microweather.ad.callback.SplashCallback;
import com.dradenix.weather.micro.microweather.dialog.BaseDialog;
import com.dradenix.weather.micro.microweather.dialog.NormalDialog;
import com.dradenix.weather.micro.microweather.presenter.PermissionPresenter;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.view.PermissionView;
import com.ren.common_library.base.BaseActivity;
import com.ren.common_library.permission.PermissionHelper;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.utils.ActivityFrontBackProcessor;

public class StartActivity extends BaseActivity implements PermissionView {
    private BaseDialog dialog;
    private ADHelper adHelper = new ADHelper();
    private PermissionPresenter permissionPresenter;
    private String[] permissions;

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    private boolean isLoadAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setAllowFullScreen(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Must follow setContentView, because binding looks up R.id.ad_layout in the inflated
        // layout; called earlier, ad_layout would stay null.
        ButterKnife.bind(this);
        permissionPresenter = new PermissionPresenter(this);
        // Kept in a field so the dialog's OK button can request exactly the same set that was
        // checked.
        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The result comes back asynchronously through showDialog or hasPermission.
        permissionPresenter.checkPermissions(this, permissions);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.pageStart(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad if loadAd created one; destroySplash does nothing when no ad was
        // loaded.
        adHelper.destroySplash();
    }

    @Override
    public void showDialog(String content) {
        // Stored in the field so that onClickOk can dismiss this same dialog; not cancelable and
        // not closed by outside taps.
        dialog = new NormalDialog(this, R.layout.layout_warning_dialog)
                .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
                    @Override
                    public void onClickOk() {
                        // Requests the same permission set again after the user reads the
                        // explanation.
                        permissionPresenter.requestPermissions(
                                StartActivity.this, permissions);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).setContent(content)
                .setTitle(getString(R.string.permission_explain))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // Showing a dialog on an activity that is finishing can fail with a window token error, so
        // it is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }
        // The statistics event is recorded even when the dialog was not shown.
        StatisticsManager.addEvent(StartActivity.this, "权限请求", "状态", "需要请求");
    }

    @Override
    public void hasPermission() {
        // The splash ad is only loaded when the phone state and storage permissions are granted
        if (PermissionHelper.hasPermission(this, new String[]{
                Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.READ_EXTERNAL_STORAGE})) {
            // Posting on the view runs loadAd on the main thread after 200 ms, once the layout is
            // attached.
            ad_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 200);
        } else {
            // Without both permissions no ad is shown; the screen waits 1500 ms and then leaves.
            ad_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMainActivity();
                }
            }, 1500);
        }

    }

    private void loadAd() {
        // Guards against a second splash ad if hasPermission is called more than once; the flag is
        // never reset, so at most one load per activity.
        if (isLoadAd) {
            return;
        }
        isLoadAd = true;

        // Dismissal and failure both end the splash screen, so the user moves on whether or not an
        // ad appears.
        adHelper.loadSplash(this, ad_layout, new SplashCallback() {
            @Override
            public void onADDismissed() {
                goToMainActivity();
            }

            @Override
            public void onFailed(LEError error) {
                super.onFailed(error);
                goToMainActivity();
            }
        });
    }

    private void goToMainActivity() {
        // If toFront reports false for the launch intent, MainActivity is started fresh; finish
        // runs in both cases so this screen leaves the back stack.
        if (!ActivityFrontBackProcessor.toFront(getIntent())) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }

    /**
     * Empty body: the back key does nothing while the splash screen is shown.
     */
    @Override
    public void onBackPressed() {
    }
}
