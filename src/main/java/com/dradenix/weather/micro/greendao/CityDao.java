/*
 * Maps City objects to rows of the CITY table for greenDAO. Properties names the six columns,
 * createTable and dropTable manage the schema, bindValues writes an entity into a statement's
 * 1-based parameters, and readKey and readEntity read a row starting at a cursor offset. The
 * column order id, area, city, province, cityCode, isLocation (0 to 5) must match in every one of
 * these places. The id is the autoincrement key that updateKeyAfterInsert copies back into the
 * entity after an insert.
 */
package com.dradenix.weather.micro.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dradenix.weather.micro.microweather.beans.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY". Written by hand in greenDAO 3.2.2's generated form.
 */
public class CityDao extends AbstractDao<City, Long> {
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here is the column index that readEntity adds to its offset. The primary
         * key column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Area = new Property(1, String.class, "area", false, "AREA");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property Province = new Property(3, String.class, "province", false, "PROVINCE");
        public final static Property CityCode = new Property(4, String.class, "cityCode", false, "CITY_CODE");
        /**
         * isLocation is a primitive boolean, so its column is NOT NULL and holds 0 or 1.
         */
        public final static Property IsLocation = new Property(5, boolean.class, "isLocation", false, "IS_LOCATION");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and the statement does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY with AUTOINCREMENT lets SQLite choose the id when none is bound,
        // and SQLite then never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AREA\" TEXT," + // 1: area
                "\"CITY\" TEXT," + // 2: city
                "\"PROVINCE\" TEXT," + // 3: province
                "\"CITY_CODE\" TEXT," + // 4: cityCode
                "\"IS_LOCATION\" INTEGER NOT NULL );"); // 5: isLocation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Null fields are skipped rather than bound, so clearing first matters. A cleared
        // parameter is NULL; without the clear, a reused statement would keep the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so an insert receives a fresh autoincrement id.
            stmt.bindLong(1, id);
        }
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(2, area);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(5, cityCode);
        }
        // Always bound, as 1 or 0, to match the NOT NULL column.
        stmt.bindLong(6, entity.isLocation() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // Binds the same way as the DatabaseStatement overload above, but for a plain
        // SQLiteStatement. When a column changes, both overloads must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(2, area);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(4, province);
        }
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(5, cityCode);
        }
        stmt.bindLong(6, entity.isLocation() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column index, so a row can begin partway through a cursor's columns;
        // the key is column 0 from there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Nullable columns are read back as null. isLocation treats any non-zero value as true: 1
        // gives true, 0 gives false.
        City entity = new City( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // area
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // province
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cityCode
                cursor.getShort(offset + 5) != 0 // isLocation
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the overload
        // that constructs a new City.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArea(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCityCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsLocation(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so a later update or delete on the
        // same object can find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        // A null entity yields a null key here. hasKey below has no such check and needs a
        // non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // A null id means no row key is known for this entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update rows of this table as well as insert and delete them.
        return true;
    }
}
