/*
 * Manages the saved cities. It loads them from WeatherDBManager into a grid that shows each city's
 * cached weather, and lets the user delete a city, add one through AddCityActivity, or pick one.
 * In normal mode a pick posts CityChangEvent type 2 with the position, then a FinishEvent. With
 * DEFAULT_CITY set, a pick instead stores the city's address under widget_address, broadcasts a
 * widget update and keeps the screen open. A deletion removes the city from the database and the
 * list and posts type 1. EventBus registration in onCreate, undone in onDestroy, lets a
 * FinishEvent close this screen.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.event.CityChangEvent;
import com.dradenix.weather.micro.microweather.event.FinishEvent;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.weather.beans.Daily_forecast;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.ren.common_library.base.BaseActivity;
import com.ren.common_library.utils.ListUtils;
import com.ren.common_library.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CityActivity extends BaseActivity {

    @BindView(R.id.iv_tools_bar_right)
    ImageView iv_tools_bar_right;
    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    @BindView(R.id.grid_city)
    GridView grid_city;
    /**
     * Intent extra key: true when this screen chooses the widget's default city. It is passed on
     * to AddCityActivity, so a city added there is saved the same way.
     */
    public static final String DEFAULT_CITY = "default_city";

    /**
     * Replaced in onCreate by queryAll. The adapter is built from that list, and deletions remove
     * entries from it before notifyDataSetChanged.
     */
    List<City> cities = new ArrayList<>();
    CommonAdapter adapter;
    /**
     * Flipped by the right toolbar icon; delete buttons appear on non-location rows once the grid
     * redraws.
     */
    boolean isShowDelete;
    boolean isChooseCity;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏显示
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);

        if(getIntent() != null){
            isChooseCity = getIntent().getBooleanExtra(DEFAULT_CITY,false);
        }

        iv_tools_bar_right.setImageResource(R.drawable.ic_delete);
        tv_tools_bar_title.setText(R.string.city_manager);
        cities = WeatherDBManager.start().queryAll();
        // With zero or one city the delete toggle is hidden, so delete mode cannot be switched on.
        if(ListUtils.isEmpty(cities) || cities.size() <= 1)
            iv_tools_bar_right.setVisibility(View.GONE);
        else {
            iv_tools_bar_right.setVisibility(View.VISIBLE);
        }

        adapter = new CommonAdapter<City>(this,R.layout.item_city,cities) {
            @Override protected void convert(ViewHolder holder, City city, int position) {
                HeWeather5 weather = city.getWeather();
                // A city without cached weather shows only its name, and the weather fields are
                // cleared, so a recycled row keeps nothing of the city it showed before.
                if(weather == null){
                    holder.setImageResource(R.id.iv_icon, 0);
                    holder.setText(R.id.tv_temp, "");
                    holder.setText(R.id.tv_weather, "");
                    holder.setText(R.id.tv_temp_min_max, "");
                    holder.setText(R.id.tv_air, "");
                    holder.setBackgroundRes(R.id.tv_air, 0);
                    holder.setText(R.id.tv_city, city.getArea());
                }else{
                    // The first daily forecast entry supplies the icon, condition text and max/min
                    // values; the current temperature comes from getNow.
                    Daily_forecast daily_forecast = weather.getDaily_forecast().get(0);
                    holder.setImageResource(R.id.iv_icon, ResourceUtils.getWeatherIcon(daily_forecast.getCond().getTxt()));
                    holder.setText(R.id.tv_temp, String.format(getString(R.string.temp),weather.getNow().getTmp()));
                    holder.setText(R.id.tv_weather,daily_forecast.getCond().getWea());
                    holder.setText(R.id.tv_temp_min_max,String.format(getString(R.string.min_max_temp_seven_unit),daily_forecast.getTmp().getMax(),daily_forecast.getTmp().getMin()));
                    holder.setText(R.id.tv_air,weather.getAqi().getCity().getQlty() + " " + weather.getAqi().getCity().getPm25());
                    int aqi = Integer.parseInt(weather.getAqi().getCity().getAqi());
                    // The AQI string picks the badge: below 100 is shape_air_good, 100 to 200
                    // inclusive is shape_air_not_bad, and above 200 is shape_air_bad. For example,
                    // "150" gives not_bad.
                    holder.setBackgroundRes(R.id.tv_air,aqi < 100 ? R.drawable.shape_air_good : (aqi <= 200 ? R.drawable.shape_air_not_bad : R.drawable.shape_air_bad));
                    holder.setText(R.id.tv_city,weather.getBasic().getCity());
                }
                holder.setVisible(R.id.iv_location,city.isLocation());
                // The location city never gets a delete button, so it cannot be removed from this
                // screen.
                holder.setVisible(R.id.rlv_delete,isShowDelete && !city.isLocation());
                holder.setOnClickListener(R.id.rlv_delete, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The database row is deleted using the City at this row's position, and
                        // then the same index is removed from the list.
                        WeatherDBManager.start().delete(cities.get(position));
                        cities.remove(position);
                        // With one city left, delete mode ends and its toggle is hidden, as in onCreate.
                        if(cities.size() <= 1){
                            isShowDelete = false;
                            iv_tools_bar_right.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // Subscribers receive type 1 with the index the city held before it was
                        // removed.
                        CityChangEvent event = new CityChangEvent();
                        event.setPosition(position);
                        event.setType(1);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        };
        grid_city.setAdapter(adapter);

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({ R.id.iv_tools_bar_right, R.id.iv_tools_bar_left ,R.id.btn_add_city })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tools_bar_left:
                onBackPressed();
                break;
            case R.id.iv_tools_bar_right:
                // Only the flag flips; notifyDataSetChanged redraws every row so the delete
                // buttons show or hide.
                isShowDelete = !isShowDelete;
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_add_city:
                Intent intent = new Intent(this,AddCityActivity.class);
                // Passes on the default-city mode, so AddCityActivity also saves its pick for the
                // widget.
                intent.putExtra(DEFAULT_CITY,isChooseCity);
                startActivity(intent);
                break;
        }
    }

    @OnItemClick(R.id.grid_city) public void onItemClick(int position) {
        // In default-city mode the screen stays open and a 2500 ms snackbar, anchored to the
        // toolbar icon, confirms the choice.
        if(isChooseCity){
            SPUtils.putString("widget_address",cities.get(position).getAddress());
            Snackbar snackbar = Snackbar.make(iv_tools_bar_right,"设置成功！更改城市为 " + cities.get(position).getArea(),2500);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
            snackbar.show();
            BaseWidget.sendUpdateBroadcast(this);
        }else{
            // Normal mode: type 2 carries the picked index. The FinishEvent posted next also
            // reaches this activity's onFinishEvent, so it closes itself.
            CityChangEvent event = new CityChangEvent();
            event.setType(2);
            event.setPosition(position);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new FinishEvent());
        }
    }

    /**
     * MAIN thread mode makes finish run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event){
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check mirrors onCreate, so unregister is called only for a registered
        // subscriber.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
