/*
 * Wraps an Android Dialog with the transparent style around a layout inflated from the given
 * resource id, binds the annotated fields of the runtime subclass to that layout, and offers show,
 * dismiss and cancel settings that each return the wrapper for chaining.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.dradenix.weather.micro.microweather.R;

public class BaseDialog {

    public Context mContext;
    public Dialog mDialog;

    public BaseDialog(Context context, int view_id) {
        mContext = context;

        mDialog = new Dialog(context, R.style.TransparentDialog);
        View v = LayoutInflater.from(context).inflate(view_id, null, false);
        mDialog.setContentView(v);
        // Binding uses the runtime class of this, so subclass fields are filled here, before the
        // subclass constructor body runs.
        ButterKnife.bind(this, v);
    }

    public View getView(int resId) {
        return mDialog.findViewById(resId);
    }

    public BaseDialog show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public BaseDialog dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public BaseDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }
}
