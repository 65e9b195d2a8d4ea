/*
 * Lets the user pick a city, either from a grid of hot cities cached as JSON in SPUtils or from
 * search results. Searches go through SearchPresenter, which calls back onSearchStart,
 * onSearchSuccess or onSearchFaild. These callbacks switch between the grid, the result list and
 * the progress bar, and a failure restores the earlier state. A picked city is posted as a
 * CityChangEvent and then a FinishEvent, and the screen closes itself shortly after. Two intent
 * flags decide whether the pick is the location city and whether it becomes the widget's default
 * city.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.event.CityChangEvent;
import com.dradenix.weather.micro.microweather.event.FinishEvent;
import com.dradenix.weather.micro.microweather.presenter.SearchPresenter;
import com.dradenix.weather.micro.microweather.view.SearchCityView;
import com.ren.common_library.base.BaseActivity;
import com.ren.common_library.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCityActivity extends BaseActivity implements SearchCityView ,TextView.OnEditorActionListener{

    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    /**
     * Intent extra key read in onCreate; true marks the picked city as the location city in the
     * posted event.
     */
    public static final String IS_ADD_LOCATION = "is_add_location";
    @BindView(R.id.gride_view)
    GridView gride_view;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.edit_search_city)
    EditText edit_search_city;
    private SearchPresenter searchPresenter;
    private boolean isLocation;
    /**
     * Hot city names parsed from "hot_city"; this stays null when nothing is cached, and the grid
     * then gets no adapter.
     */
    private List<String> cities;
    /**
     * Adapter over the latest search results, replaced on each success; onItemClick reads the
     * picked City from it.
     */
    private CommonAdapter cityAdater;
    /**
     * True when the screen was opened to choose the widget's default city, taken from the
     * CityActivity.DEFAULT_CITY extra.
     */
    private boolean isChooseCity;
    /**
     * Visibilities of the grid and the list, saved when a search starts and restored if it fails.
     */
    private int gridStatus;
    private int listStatus;
    /**
     * Set after the first pick, so taps during the 300 ms close delay are ignored.
     */
    private boolean isClose;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏显示
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
        ButterKnife.bind(this);
        searchPresenter = new SearchPresenter(this);
        edit_search_city.setOnEditorActionListener(this);
        if(getIntent() != null){
            isLocation = getIntent().getBooleanExtra(IS_ADD_LOCATION,false);
            isChooseCity = getIntent().getBooleanExtra(CityActivity.DEFAULT_CITY, false);
        }
        tv_tools_bar_title.setText(R.string.add_city);

        // With no cached hot city list, onCreate stops here and the grid stays empty. Search still
        // works, because the presenter and the editor listener are already set.
        String json = SPUtils.getString("hot_city",null);

        if(TextUtils.isEmpty(json)){
            return;
        }
        // The anonymous TypeToken subclass keeps the generic type List<String>, so Gson builds a
        // list of strings.
        cities = new Gson().fromJson(json,new TypeToken<List<String>>(){}.getType());

        gride_view.setAdapter(new CommonAdapter<String>(mContext,R.layout.item_city_grid,cities) {
            @Override protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_item_grid_city,s);
            }
        });
    }



    @OnClick({ R.id.iv_tools_bar_left, R.id.tv_search_city })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tools_bar_left:
                onBackPressed();
                break;
            case R.id.tv_search_city:
                // Blank or whitespace-only input is ignored, the same check onEditorAction makes.
                String strCIty = edit_search_city.getText().toString().trim();
                if(TextUtils.isEmpty(strCIty)){
                    return;
                }
                searchPresenter.search(strCIty);
                break;
        }
    }

    @OnTextChanged(R.id.edit_search_city)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field returns to the hot city grid and hides the results and the progress
        // bar. Typing non-empty text changes nothing until a search runs.
        if(s.toString().length() <= 0){
            gride_view.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }
    }

    @OnItemClick({R.id.gride_view,R.id.list_view})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isClose){
            return;
        }

        // A grid item carries only a name, so a new City gets just its area. A list item is the
        // full City from the search results.
        City city = new City();
        if(parent == gride_view){
            city.setArea(cities.get(position));
        }else if(parent == list_view){
            city = (City) cityAdater.getItem(position);
        }
        CityChangEvent event = new CityChangEvent(0,city);
        event.setLocation(isLocation);
        event.setChooseDefault(isChooseCity);
        EventBus.getDefault().post(event);
        // The FinishEvent closes subscribed screens such as CityActivity.
        EventBus.getDefault().post(new FinishEvent());

        //如果选择的是默认城市
        if(isChooseCity){
            // These are the same two steps CityActivity takes when a default city is chosen there.
            SPUtils.putString("widget_address",city.getAddress());
            BaseWidget.sendUpdateBroadcast(this);
        }
        // Closing waits 300 ms. Setting isClose right after blocks further picks in the meantime.
        gride_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        },300);
        isClose = true;
    }

    @Override public void onSearchStart() {

        // Visibilities are saved before hiding, so onSearchFaild can bring back exactly what was
        // shown, for example the grid if no results had been listed yet.
        gridStatus = gride_view.getVisibility();
        listStatus = list_view.getVisibility();
        progress.setVisibility(View.VISIBLE);
        gride_view.setVisibility(View.GONE);
        list_view.setVisibility(View.GONE);
    }

    @Override public void onSearchSuccess(List<City> cities) {
        progress.setVisibility(View.GONE);
        gride_view.setVisibility(View.GONE);
        cityAdater = new CommonAdapter<City>(this,R.layout.item_add_city,cities) {
            @Override protected void convert(ViewHolder holder, City city, int position) {
                holder.setText(R.id.tv_item_country_name,city.getArea());
                // Shows the province alone when the city equals the province. Otherwise it shows
                // "province city": province P and city C give "P C", while P and P give "P".
                holder.setText(R.id.tv_item_city_name,city.getCity().equals(city.getProvince()) ? city.getProvince() : (city.getProvince() + " " + city.getCity()));
            }
        };
        list_view.setAdapter(cityAdater);
        list_view.setVisibility(View.VISIBLE);
    }

    @Override public void onSearchFaild() {
        progress.setVisibility(View.GONE);
        gride_view.setVisibility(gridStatus);
        list_view.setVisibility(listStatus);
        showToast(R.string.request_error);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search action runs the same search as the search button. It returns true to
        // consume the action even when the text is blank; other actions return false and get
        // default handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            String strCity = v.getText().toString().trim();
            if(!TextUtils.isEmpty(strCity)){
                searchPresenter.search(strCity);
            }
            return true;
        }
        return false;
    }
}
