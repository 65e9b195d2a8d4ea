/*
 * Shows the about screen. onCreate binds the views through ButterKnife and fills in the toolbar
 * title and the version text. onClick handles the rate, update, back, user and privacy taps.
 * Rating opens the market through ChannelUtils and logs a StatisticsManager event. Update shows a
 * toast, starts UpdateUtils.checkUpdate and logs an event. An update result arrives through
 * onUpdate: a newer version opens the update dialog, and otherwise a toast says the app is
 * current.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.utils.ChannelUtils;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.utils.UpdateUtils;
import com.ren.common_library.base.BaseActivity;

public class AboutActivity extends BaseActivity implements StatisticsManager.OnUpdateListener {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so that BaseActivity can apply the immersive status bar
        // while it sets up the window.
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        tv_tools_bar_title.setText("关于软件");
        tv_version.setText(getString(R.string.current_version, "3.0.1"));
    }

    @OnClick({ R.id.btn_rate, R.id.btn_update, R.id.iv_tools_bar_left, R.id.tv_user, R.id.tv_privacy })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rate:
                ChannelUtils.goToMarket(this);
                StatisticsManager.addEvent(this, "点击评分_关于");
                break;
            case R.id.btn_update:
                showToast(R.string.check_update);
                UpdateUtils.checkUpdate(this);
                StatisticsManager.addEvent(this, "点击更新");
                break;
            case R.id.iv_tools_bar_left:
                finish();
                break;
            case R.id.tv_privacy:
            case R.id.tv_user:
                Intent intent = new Intent(this, PrivacyActivity.class);
                // Both entries open PrivacyActivity; the "type" extra tells it which entry was
                // tapped: 1 for tv_user, 2 for tv_privacy.
                intent.putExtra("type", view.getId() == R.id.tv_user ? 1 : 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * The StatisticsManager.OnUpdateListener callback; isNew true means a newer version was found.
     */
    @Override public void onUpdate(boolean isNew) {
        if (isNew) { UpdateUtils.showDialog(this); } else {
            showToast(R.string.aleardy_new_version);
        }
    }
}
