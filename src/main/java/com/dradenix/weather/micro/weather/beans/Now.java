/*
 * Holds the current-weather part of a city's answer: temperature, humidity and wind direction stay
 * strings as received, and the condition text sits one level down, in cond.
 */
package com.dradenix.weather.micro.weather.beans;

/**
 * Current weather: condition text, temperature, humidity and wind.
 */
public class Now {
    private Cond cond;
    private String tmp;
    private String hum;
    private String wind_dir;

    public Cond getCond() {
        return cond;
    }

    public String getTmp() {
        return tmp;
    }

    public String getHum() {
        return hum;
    }

    public String getWind_dir() {
        return wind_dir;
    }

    public static class Cond {
        private String txt;

        public String getTxt() {
            return txt;
        }
    }
}
