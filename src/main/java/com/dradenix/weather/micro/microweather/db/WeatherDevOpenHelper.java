/*
 * Opens the app's greenDAO database under the given name through DaoMaster.DevOpenHelper.
 * onUpgrade only delegates, so greenDAO's dev behaviour of dropping and recreating all tables on a
 * schema version change applies.
 */
package com.dradenix.weather.micro.microweather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dradenix.weather.micro.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class WeatherDevOpenHelper  extends DaoMaster.DevOpenHelper {

    public WeatherDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public WeatherDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
