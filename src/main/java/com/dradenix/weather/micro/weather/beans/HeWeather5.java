package com.dradenix.weather.micro.weather.beans;

import java.util.List;

/**
 * One city's weather: place and update time, current weather, daily forecast and air quality.
 */
public class HeWeather5 {
    private Basic basic;
    private Now now;
    private List<Daily_forecast> daily_forecast;
    private Aqi aqi;

    public Basic getBasic() {
        return basic;
    }

    public Now getNow() {
        return now;
    }

    public List<Daily_forecast> getDaily_forecast() {
        return daily_forecast;
    }

    public Aqi getAqi() {
        return aqi;
    }

    public static class Basic {
        private String city;
        private Update update;

        public String getCity() {
            return city;
        }

        public Update getUpdate() {
            return update;
        }
    }

    /** loc: local update time, "yyyy-MM-dd HH:mm". */
    public static class Update {
        private String loc;

        public String getLoc() {
            return loc;
        }
    }
}
