package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;

import com.dradenix.weather.micro.weather.net.NetRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stand-in for the HeWeather SDK's HeWeather (not served by any registry): the hourly forecast and
 * the alarms of a location, fetched from the weather server replacement at the app's base URL
 * (NetRequest). Listeners are called on the main thread.
 */
public class HeWeather {
    public interface OnResultListener<T> {
        void onError(Throwable e);

        void onSuccess(T data);
    }

    public static void getWeatherHourly(Context context, String location, OnResultListener<List<HourlyBase>> listener) {
        fetch("hourly", location, new TypeToken<List<HourlyBase>>() {}.getType(), listener);
    }

    public static void getAlarm(Context context, String location, OnResultListener<AlarmList> listener) {
        fetch("alarm", location, AlarmList.class, listener);
    }

    private static <T> void fetch(String endpoint, String location, final Type type, final OnResultListener<T> listener) {
        NetRequest.get(endpoint, location, new NetRequest.Callback() {
            @Override
            public void onSuccess(String body) {
                T data;
                try {
                    data = new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    listener.onError(e);
                    return;
                }
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onError(e);
            }
        });
    }
}
