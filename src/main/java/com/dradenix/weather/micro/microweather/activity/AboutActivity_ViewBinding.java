/*
 * Connects AboutActivity to its layout. The constructor looks up the two text fields and the five
 * clickable views in the source view. It routes every click to target.onClick, which tells the
 * views apart by id. The clickable views are kept in fields so that unbind can detach their
 * listeners later. unbind may run once after the constructor; a second call throws because target
 * is already null.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View btnRateView;

  private View btnUpdateView;

  private View ivToolsBarLeftView;

  private View tvPrivacyView;

  private View tvUserView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit source, the activity's decor view is searched, which contains the whole
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so the layout must contain every bound id.
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    ivToolsBarLeftView = view;
    // ButterKnife's debouncing listener lets one click through and ignores a quick repeat, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onClick'");
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onClick'");
    tvUserView = view;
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
    AboutActivity target = this.target;
    // A null target means the bindings are already cleared, so a second unbind fails at once
    // instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the activity's views be collected; after this, the bound fields
    // in AboutActivity are null.
    target.tv_tools_bar_title = null;
    target.tv_version = null;

    // Each listener is removed before its view reference is dropped, so no view keeps calling into
    // the activity after unbind.
    ivToolsBarLeftView.setOnClickListener(null);
    ivToolsBarLeftView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
  }
}
