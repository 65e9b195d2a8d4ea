/*
 * Wires the back icon and the three setting rows to one click handler, which switches on the view
 * id to open the matching screen.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.R;
import com.ren.common_library.base.BaseActivity;

/**
 * Settings, opened from the main toolbar's left icon: rows for city management, the widget's
 * default city (CityActivity in default-city mode) and About; the back icon closes it.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_tools_bar_title)).setText(R.string.city_setting);
        // Each id in this array needs a case in onClick below, and each case needs its id here, or
        // that row never reacts.
        for (int id : new int[]{R.id.iv_tools_bar_left, R.id.tv_setting_city, R.id.tv_setting_default_city, R.id.tv_setting_about}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tools_bar_left:
                finish();
                break;
            case R.id.tv_setting_city:
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.tv_setting_default_city:
                // Opens the same screen as city management, but the DEFAULT_CITY extra makes it
                // act as the default-city picker.
                startActivity(new Intent(this, CityActivity.class).putExtra(CityActivity.DEFAULT_CITY, true));
                break;
            case R.id.tv_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}
