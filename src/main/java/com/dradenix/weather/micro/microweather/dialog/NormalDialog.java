/*
 * Two-button message dialog built on the base wrapper: callers pass a layout with the expected
 * ids, then chain setters that write the title, the content and the button labels into the bound
 * views. Taps on both buttons go through one click handler to an optional listener. The dialog
 * itself does not close on a tap, so the listener decides whether to call dismiss.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.weather.micro.microweather.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NormalDialog extends BaseDialog {
    @BindView(R.id.tv_dialog_title)
    TextView tv_dialog_title;
    @BindView(R.id.tv_dialog_content)
    TextView tv_dialog_content;
    @BindView(R.id.iv_dialog_icon_bg)
    CircleImageView iv_dialog_icon_bg;
    @BindView(R.id.iv_dialog_icon)
    ImageView iv_dialog_icon;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    OnButtonClickListener mListener;

    public NormalDialog(Context context, int ly_id) {
        super(context, ly_id);
    }

    /**
     * Returns the BaseDialog type, so a chain that continues after show() loses the NormalDialog
     * setters.
     */
    @Override
    public BaseDialog show() {
        return super.show();
    }

    @Override
    public BaseDialog dismiss() {
        return super.dismiss();
    }

    public NormalDialog setTitle(String title) {
        tv_dialog_title.setText(title);
        return this;
    }

    public NormalDialog setContent(String content) {
        tv_dialog_content.setText(content);
        return this;
    }

    /**
     * Java picks this overload when a SpannableString is passed; the link movement method lets
     * clickable spans in the text react to taps.
     */
    public NormalDialog setContent(SpannableString content) {
        tv_dialog_content.setText(content);
        tv_dialog_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public NormalDialog setContentGravity(int gravity) {
        tv_dialog_content.setGravity(gravity);
        return this;
    }

    /**
     * Setting a label always forces the button visible, whatever visibility the layout gave it.
     */
    public NormalDialog setCancelText(String cancel_text) {
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setText(cancel_text);
        return this;
    }

    public NormalDialog setOkText(String ok_text) {
        btn_ok.setVisibility(View.VISIBLE);
        btn_ok.setText(ok_text);
        return this;
    }

    public NormalDialog setOnButtonClickListener(OnButtonClickListener mListener) {
        this.mListener = mListener;
        return this;
    }

    /**
     * With no listener set, both buttons do nothing.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (mListener != null) {
                    mListener.onClickCancel();
                }
                break;
            case R.id.btn_ok:
                if (mListener != null) {
                    mListener.onClickOk();
                }
                break;
        }
    }

    public interface OnButtonClickListener {
        void onClickOk();

        void onClickCancel();
    }
}
