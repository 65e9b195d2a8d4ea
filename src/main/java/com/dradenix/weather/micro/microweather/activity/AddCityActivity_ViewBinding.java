/*
 * Connects AddCityActivity to its layout and assigns its five view fields. Item clicks on the grid
 * and the list go to onItemClick, text changes in the search box go to onTextChanged, and the back
 * and search taps go to onClick. Each view that gets a listener is also kept in a private field,
 * so unbind can detach exactly what the constructor attached. unbind clears the activity's fields
 * and may be called only once.
 */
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

public class AddCityActivity_ViewBinding implements Unbinder {
  private AddCityActivity target;

  private View grideView;

  private View listView;

  private View editSearchCityView;

  private TextWatcher editSearchCityTextWatcher;

  private View ivToolsBarLeftView;

  private View tvSearchCityView;

  @UiThread
  public AddCityActivity_ViewBinding(AddCityActivity target) {
    // With no explicit source, the activity's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCityActivity_ViewBinding(final AddCityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    // One lookup serves both the field and the listener; castView fails with the quoted
    // description if the view is not a GridView.
    view = Utils.findRequiredView(source, R.id.gride_view, "field 'gride_view' and method 'onItemClick'");
    target.gride_view = Utils.castView(view, R.id.gride_view, "field 'gride_view'", GridView.class);
    grideView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        target.onItemClick(parent, item, position, id);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'list_view' and method 'onItemClick'");
    target.list_view = Utils.castView(view, R.id.list_view, "field 'list_view'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        target.onItemClick(parent, item, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search_city, "field 'edit_search_city' and method 'onTextChanged'");
    target.edit_search_city = Utils.castView(view, R.id.edit_search_city, "field 'edit_search_city'", EditText.class);
    editSearchCityView = view;
    // Only onTextChanged is forwarded. The before and after callbacks stay empty because the
    // activity binds only that one.
    editSearchCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editSearchCityTextWatcher);
    // The debouncing listener ignores a quick repeat tap, so one double tap runs onClick once.
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    ivToolsBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_city, "method 'onClick'");
    tvSearchCityView = view;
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
    AddCityActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null and must not be used.
    target.tv_tools_bar_title = null;
    target.gride_view = null;
    target.progress = null;
    target.list_view = null;
    target.edit_search_city = null;

    ((AdapterView<?>) grideView).setOnItemClickListener(null);
    grideView = null;
    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    ((TextView) editSearchCityView).removeTextChangedListener(editSearchCityTextWatcher);
    // The watcher was removed above by the same instance the constructor added, which is why it
    // was kept in a field.
    editSearchCityTextWatcher = null;
    editSearchCityView = null;
    ivToolsBarLeftView.setOnClickListener(null);
    ivToolsBarLeftView = null;
    tvSearchCityView.setOnClickListener(null);
    tvSearchCityView = null;
  }
}
