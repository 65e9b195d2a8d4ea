package com.dradenix.weather.micro.weather.beans;

/**
 * One day of the forecast. date is "yyyy-MM-dd"; cond.txt is the day's text, cond.wea the day and
 * night text (e.g. "晴转多云", or "晴" when both are the same).
 */
public class Daily_forecast {
    private String date;
    private Cond cond;
    private Tmp tmp;

    public String getDate() {
        return date;
    }

    public Cond getCond() {
        return cond;
    }

    public Tmp getTmp() {
        return tmp;
    }

    public static class Cond {
        private String txt;
        private String wea;

        public String getTxt() {
            return txt;
        }

        public String getWea() {
            return wea;
        }
    }

    public static class Tmp {
        private String max;
        private String min;

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }
}
