package interfaces.heweather.com.interfacesmodule.bean.alarm;

import java.util.List;

/**
 * Stand-in for the HeWeather SDK's AlarmList (not served by any registry): the weather alarms in
 * force for a location, often none.
 */
public class AlarmList {
    private List<Alarm> alarms;

    public List<Alarm> getAlarms() {
        return alarms;
    }

    public static class Alarm {
        private String title;
        private String txt;

        public String getTitle() {
            return title;
        }

        public String getTxt() {
            return txt;
        }
    }
}
