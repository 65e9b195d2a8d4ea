/*
 * Fills a NormalDialog's view fields from the inflated root and sends clicks on both buttons to
 * the dialog's single onClick, which has to tell them apart by the clicked view. unbind nulls
 * every field and detaches both listeners, and it can succeed only once per binding.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds NormalDialog's views and its two button clicks (BaseDialog's constructor).
 */
public class NormalDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private NormalDialog target;

  /**
   * The button views are kept here so unbind can still reach them to remove listeners after the
   * dialog's own fields are nulled.
   */
  private View btnCancelView;

  private View btnOkView;

  @UiThread
  public NormalDialog_ViewBinding(final NormalDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent from source or the view has
    // a different type.
    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
    target.tv_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tv_dialog_content'", TextView.class);
    target.iv_dialog_icon_bg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon_bg, "field 'iv_dialog_icon_bg'", CircleImageView.class);
    target.iv_dialog_icon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon, "field 'iv_dialog_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    btnCancelView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalDialog target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_title = null;
    target.tv_dialog_content = null;
    target.iv_dialog_icon_bg = null;
    target.iv_dialog_icon = null;
    target.btn_cancel = null;
    target.btn_ok = null;

    // Removing the listeners stops the views from keeping the dialog reachable after unbind.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
