/*
 * Holds the parsed server answer: result wraps a list of HeWeather5 entries, one per city, and
 * each is read through the two getters.
 */
package com.dradenix.weather.micro.weather.beans;

import java.util.List;

/**
 * The weather server's answer: {"result":{"HeWeather5":[...]}}.
 */
public class MircroWeather {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<HeWeather5> HeWeather5;

        public List<HeWeather5> getHeWeather5() {
            return HeWeather5;
        }
    }
}
