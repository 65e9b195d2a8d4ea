/*
 * Shows a rating prompt whose star image pulses in opacity and size, and calls
 * ChannelUtils.goToMarket when the star or the confirm button is tapped. The constructor inflates
 * the layout, wires the clicks and starts the animation right away, before show() is called. Every
 * way of closing, including a dismissal reported through the dismiss listener, funnels into
 * dismiss(), which hides the dialog and cancels the animators.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.utils.ChannelUtils;

/**
 * Standalone dialog, not a BaseDialog. Its star keeps pulsing from construction until the dialog
 * closes and dismiss() cancels both animators.
 */
public class RateDialog implements View.OnClickListener{
    private Context mContext;
    private Dialog mDialog;
    private ImageView iv_star;
    private TextView btn_cancel, btn_comfirm;
    private ValueAnimator valueAnimator;
    private ValueAnimator scalValueAnimator;

    public RateDialog(Context context){
        mContext = context;
        mDialog = new Dialog(context, R.style.TransparentDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_rate_dialog, null, false);
        iv_star = v.findViewById(R.id.iv_star);
        btn_cancel = v.findViewById(R.id.btn_cancel);
        btn_comfirm = v.findViewById(R.id.btn_comfirm);
        mDialog.setContentView(v);
        // A touch outside does not close the dialog. Closing goes through the buttons, the star or
        // the back key, and each way ends in dismiss(), which cancels the animators.
        mDialog.setCanceledOnTouchOutside(false);
        // dismiss() called from here finds the dialog no longer showing, so it only cancels the
        // animators and does not recurse.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });

        //设置监听
        iv_star.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_comfirm.setOnClickListener(this);

        startAnimation();
    }

    /**
     * 五星闪动动画
     */
    private void startAnimation(){
         // Alpha goes from 0.1 to 1 and back to 0.1 in each 1000 ms cycle, so each restart at 0.1
         // joins smoothly.
         valueAnimator = ValueAnimator.ofFloat(0.1f, 1f, 0.1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                iv_star.setAlpha((float)valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);

        // Scale dips from 1 to 0.9 and back over the same 1000 ms, applied equally to X and Y, so
        // it stays in step with the fade.
        scalValueAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        scalValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                iv_star.setScaleY((Float) valueAnimator.getAnimatedValue());
                iv_star.setScaleX((Float) valueAnimator.getAnimatedValue());
            }
        });
        scalValueAnimator.setDuration(1000);
        scalValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scalValueAnimator.setRepeatMode(ValueAnimator.RESTART);

        // Started in the constructor, so the star animates even if show() is never called, until
        // dismiss() cancels it.
        valueAnimator.start();
        scalValueAnimator.start();
    }

    /**
     * 返回自身实例
     */
    public RateDialog show(){
        if(mDialog != null){
            mDialog.show();
        }

        return this;
    }

    /**
     * 消失dialog
     */
    public void dismiss(){
        // Each step checks its own state, so calling dismiss() repeatedly or on an already closed
        // dialog has no further effect.
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }

        if(valueAnimator != null && valueAnimator.isRunning()){
            valueAnimator.cancel();
        }

        if(scalValueAnimator != null && scalValueAnimator.isRunning()){
            scalValueAnimator.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The star and the confirm button share one case: both open the market and then close
            // the dialog.
            case R.id.iv_star:
            case R.id.btn_comfirm:
                ChannelUtils.goToMarket(mContext);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
