package com.dradenix.weather.micro.microweather.db;

import android.text.TextUtils;

import com.dradenix.weather.micro.greendao.CityDao;
import com.dradenix.weather.micro.greendao.DaoSession;
import com.dradenix.weather.micro.microweather.MicroApplication;
import com.dradenix.weather.micro.microweather.beans.City;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The stored cities, over the application's CityDao.
 */
public class WeatherDBManager {
    private static WeatherDBManager instance;
    private final DaoSession session;
    private final CityDao cityDao;

    private WeatherDBManager(DaoSession session) {
        this.session = session;
        this.cityDao = session.getCityDao();
    }

    /**
     * The manager of the current application's session (a new application, as in each
     * Robolectric test, opens a new one).
     */
    public static synchronized WeatherDBManager start() {
        DaoSession session = MicroApplication.getInstance().getDaoSession();
        if (instance == null || instance.session != session) {
            instance = new WeatherDBManager(session);
        }
        return instance;
    }

    /**
     * All cities in stored order.
     */
    public List<City> queryAll() {
        return cityDao.queryBuilder().orderAsc(CityDao.Properties.Id).list();
    }

    /**
     * The first city stored as the location, or null.
     */
    public City queryLocation() {
        List<City> list = cityDao.queryBuilder().where(CityDao.Properties.IsLocation.eq(true))
                .orderAsc(CityDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The cities with the given city's address: the same code when it has one, else the same
     * area and no code.
     */
    public List<City> queryByCity(City city) {
        QueryBuilder<City> qb = cityDao.queryBuilder();
        if (!TextUtils.isEmpty(city.getCityCode())) {
            qb.where(CityDao.Properties.CityCode.eq(city.getCityCode()));
        } else {
            qb.where(CityDao.Properties.Area.eq(city.getArea()),
                    qb.or(CityDao.Properties.CityCode.isNull(), CityDao.Properties.CityCode.eq("")));
        }
        return qb.orderAsc(CityDao.Properties.Id).list();
    }

    /**
     * Inserts the city, or replaces the row with its id.
     */
    public void instert(City city) {
        cityDao.insertOrReplace(city);
    }

    public void delete(City city) {
        cityDao.delete(city);
    }
}
