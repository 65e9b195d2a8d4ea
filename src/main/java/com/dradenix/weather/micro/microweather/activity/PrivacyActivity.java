/*
 * Fills its toolbar title and body text from string resources chosen by the type extra, and closes
 * when the toolbar's back icon is tapped.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.R;
import com.ren.common_library.base.BaseActivity;

/**
 * Shows the user agreement (extra "type" 1) or the privacy policy (type 2) as plain text.
 */
public class PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // A missing extra defaults to 1, the agreement. Any value other than 1, not only 2, shows
        // the policy.
        boolean user = getIntent().getIntExtra("type", 1) == 1;
        ((TextView) findViewById(R.id.tv_tools_bar_title)).setText(user ? R.string.user_agreement : R.string.privacy_policy);
        ((TextView) findViewById(R.id.tv_privacy_content)).setText(user ? R.string.user_agreement_text : R.string.privacy_policy_text);
        findViewById(R.id.iv_tools_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
