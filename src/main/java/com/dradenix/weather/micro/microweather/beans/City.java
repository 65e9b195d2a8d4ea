/*
 * Holds one city's fields and writes them to and reads them from a Parcel in a fixed order. It
 * also builds the weather query key from the city code or the area name. That key with "_weather"
 * appended is where cached weather JSON is looked up in SPUtils.
 */
package com.dradenix.weather.micro.microweather.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.MircroWeather;
import com.google.gson.Gson;
import com.ren.common_library.utils.SPUtils;

/**
 * A stored city (greenDAO entity of table CITY, see CityDao) and the argument of a weather page.
 */
public class City implements Parcelable {
    /**
     * The CITY row key; CityDao sets it from the row id after an insert.
     */
    private Long id;
    private String area;
    private String city;
    private String province;
    private String cityCode;
    /**
     * Stored as 0 or 1 in the CITY table and as a single byte in a Parcel.
     */
    private boolean isLocation;

    public City(Long id, String area, String city, String province, String cityCode, boolean isLocation) {
        this.id = id;
        this.area = area;
        this.city = city;
        this.province = province;
        this.cityCode = cityCode;
        this.isLocation = isLocation;
    }

    public City() {
    }

    protected City(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them; readValue restores a null
        // id as null.
        this((Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readByte() != 0);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue rather than writeLong so that a null id survives the round trip.
        dest.writeValue(id);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(cityCode);
        dest.writeByte((byte) (isLocation ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The weather query: the city code when set, else the area name.
     */
    public String getAddress() {
        // Example: with cityCode null or empty and area set, the result is area; any non-empty
        // cityCode wins. Two cities with the same area but different codes therefore cache their
        // weather under different keys.
        return TextUtils.isEmpty(cityCode) ? area : cityCode;
    }

    /**
     * The weather cached under getAddress() + "_weather", or null when none is cached or it can't
     * be read.
     */
    public HeWeather5 getWeather() {
        try {
            // A missing entry gives null JSON, so fromJson returns null and the chained call
            // throws. That case, malformed JSON and an empty HeWeather5 list all end in the catch
            // below.
            MircroWeather weather = new Gson().fromJson(SPUtils.getString(getAddress() + "_weather", null), MircroWeather.class);
            // Only the first entry of the cached result is used.
            return weather.getResult().getHeWeather5().get(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setIsLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }
}
