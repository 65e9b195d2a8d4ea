/*
 * Checks the city store's matching and replacement rules, and the text PermissionModel builds for
 * missing permissions, on Robolectric's application. city() builds every test city, so these only
 * differ in id, area, code and location flag.
 */
package com.dradenix.weather.micro.microweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.dradenix.weather.micro.microweather.beans.City;
import com.dradenix.weather.micro.microweather.db.WeatherDBManager;
import com.dradenix.weather.micro.microweather.model.PermissionModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the city store and of the permission dialog text. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    private static City city(Long id, String area, String code, boolean location) {
        return new City(id, area, area, null, code, location);
    }

    @Test
    public void storeMatchesByCodeElseByAreaAndReplacesById() {
        WeatherDBManager db = WeatherDBManager.start();
        // A new store is expected to hold no location city.
        assertNull(db.queryLocation());
        City byName = city(null, "上海", "", false);
        db.instert(byName);
        db.instert(city(null, "上海", "CN101020100", false));
        db.instert(city(null, "广州", null, true));

        // A query with area only finds just the uncoded 上海 row, not the coded one with the same
        // area.
        List<City> found = db.queryByCity(city(null, "上海", null, false));
        assertEquals(1, found.size());
        assertEquals(byName.getId(), found.get(0).getId());
        // The code matches the second row even though the area "Shanghai" matches neither, so a
        // code takes priority over the area.
        found = db.queryByCity(city(null, "Shanghai", "CN101020100", false));
        assertEquals("CN101020100", found.get(0).getAddress());
        assertEquals(1, found.size());
        assertEquals("广州", db.queryLocation().getArea());

        // Inserting with byName's id replaces that row instead of adding one, so the count stays 3
        // and 杭州 comes first.
        db.instert(city(byName.getId(), "杭州", null, false));
        List<City> all = db.queryAll();
        assertEquals(3, all.size());
        assertEquals("杭州", all.get(0).getArea());
        // Deleting the third row, the location city 广州, leaves no location city.
        db.delete(all.get(2));
        assertNull(db.queryLocation());
    }

    @Test
    public void permissionTextNamesEachMissingGroupOnce() {
        Application app = RuntimeEnvironment.getApplication();
        String[] all = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionModel model = new PermissionModel();
        // The two storage permissions share the one 存储 line, so each missing group appears once.
        assertEquals("为了正常使用，需要以下权限：\n定位\n读取手机状态\n存储", model.checkPermission(app, all));
        shadowOf(app).grantPermissions(all[0], all[2]);
        assertEquals("为了正常使用，需要以下权限：\n读取手机状态\n存储", model.checkPermission(app, all));
        shadowOf(app).grantPermissions(all);
        assertEquals("", model.checkPermission(app, all));
    }
}
