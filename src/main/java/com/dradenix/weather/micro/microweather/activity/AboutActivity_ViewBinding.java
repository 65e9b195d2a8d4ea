package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

/**
 * Binds AboutActivity's two text views and routes all five clickable views to its single onClick.
 * The activity's switch tells them apart by view id.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each clickable view is kept in a field so unbind can detach its listener later.
   */
  private View view2131230762;

  private View view2131230764;

  private View view2131230849;

  private View view2131231238;

  private View view2131231250;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, views are searched from the window's decor view. Call this only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if the id is missing from the layout, so a renamed or removed view
    // fails here, not later on click.
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    view2131230849 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread gets to its next
    // posted task. A rapid double tap therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onClick'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onClick'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call is rejected. Clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tools_bar_title = null;
    target.tv_version = null;

    // Detaching listeners stops the views from keeping the activity alive through the anonymous
    // listeners.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
  }
}
