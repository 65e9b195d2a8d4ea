package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

/**
 * Binds AddCityActivity's views. The grid and the list share one onItemClick; the activity
 * compares the parent to tell them apart.
 */
public class AddCityActivity_ViewBinding implements Unbinder {
  private AddCityActivity target;

  private View view2131230815;

  private View view2131230868;

  private View view2131230798;

  /**
   * The exact watcher instance is kept because removeTextChangedListener removes only the same
   * object that was added.
   */
  private TextWatcher view2131230798TextWatcher;

  private View view2131230849;

  private View view2131231240;

  @UiThread
  public AddCityActivity_ViewBinding(AddCityActivity target) {
    // Root is the window's decor view. Valid only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCityActivity_ViewBinding(final AddCityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    // One lookup serves both the field and the listener. findRequiredView throws if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.gride_view, "field 'gride_view' and method 'onItemClick'");
    target.gride_view = Utils.castView(view, R.id.gride_view, "field 'gride_view'", GridView.class);
    view2131230815 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'list_view' and method 'onItemClick'");
    target.list_view = Utils.castView(view, R.id.list_view, "field 'list_view'", ListView.class);
    view2131230868 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_city, "field 'edit_search_city' and method 'onTextChanged'");
    target.edit_search_city = Utils.castView(view, R.id.edit_search_city, "field 'edit_search_city'", EditText.class);
    view2131230798 = view;
    // Only onTextChanged is forwarded. The before and after callbacks are deliberately empty.
    view2131230798TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230798TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    view2131230849 = view;
    // Debounced, so a rapid second click is dropped before the main thread's next posted task
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_city, "method 'onClick'");
    view2131231240 = view;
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
    AddCityActivity target = this.target;
    // Calling unbind twice throws. Clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tools_bar_title = null;
    target.gride_view = null;
    target.progress = null;
    target.list_view = null;
    target.edit_search_city = null;

    ((AdapterView<?>) view2131230815).setOnItemClickListener(null);
    view2131230815 = null;
    ((AdapterView<?>) view2131230868).setOnItemClickListener(null);
    view2131230868 = null;
    ((TextView) view2131230798).removeTextChangedListener(view2131230798TextWatcher);
    view2131230798TextWatcher = null;
    view2131230798 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
  }
}
