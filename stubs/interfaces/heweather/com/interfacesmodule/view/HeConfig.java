package interfaces.heweather.com.interfacesmodule.view;

/**
 * Stand-in for the HeWeather SDK's HeConfig (not served by any registry): keeps the account ids.
 * The weather server replacement needs none.
 */
public class HeConfig {
    private static String publicId;
    private static String key;

    public static void init(String publicId, String key) {
        HeConfig.publicId = publicId;
        HeConfig.key = key;
    }
}
