package interfaces.heweather.com.interfacesmodule.bean.weather.hourly;

/**
 * Stand-in for the HeWeather SDK's HourlyBase (not served by any registry): one hour of the
 * forecast; time is "yyyy-MM-dd HH:mm".
 */
public class HourlyBase {
    private String time;
    private String tmp;
    private String cond_txt;

    public String getTime() {
        return time;
    }

    public String getTmp() {
        return tmp;
    }

    public String getCond_txt() {
        return cond_txt;
    }
}
