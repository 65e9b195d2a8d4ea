/*
 * Shows one city's weather in a pull-to-refresh list and drives a chain of requests through
 * WeatherPresenter, which calls back through the WeatherView methods here. getParmas reads the
 * city from the arguments. lazyLoad, also reached from refresh and a swipe, asks for current
 * weather. A successful reply fills the adapter, passes the current conditions to the
 * OnWeatherListener, and then asks for hourly data and alarms for the same city. isReuesting is
 * set when a request starts and cleared by each reply or failure, and the listener also hears
 * whether the list sits at its top.
 */
package com.dradenix.weather.micro.microweather.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.adapter.WeatherAdapter;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.deskWidget.BaseWidget;
import com.dradenix.weather.micro.microweather.presenter.WeatherPresenter;
import com.dradenix.weather.micro.microweather.view.WeatherView;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.Now;
import com.ren.common_library.base.BaseFragment;
import com.ren.common_library.utils.ListUtils;
import com.ren.common_library.utils.LogUtils;
import com.ren.common_library.utils.ToastUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.List;

public class WeatherFragment extends BaseFragment implements WeatherView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;

    private WeatherPresenter weatherPresenter;

    private WeatherAdapter weatherAdapter;
    /**
     * True from onRequestStart until a result or failure callback clears it; while it is true
     * lazyLoad sends nothing, so repeated swipes don't stack requests.
     */
    private boolean isReuesting;
    private boolean isLocation;
    private City city;
    /**
     * Current conditions from the last successful weather reply; null until one arrives, and
     * handed out through getNow.
     */
    private Now now;

    public static final String BUNDLE_LOCATION = "bundle_location";
    public static final String BUNDLE_CITY = "bundle_city";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When hasRootView is set, the setup below is skipped, so the adapter and listeners are
        // attached only on a pass where it is false.
        if (hasRootView) {
            return;
        }

        // The presenter is also created in lazyLoad, so whichever of the two runs first creates it
        // and the other reuses it.
        if (null == weatherPresenter) {
            weatherPresenter = new WeatherPresenter(this);
        }


        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(mContext);
        linearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManagers);
        weatherAdapter = new WeatherAdapter(mContext);
        recycler_view.setAdapter(weatherAdapter);

        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Shows the spinner before the first load; the result and failure callbacks turn it off.
        refresh_layout.setRefreshing(true);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null == mListener) {
                    return;
                }
                // canScrollVertically(-1) is true when content sits above the visible area, so any
                // position below the top reports STATE_SCROLLING and the very top reports
                // STATE_NORMAL.
                if (recycler_view.canScrollVertically(-1)){
                    mListener.onScorllStateChange(OnWeatherListener.STATE_SCROLLING);
                } else {
                    mListener.onScorllStateChange(OnWeatherListener.STATE_NORMAL);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        if (null == weatherPresenter) {
            weatherPresenter = new WeatherPresenter(this);
        }
        // Nothing is sent while city is null or a request is in flight; city is null when no
        // arguments were given and setCity was not called. The city code is preferred, and the
        // area name is used only when the code is empty.
        if (city != null && !isReuesting) {
            if (TextUtils.isEmpty(city.getCityCode())) {
                weatherPresenter.requestWeather(city.getArea());
            } else {
                weatherPresenter.requestWeather(city.getCityCode());
            }
            LogUtils.i("city-----" + city.getArea() + "  " + city.getCityCode());
        }
    }

    @Override
    public void onRequestStart() {
        isLoad = true;
        isReuesting = true;
        refresh_layout.setRefreshing(true);
    }

    @Override
    public void onRequestSuccess(HeWeather5 weather) {
        // The flag is cleared before the hourly and alarm requests below go out, so a refresh can
        // start while those are still pending.
        isReuesting = false;
        weatherAdapter.setAddress(city.getArea());
        weatherAdapter.nofificationWeather(weather);
        refresh_layout.setRefreshing(false);
        now = weather.getNow();
        if (null != mListener) {
            mListener.onNowWeatherSuccess(now);
        }
        // The follow-up requests use city.getAddress(), not the code or area used for the main
        // request; city is non-null here because lazyLoad only sends a request when it has a city.
        weatherPresenter.request24Weather(mContext, city.getAddress());
        weatherPresenter.requestAlarm(getContext(), city.getAddress());
    }

    @Override
    public void onRequest24Success(List<HourlyBase> hourlyBases) {
        isReuesting = false;
        weatherAdapter.nofificationHourly(hourlyBases);
        refresh_layout.setRefreshing(false);
        // Home-screen widgets are told to update only after hourly data arrives, not after the
        // main weather reply.
        BaseWidget.sendUpdateBroadcast(mContext);
    }

    @Override
    public void onRequestAlarm(AlarmList alarms) {
        isReuesting = false;
        refresh_layout.setRefreshing(false);
        // An alarm reply that is null or has no entries leaves the adapter untouched.
        if (alarms != null && !ListUtils.isEmpty(alarms.getAlarms())) {
            weatherAdapter.nofificationHourly(alarms);
        }
    }

    @Override
    public void onRequestFaild(String message) {
        isReuesting = false;
        refresh_layout.setRefreshing(false);
        ToastUtils.showToast(mContext, R.string.request_error);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_weather;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void getParmas() {
        // Without arguments, city stays null and isLocation stays false, so lazyLoad sends nothing
        // until setCity supplies a city.
        if (getArguments() != null) {
            isLocation = getArguments().getBoolean(BUNDLE_LOCATION, false);
            city = getArguments().getParcelable(BUNDLE_CITY);
        }
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void refresh() {
        lazyLoad();
    }

    public Now getNow() {
        return now;
    }

    /**
     * Applies the same top-of-list rule as the scroll listener, on demand rather than on a scroll
     * event; it does nothing before the view is bound or when no listener is set.
     */
    public void checkScroll() {
        if (null != mListener && recycler_view != null) {
            if (recycler_view.canScrollVertically(-1)){
                mListener.onScorllStateChange(OnWeatherListener.STATE_SCROLLING);
            } else {
                mListener.onScorllStateChange(OnWeatherListener.STATE_NORMAL);
            }
        }
    }

    public interface OnWeatherListener {
        public static final int STATE_SCROLLING = 1;
        public static final int STATE_NORMAL = 0;
        void onNowWeatherSuccess(Now now);
        void onScorllStateChange(int stateScrolling);
    }

    /**
     * May be null; every use above checks it first.
     */
    OnWeatherListener mListener;

    public void setOnWeatherListener(OnWeatherListener mListener) {
        this.mListener = mListener;
    }
}
