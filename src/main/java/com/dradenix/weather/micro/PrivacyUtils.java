/*
 * Shows a non-cancelable agreement dialog until the user accepts it. The two bracketed titles in
 * the dialog become links to PrivacyActivity. The only state is the agreed flag in SPUtils: once
 * it is set, show builds nothing and returns false, so callers can tell whether the prompt is up.
 */
package com.dradenix.weather.micro;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.activity.PrivacyActivity;
import com.dradenix.weather.micro.microweather.dialog.NormalDialog;
import com.ren.common_library.utils.SPUtils;

/**
 * First-run privacy prompt: links to the user agreement and the privacy policy; "同意" stores the
 * agreement, "不同意" closes the activity.
 */
public class PrivacyUtils {
    private static final String KEY_AGREED = "privacy_agreed";

    /** Shows the prompt until the user has agreed; true when it was shown. */
    public static boolean show(final Activity activity) {
        // Once the user has agreed, nothing is built and the caller learns that no prompt was
        // shown.
        if (SPUtils.getBoolean(KEY_AGREED, false)) return false;
        String user = "《用户协议》";
        String privacy = "《隐私政策》";
        // The formatted prompt must contain both titles word for word, because link finds its span
        // by searching the text.
        SpannableString content = new SpannableString(activity.getString(R.string.privacy_prompt, user, privacy));
        link(activity, content, user, 1);
        link(activity, content, privacy, 2);
        final NormalDialog dialog = new NormalDialog(activity, R.layout.layout_warning_dialog);
        dialog.setTitle(activity.getString(R.string.privacy_title))
                .setContent(content)
                .setCancelText("不同意")
                .setOkText("同意")
                .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
                    @Override
                    public void onClickOk() {
                        // Only this path sets the flag. A refusal leaves it unset, so the next
                        // call to show builds the prompt again.
                        SPUtils.putBoolean(KEY_AGREED, true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickCancel() {
                        dialog.dismiss();
                        // Refusing closes the calling activity as well as the dialog.
                        activity.finish();
                    }
                })
                .setCancelable(false);
        dialog.show();
        return true;
    }

    /** Makes the first occurrence of word open PrivacyActivity with the given type. */
    private static void link(final Activity activity, SpannableString content, String word, final int type) {
        int start = content.toString().indexOf(word);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The type extra tells PrivacyActivity which text to show: 1 for the agreement, 2
                // for the policy.
                activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("type", type));
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
