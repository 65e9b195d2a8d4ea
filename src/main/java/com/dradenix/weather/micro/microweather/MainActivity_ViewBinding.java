/*
 * Connects MainActivity's view fields to views found by id under a root view. Clicks on the two
 * toolbar icons are routed to MainActivity.onClick through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the root. unbind undoes all of this by nulling the
 * fields and removing both click listeners, and it can run only once per binding.
 */
package com.dradenix.weather.micro.microweather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.widget.ViewPagerIndicate;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Both clickable views are kept in fields only so that unbind can remove their listeners.
   */
  private View ivToolsBarLeftView;

  private View ivToolsBarRightView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field if the id is missing or
    // has the wrong type.
    target.indicate = Utils.findRequiredViewAsType(source, R.id.indicate, "field 'indicate'", ViewPagerIndicate.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.rlv_tool_bar_layout = Utils.findRequiredViewAsType(source, R.id.rlv_tool_bar_layout, "field 'rlv_tool_bar_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "field 'iv_tools_bar_left' and method 'onClick'");
    target.iv_tools_bar_left = Utils.castView(view, R.id.iv_tools_bar_left, "field 'iv_tools_bar_left'", ImageView.class);
    ivToolsBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right' and method 'onClick'");
    target.iv_tools_bar_right = Utils.castView(view, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right'", ImageView.class);
    ivToolsBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicate = null;
    target.iv_background = null;
    target.rlv_tool_bar_layout = null;
    target.iv_tools_bar_left = null;
    target.tv_tools_bar_title = null;
    target.iv_tools_bar_right = null;
    target.viewPager = null;

    ivToolsBarLeftView.setOnClickListener(null);
    ivToolsBarLeftView = null;
    ivToolsBarRightView.setOnClickListener(null);
    ivToolsBarRightView = null;
  }
}
