/*
 * Runs the main weather screen: a ViewPager holds one WeatherFragment page per city stored in the
 * database, with a page indicator, a settings icon and a relocate icon. On creation it records
 * launch data and may show a privacy prompt, a rate prompt or an interstitial ad. It then builds
 * the pages and asks the permission presenter to check permissions. Once permission is granted,
 * location starts through the location presenter, whose success or failure callbacks update the
 * location page and the stored location city. City additions, deletions and selections made
 * elsewhere arrive as CityChangEvent posts, which edit the shared fragments list, the adapter and
 * the indicator together.
 */
package com.dradenix.weather.micro.microweather;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.weather.micro.PrivacyUtils;
import com.dradenix.weather.micro.microweather.activity.AddCityActivity;
import com.dradenix.weather.micro.microweather.activity.SettingActivity;
import com.dradenix.weather.micro.microweather.ad.ADHelper;
import com.dradenix.weather.micro.microweather.ad.callback.InterstitialCallback;
import com.dradenix.weather.micro.microweather.adapter.WeathrerFragmentAdapter;
import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.dialog.BaseDialog;
import com.dradenix.weather.micro.microweather.dialog.NormalDialog;
import com.dradenix.weather.micro.microweather.event.CityChangEvent;
import com.dradenix.weather.micro.microweather.fragment.FragmentFactory;
import com.dradenix.weather.micro.microweather.fragment.WeatherFragment;
import com.dradenix.weather.micro.microweather.helper.AppHelper;
import com.dradenix.weather.micro.microweather.helper.HomeHelper;
import com.dradenix.weather.micro.microweather.helper.RateHelper;
import com.dradenix.weather.micro.microweather.presenter.LocationPresenter;
import com.dradenix.weather.micro.microweather.presenter.PermissionPresenter;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.microweather.utils.UpdateUtils;
import com.dradenix.weather.micro.microweather.view.LocationView;
import com.dradenix.weather.micro.microweather.view.PermissionView;
import com.dradenix.weather.micro.microweather.widget.ViewPagerIndicate;
import com.dradenix.weather.micro.weather.beans.Now;
import com.ren.common_library.base.BaseActivity;
import com.ren.common_library.permission.PermissionHelper;
import com.ren.common_library.utils.DisplayUtils;
import com.ren.common_library.utils.ListUtils;
import com.ren.common_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements five callback interfaces so that the presenters, the fragments, the pager, the
 * statistics manager and the home helper all report back to this one activity.
 */
public class MainActivity extends BaseActivity implements PermissionView, LocationView
        , WeatherFragment.OnWeatherListener, ViewPager.OnPageChangeListener,
                            StatisticsManager.OnUpdateListener  ,HomeHelper.OnHomePressCallback{
    /**
     * Created in onCreate just before checkPermissions is called, so it is null until then.
     */
    private PermissionPresenter permissionPresenter;
    /**
     * Also created in onCreate; both the permission path and the relocate icon call startLocation
     * on it.
     */
    private LocationPresenter locationPresenter;
    @BindView(R.id.indicate)
    ViewPagerIndicate indicate;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.rlv_tool_bar_layout)
    RelativeLayout rlv_tool_bar_layout;
    @BindView(R.id.iv_tools_bar_left)
    ImageView iv_tools_bar_left;
    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    @BindView(R.id.iv_tools_bar_right)
    ImageView iv_tools_bar_right;
    /**
     * These three permissions are checked at startup, and the explanation dialog asks for them
     * again.
     */
    private String[] permissions;
    private BaseDialog dialog;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * True from onLocationStart until a success or failure callback clears it. While true it stops
     * a second animation from starting and makes the relocate icon do nothing.
     */
    private boolean isLocationing;
    /**
     * Set on the first hasPermission call, so later permission results do not start location
     * again. The relocate icon does not check this flag.
     */
    private boolean isStartLocation;
    /**
     * Kept as a field so that cityChangeEvent can dismiss it once a location city has been picked
     * by hand.
     */
    private BaseDialog locationFaildDialog;
    private ADHelper adHelper=new ADHelper();
    private WeathrerFragmentAdapter pageAdapter;
    /**
     * The adapter receives this same list, and index i is page i. Any edit must be followed by an
     * adapter notify or update and an indicator count change, or the three fall out of step.
     */
    private List<WeatherFragment> fragments;
    /**
     * Repeats forever while locating; the success and failure callbacks cancel it.
     */
    private ValueAnimator locationAnimator;
    private HomeHelper homeHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when the base class's creation
        // code runs.
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any use of the bound view fields below, because they stay null until
        // binding.
        ButterKnife.bind(this);
        homeHelper=new HomeHelper(this,this);
        AppHelper.setLaunCount();
        // The first launch time is written only while it is still 0, so the earliest launch is
        // kept.
        if(AppHelper.getFirstLaunchTime()==0){
            AppHelper.setFirstLaunchTime(System.currentTimeMillis());
        }
        StatisticsManager.startServer(this);
        UpdateUtils.checkUpdate(this);
        showDialogOrAd();
        viewPager.addOnPageChangeListener(this);
        rlv_tool_bar_layout.setBackgroundColor(Color.TRANSPARENT);
        iv_tools_bar_left.setImageResource(R.drawable.ic_setting);
        iv_tools_bar_right.setVisibility(View.VISIBLE);
        tv_tools_bar_title.setVisibility(View.GONE);
        indicate.setVisibility(View.VISIBLE);
        // Pages are built before the permission check, so fragments is already filled when a
        // location callback searches it.
        initFragment();
        permissionPresenter = new PermissionPresenter(this);
        locationPresenter = new LocationPresenter(this);
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The result comes back through showDialog when the permissions must be requested, or
        // through hasPermission when they are granted.
        permissionPresenter.checkPermissions(this, permissions);
        // The isRegistered guard avoids a second register call, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events are delivered to a destroyed
        // activity.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        homeHelper.unRegister(this);
    }

    /**
     * When PrivacyUtils.show returns true nothing more happens. Otherwise a shown rate dialog ends
     * the method, and only then is an interstitial loaded, and only if both listed permissions are
     * already granted.
     */
    private void showDialogOrAd() {
        if (!PrivacyUtils.show(this)) {
            if (RateHelper.showRateDialg(this)) return;
            if (PermissionHelper.hasPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                adHelper.loadInterstitial(this,new InterstitialCallback(){
                    @Override
                    public void onADReceive() {
                        super.onADReceive();
                    }

                    @Override
                    public void onADExposure() {
                        super.onADExposure();
                        // Each ad exposure is logged as a statistics event.
                        StatisticsManager.addEvent(mContext,"插屏展示");
                    }
                });
            }
        }
    }

    /**
     * Builds one page per stored city in query order, and each city's location flag picks the
     * fragment kind. With no stored cities there is a single location page with a null city, which
     * onLocationSuccess fills in later.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        List<City> citys = WeatherDBManager.start().queryAll();
        if (!ListUtils.isEmpty(citys)) {
            for (City city : citys) {
                WeatherFragment fragment = FragmentFactory.getFragment(city.isLocation(), city);
                fragment.setOnWeatherListener(this);
                fragments.add(fragment);
            }
            StatisticsManager.addEvent(this,"城市数量","数量",""+citys.size());
        } else {
            WeatherFragment fragment = FragmentFactory.getFragment(true, null);
            fragment.setOnWeatherListener(this);
            fragments.add(fragment);
        }
        pageAdapter = new WeathrerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        // The indicator's child count must match the page count; every later add or delete updates
        // it again.
        indicate.setChildCout(fragments.size());
    }

    /**
     * Shows a permission explanation that cannot be cancelled. OK requests the permissions again
     * and dismisses the dialog, while the cancel handler here does nothing.
     */
    @Override
    public void showDialog(String message) {
        dialog = new NormalDialog(this, R.layout.layout_warning_dialog)
                .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
                    @Override
                    public void onClickOk() {
                        permissionPresenter.requestPermissions(MainActivity.this, permissions);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                })
                .setContent(message)
                .setTitle(getString(R.string.permission_explain))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // The isFinishing check keeps the dialog from being attached to a window that is closing.
        if (!isFinishing()) {
            dialog.show();
        }
        StatisticsManager.addEvent(this,"权限请求","状态","需要请求");
    }

    @Override
    public void hasPermission() {
        if (isStartLocation) return;
        isStartLocation = true;
        locationPresenter.startLocation(this);
    }

    /**
     * Bounces the relocate icon between 0 and 10dp of vertical offset and back once per second;
     * for example, 10dp maps to 20px at density 2, so the offset goes 0 to 20 to 0 px.
     */
    @Override
    public void onLocationStart() {
        if (isLocationing) return;
        isLocationing = true;
        ToastUtils.showToast(this, R.string.locationing);
        locationAnimator = ValueAnimator.ofInt(0, DisplayUtils.dp2px(this, 10), 0);
        locationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                iv_tools_bar_right.setTranslationY((Integer) animation.getAnimatedValue());
            }
        });
        locationAnimator.setDuration(1000);
        locationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        locationAnimator.setRepeatMode(ValueAnimator.RESTART);
        locationAnimator.start();
    }

    @Override
    public void onLocationSuccess(City city) {
        showToast(getString(R.string.location_success, city.getArea()));
        isLocationing = false;
        // The offset is reset by hand because cancelling the animator leaves the icon at whatever
        // offset it last had.
        iv_tools_bar_right.setTranslationY(0);
        if (locationAnimator != null && locationAnimator.isRunning()) {
            locationAnimator.cancel();
        }
        // Only the first page flagged as a location page gets the new city and is refreshed.
        for (WeatherFragment fragment : fragments) {
            if (fragment.isLocation()) {
                fragment.setCity(city);
                fragment.refresh();
                break;
            }
        }
        // If a location city is already stored, its area, city and code are copied into that
        // stored object and it is saved. Otherwise the freshly located city is flagged and saved.
        City dbCity=WeatherDBManager.start().queryLocation();
        if(dbCity!=null){
            dbCity.setArea(city.getArea());
            dbCity.setCity(city.getCity());
            dbCity.setCityCode(city.getCityCode());
            dbCity.setIsLocation(true);
            city=dbCity;
        }else{
            city.setIsLocation(true);
        }
        WeatherDBManager.start().instert(city);
        StatisticsManager.addEvent(this,"定位结果","结果","成功");
    }

    @Override
    public void onLocationFaild(String msg) {
        showToast(getString(R.string.location_error));
        iv_tools_bar_right.setTranslationY(0);
        isLocationing = false;
        if (locationAnimator != null && locationAnimator.isRunning()) {
            locationAnimator.cancel();
        }
        // With no stored location city, the user is asked to add one. Otherwise page 0 is
        // refreshed with the data it already has.
        if (WeatherDBManager.start().queryLocation() == null) {
            locationFaildDialog = new NormalDialog(this, R.layout.layout_warning_dialog)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {
                        @Override
                        public void onClickOk() {
                            // Opens AddCityActivity flagged for adding a location city. The
                            // location branch of cityChangeEvent later dismisses this dialog.
                            Intent intent = new Intent(mContext, AddCityActivity.class);
                            intent.putExtra(AddCityActivity.IS_ADD_LOCATION, true);
                            startActivity(intent);
                            StatisticsManager.addEvent(mContext,"定位结果","结果","手动添加");
                        }

                        @Override
                        public void onClickCancel() {
                            // This runs only if there is still no location city. Page 0 becomes
                            // the location page with a fixed default area, and that city is stored
                            // as the location city.
                            City city=WeatherDBManager.start().queryLocation();
                            if(!ListUtils.isEmpty(fragments)&&city==null){
                                City defaultCity=new City();
                                defaultCity.setArea("北京");
                                fragments.get(0).setCity(defaultCity);
                                fragments.get(0).setLocation(true);
                                fragments.get(0).refresh();
                                defaultCity.setIsLocation(true);
                                WeatherDBManager.start().instert(defaultCity);
                                StatisticsManager.addEvent(mContext,"定位结果","结果","默认城市");
                            }
                            locationFaildDialog.dismiss();
                        }
                    })
                    .setContent(getString(R.string.add_city_summary))
                    .setCancelText("取消")
                    .setTitle(getString(R.string.add_city))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                locationFaildDialog.show();
            }
        } else {
            if (!ListUtils.isEmpty(fragments)) {
                fragments.get(0).refresh();
            }
        }
    }

    /**
     * The left icon opens settings. The right icon starts a new location unless one is already
     * running.
     */
    @OnClick({R.id.iv_tools_bar_left, R.id.iv_tools_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tools_bar_left:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.iv_tools_bar_right:
                if (!isLocationing) {
                    locationPresenter.startLocation(this);
                }
                break;
        }
    }

    /**
     * Any page that reports weather sets the background, not only the selected page;
     * onPageSelected resets it from the selected page's cached Now.
     */
    @Override
    public void onNowWeatherSuccess(Now now) {
        iv_background.setImageResource(ResourceUtils.getMainBgFromNow(now));
    }

    @Override
    public void onScorllStateChange(int state) {
        // STATE_NORMAL shows the toolbar and STATE_SCROLLING hides it; any other value leaves it
        // unchanged.
        if (state == STATE_NORMAL) {
            rlv_tool_bar_layout.setVisibility(View.VISIBLE);
        } else if (state == STATE_SCROLLING) {
            rlv_tool_bar_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread. Type 0 adds or selects a city, type 1 deletes the page at a
     * position, and type 2 jumps to a position; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cityChangeEvent(CityChangEvent event) {
        switch (event.getType()) {
            case 0:
                // A location city replaces page 0, and the failure dialog, if one exists, is
                // dismissed 1500 ms later through a post on a toolbar view.
                if (event.isLocation()) {
                    City city = event.getCity();
                    if (!ListUtils.isEmpty(fragments)) {
                        fragments.get(0).setCity(city);
                        fragments.get(0).setLocation(true);
                        fragments.get(0).refresh();
                        city.setIsLocation(true);
                        WeatherDBManager.start().instert(city);
                    }
                    tv_tools_bar_title.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (locationFaildDialog != null) {
                                locationFaildDialog.dismiss();
                            }

                        }
                    }, 1500);
                } else {
                    City city = event.getCity();
                    // A non-empty result means the city is already stored, so the page whose city
                    // has an equal address is selected. Pages with a null city are skipped.
                    List<City> citys = WeatherDBManager.start().queryByCity(city);
                    if (!ListUtils.isEmpty(citys)) {
                        int index = -1;
                        for (int i = 0; i < fragments.size(); i++) {
                            City fragCity = fragments.get(i).getCity();
                            if (fragCity != null && city.getAddress().equals(fragCity.getAddress())) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0 && index < pageAdapter.getCount()) {
                            viewPager.setCurrentItem(index);
                        }
                    } else {
                        // For a new city, a non-location page is appended and the pager moves to
                        // the last page. For example, with 3 pages the new page is index 3, the
                        // count becomes 4, and the pager and indicator both switch to 3.
                        WeatherFragment fragment = FragmentFactory.getFragment(false, event.getCity());
                        fragment.setOnWeatherListener(this);
                        fragment.refresh();
                        fragments.add(fragment);
                        pageAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(pageAdapter.getCount() - 1);
                        insterDB(event.getCity(), event.isLocation());
                        indicate.setChildCout(fragments.size());
                        indicate.switchStatus(fragments.size()-1);
                    }
                    // The snackbar shows for 2500 ms on the accent color.
                    if (event.isChooseDefault()) {
                        Snackbar snackbar = Snackbar.make(viewPager, "设置成功！更改城市为 " + city.getArea(), 2500);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                        snackbar.show();
                    }
                }
                break;
            case 1:
                // After removing a page, the pager moves to the previous page. Deleting position 2
                // of 3 goes to page 1. Deleting position 0 gives -1, which fails the check, so
                // with 3 pages the pager goes to the last of the 2 remaining pages, index 1.
                int deletePos=event.getPosition();
                if(deletePos>=0&&deletePos<pageAdapter.getCount()){
                    fragments.remove(deletePos);
                    pageAdapter.updateFragments(fragments);
                    int gotoPosition=deletePos-1;
                    if(gotoPosition>=0&&gotoPosition<=pageAdapter.getCount()-1) {
                        viewPager.setCurrentItem(gotoPosition);
                    }else{
                        viewPager.setCurrentItem(pageAdapter.getCount() - 1);
                    }
                    if(indicate!=null) {
                        indicate.setChildCout(fragments.size());
                    }
                }
                break;
            case 2:
                // Out-of-range positions are ignored, so the pager never gets an index the adapter
                // lacks.
                int position=event.getPosition();
                 if(position>=0&&position<pageAdapter.getCount()){
                     viewPager.setCurrentItem(position);
                 }
                break;
        }
    }

    /**
     * Sets the location flag on the city before storing it, so the stored row keeps that flag.
     */
    private void insterDB(City city, boolean location) {
        city.setIsLocation(location);
        WeatherDBManager.start().instert(city);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check guards against positions the list does not hold. The background changes
        // only if the page has already loaded a Now.
        if (!ListUtils.isEmpty(fragments) && position < fragments.size() && position >= 0) {
            Now now = fragments.get(position).getNow();
            if (now != null) {
                iv_background.setImageResource(ResourceUtils.getMainBgFromNow(now));
            }
            indicate.switchStatus(position);
            fragments.get(position).checkScroll();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Called by the statistics manager; the update dialog opens only when an update is reported.
     */
    @Override
    public void onUpdate(boolean hasUpdate) {
        if(hasUpdate){
            UpdateUtils.showDialog(this);
        }
    }
    /**
     * Time in milliseconds of the latest home press reported by HomeHelper; onHomePress is the
     * only code that writes it.
     */
    private long homePressTime;
    @Override
    public void onHomePress() {
        homePressTime=System.currentTimeMillis();
    }
}
