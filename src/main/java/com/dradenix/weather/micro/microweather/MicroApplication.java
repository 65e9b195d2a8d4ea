/*
 * Sets up process-wide services when the application is created: multidex, a static instance, ads,
 * the weather service, networking, preferences, a hot-city cache, the greenDAO database and
 * statistics. Other code reaches the DAO session through getInstance().getDaoSession(), which is
 * set only after initDB runs.
 */
package com.dradenix.weather.micro.microweather;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.dradenix.weather.micro.greendao.DaoMaster;
import com.dradenix.weather.micro.greendao.DaoSession;
import com.dradenix.weather.micro.microweather.ad.ADHelper;
import com.dradenix.weather.micro.microweather.db.WeatherDevOpenHelper;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.weather.net.NetRequest;
import com.ren.common_library.utils.FileUtils;
import com.ren.common_library.utils.SPUtils;

import interfaces.heweather.com.interfacesmodule.view.HeConfig;

public class MicroApplication extends Application {
    private  static MicroApplication instance;
    private DaoSession daoSession;
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance=this;
        ADHelper.init(this);
        HeConfig.init("YOUR_HEWEATHER_PUBLIC_ID","YOUR_HEWEATHER_KEY");
        NetRequest.init(this);
        // Preferences are initialised before loadHotCity, because that method reads and writes
        // them.
        SPUtils.init(this);
        loadHotCity();
        initDB();
        StatisticsManager.start().init(this);
    }

    private void loadHotCity() {
        // cities.txt is read only when nothing is cached yet. Empty content is not stored, so the
        // file is read again on the next start.
        String hotCitys=SPUtils.getString("hot_city",null);
        if(hotCitys==null){
            hotCitys= FileUtils.getString(this,"cities.txt");
            if(!TextUtils.isEmpty(hotCitys)){
                SPUtils.putString("hot_city",hotCitys);
            }
        }
    }

    private void initDB() {
        WeatherDevOpenHelper helper = new WeatherDevOpenHelper(this, "weather_db", null);
        // Opening the writable database here lets the helper create or upgrade it before the
        // session is built.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static MicroApplication getInstance(){
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
