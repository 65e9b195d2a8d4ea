/*
 * Looks up CityActivity's views in its decor view, or in a given root, then assigns three fields
 * and attaches listeners. Each listened view is kept so unbind can detach it. A view missing from
 * the layout makes construction fail. unbind clears fields and listeners once and throws if called
 * a second time.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

/**
 * Binds CityActivity's views, written by hand in ButterKnife's generated form: the three toolbar
 * and add-button clicks go to onClick, a grid tap goes to onItemClick(position).
 */
public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  /**
   * The listened views are kept here because iv_tools_bar_left and btn_add_city have no field on
   * the target to reach them through.
   */
  private View ivToolsBarRightView;

  private View gridCityView;

  private View ivToolsBarLeftView;

  private View btnAddCityView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Searches the whole window, so this constructor must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right' and method 'onClick'");
    target.iv_tools_bar_right = Utils.castView(view, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right'", ImageView.class);
    ivToolsBarRightView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grid_city, "field 'grid_city' and method 'onItemClick'");
    target.grid_city = Utils.castView(view, R.id.grid_city, "field 'grid_city'", GridView.class);
    gridCityView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // Only the position is passed on; the row view and id are dropped, so onItemClick must
        // look up the item itself.
        target.onItemClick(position);
      }
    });
    // Bound only for its click; no field on the target is set for this view.
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    ivToolsBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_city, "method 'onClick'");
    btnAddCityView = view;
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
    CityActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tools_bar_right = null;
    target.tv_tools_bar_title = null;
    target.grid_city = null;

    // Listeners are removed so the views stop referencing the activity through these anonymous
    // listeners.
    ivToolsBarRightView.setOnClickListener(null);
    ivToolsBarRightView = null;
    ((AdapterView<?>) gridCityView).setOnItemClickListener(null);
    gridCityView = null;
    ivToolsBarLeftView.setOnClickListener(null);
    ivToolsBarLeftView = null;
    btnAddCityView.setOnClickListener(null);
    btnAddCityView = null;
  }
}
