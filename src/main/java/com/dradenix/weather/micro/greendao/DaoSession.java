/*
 * Builds one session's CityDao from the config DaoMaster registered and exposes it. The DAO and
 * its identity scope belong to this session alone.
 */
package com.dradenix.weather.micro.greendao;

import com.dradenix.weather.micro.microweather.beans.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs and their identity scope. Written by hand in greenDAO 3.2.2's generated form.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig cityDaoConfig;
    private final CityDao cityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloned so that this session's identity scope is its own and is not shared with other
        // sessions built from the same map.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);
        cityDao = new CityDao(cityDaoConfig, this);
        registerDao(City.class, cityDao);
    }

    public CityDao getCityDao() {
        return cityDao;
    }
}
