/*
 * Flattens one weather page into a single list of mixed objects and picks each row's layout from
 * the object's class. The list is rebuilt from the stored weather, alarms and hourly list whenever
 * any setter runs. The order is fixed: the weather itself, each alarm, the hourly list as one row,
 * each daily forecast, then air quality. With no weather the list is empty. Binding reads the row
 * object, except for the first and hourly rows, which read the adapter's fields.
 */
package com.dradenix.weather.micro.microweather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.utils.ResourceUtils;
import com.dradenix.weather.micro.weather.beans.Aqi;
import com.dradenix.weather.micro.weather.beans.Daily_forecast;
import com.dradenix.weather.micro.weather.beans.HeWeather5;
import com.dradenix.weather.micro.weather.beans.Now;
import com.ren.common_library.utils.CalendarUtils;
import com.ren.common_library.utils.DisplayUtils;
import com.ren.common_library.utils.ListUtils;
import com.ren.common_library.utils.TimeUtils;

import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmList;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.HourlyBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A weather page's rows: current weather, alarms, the 24-hour strip, one row a day, air quality.
 */
public class WeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by view type, so the order must match the numbers getItemViewType returns: 0 now, 1
     * alarm, 2 hourly, 3 daily, 4 air.
     */
    private static final int[] LAYOUTS = {R.layout.item_weather_now, R.layout.item_weather_alarm,
            R.layout.item_weather_hourly, R.layout.item_weather_daily, R.layout.item_weather_air};
    private final Context context;
    /**
     * Holds row objects of five classes, which getItemViewType tells apart with instanceof.
     */
    private final List<Object> rows = new ArrayList<>();
    private String address;
    private HeWeather5 weather;
    private List<HourlyBase> hourly;
    private AlarmList alarms;

    public WeatherAdapter(Context context) {
        this.context = context;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** New weather drops the old alarms: an empty alarm list is never passed on. */
    public void nofificationWeather(HeWeather5 weather) {
        this.weather = weather;
        alarms = null;
        update();
    }

    public void nofificationHourly(List<HourlyBase> hourly) {
        this.hourly = hourly;
        // Stored even while weather is still null; the strip appears once weather arrives.
        update();
    }

    /**
     * Shares its name with the hourly setter; the argument's type decides which overload runs.
     */
    public void nofificationHourly(AlarmList alarms) {
        this.alarms = alarms;
        update();
    }

    private void update() {
        // The rows are rebuilt from scratch each time, so only the most recent value of each field
        // matters, not the order of the setter calls.
        rows.clear();
        if (weather != null) {
            rows.add(weather);
            if (alarms != null && alarms.getAlarms() != null) {
                rows.addAll(alarms.getAlarms());
            }
            // A null or empty hourly list adds no strip at all.
            if (!ListUtils.isEmpty(hourly)) {
                // The whole list is a single row, which is why getItemViewType maps any List to
                // the hourly type.
                rows.add(hourly);
            }
            if (weather.getDaily_forecast() != null) {
                rows.addAll(weather.getDaily_forecast());
            }
            if (weather.getAqi() != null) {
                rows.add(weather.getAqi());
            }
        }
        // Rebinds every row, so each setter call redraws the whole page.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Example: weather with two alarms, hourly data, three days and air quality gives the rows
        // HeWeather5, Alarm, Alarm, List, day, day, day, Aqi and the types 0, 1, 1, 2, 3, 3, 3, 4.
        // Anything not matched earlier falls to type 4.
        return row instanceof HeWeather5 ? 0 : row instanceof AlarmList.Alarm ? 1 : row instanceof List ? 2
                : row instanceof Daily_forecast ? 3 : 4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass, so onBindViewHolder finds child views by id
        // on every bind instead of caching them.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(LAYOUTS[viewType], parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        Object row = rows.get(position);
        switch (getItemViewType(position)) {
            case 0:
                // Reads the adapter's weather field rather than the row object; they are the same
                // object, because update adds weather as the first row.
                Now now = weather.getNow();
                text(v, R.id.tv_now_address, address);
                text(v, R.id.tv_now_tmp, context.getString(R.string.temp, now.getTmp()));
                text(v, R.id.tv_now_cond, now.getCond().getTxt());
                text(v, R.id.tv_now_detail, context.getString(R.string.weather_now_detail, now.getHum(), now.getWind_dir()));
                text(v, R.id.tv_now_update, context.getString(R.string.weather_update, weather.getBasic().getUpdate().getLoc()));
                break;
            case 1:
                text(v, R.id.tv_alarm_title, ((AlarmList.Alarm) row).getTitle());
                text(v, R.id.tv_alarm_txt, ((AlarmList.Alarm) row).getTxt());
                break;
            case 2:
                LinearLayout strip = v.findViewById(R.id.ll_hourly);
                // Cleared first because a recycled holder still contains the text views from its
                // previous bind.
                strip.removeAllViews();
                // 8 dp converted to pixels for the screen's density, used as the left and right
                // padding of each hour.
                int pad = DisplayUtils.dp2px(context, 8);
                for (HourlyBase hour : hourly) {
                    TextView tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(Color.WHITE);
                    tv.setPadding(pad, 0, pad, 0);
                    // Drops the first 11 characters of the time string, so a value shaped
                    // yyyy-MM-dd HH:mm shows as HH:mm. Each cell has three lines: hour, condition,
                    // temperature.
                    tv.setText(hour.getTime().substring(11) + "\n" + hour.getCond_txt() + "\n"
                            + context.getString(R.string.temp, hour.getTmp()));
                    strip.addView(tv);
                }
                break;
            case 3:
                Daily_forecast day = (Daily_forecast) row;
                text(v, R.id.tv_daily_date, CalendarUtils.getSemanticDateForFuture(TimeUtils.parseTime(day.getDate())));
                ((ImageView) v.findViewById(R.id.iv_daily_icon)).setImageResource(ResourceUtils.getWeatherIcon(day.getCond().getTxt()));
                text(v, R.id.tv_daily_wea, day.getCond().getWea());
                // Max comes before min in the format arguments, so the string resource's
                // placeholders must expect that order.
                text(v, R.id.tv_daily_tmp, context.getString(R.string.min_max_temp_seven_unit, day.getTmp().getMax(), day.getTmp().getMin()));
                break;
            default:
                // The default branch handles view type 4, which getItemViewType assigns to the Aqi
                // row.
                Aqi.City air = ((Aqi) row).getCity();
                text(v, R.id.tv_air, context.getString(R.string.weather_air, air.getQlty(), air.getAqi(), air.getPm25()));
        }
    }

    private static void text(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }
}
