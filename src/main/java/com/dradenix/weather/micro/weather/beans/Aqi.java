package com.dradenix.weather.micro.weather.beans;

/**
 * Air quality of the city: AQI, PM2.5 and the quality text.
 */
public class Aqi {
    private City city;

    public City getCity() {
        return city;
    }

    public static class City {
        private String aqi;
        private String pm25;
        private String qlty;

        public String getAqi() {
            return aqi;
        }

        public String getPm25() {
            return pm25;
        }

        public String getQlty() {
            return qlty;
        }
    }
}
