/**
 * Replacement for the weather service (HeWeather), which cannot be reached from here: a local HTTP
 * server on 127.0.0.1:18642 for the cities of its table. Values come from the city and the day, so
 * they differ between cities and days but repeat within a day; dates count from the request.
 * GET /weather?q=, /hourly?q=, /alarm?q= (q: city code or name; unknown -> 404
 * {"status":"unknown city"}) and /search?q= (substring of name or province; a JSON list).
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WeatherServer {
    public static final int PORT = 18642;
    /** code, name, province, mean temperature. */
    private static final String[] CITIES = ("CN101010100 北京 北京 13,CN101020100 上海 上海 17,"
            + "CN101030100 天津 天津 13,CN101040100 重庆 重庆 18,CN101050101 哈尔滨 黑龙江 5,"
            + "CN101110101 西安 陕西 14,CN101120201 青岛 山东 13,CN101190101 南京 江苏 16,"
            + "CN101190401 苏州 江苏 16,CN101200101 武汉 湖北 17,CN101210101 杭州 浙江 17,"
            + "CN101230201 厦门 福建 21,CN101250101 长沙 湖南 17,CN101270101 成都 四川 16,"
            + "CN101280101 广州 广东 23,CN101280601 深圳 广东 23,CN101290101 昆明 云南 15").split(",");
    /** Ordered so that cities 1 apart in the table (5 apart here) are in different groups. */
    private static final String[] CONDS = {"晴", "多云", "阴", "小雨", "晴间多云", "雷阵雨", "小雪", "雾",
            "阴", "中雨", "霾", "晴"};
    private static final String[] ALARMS = {"大风", "暴雨", "高温", "大雾", "寒潮"};
    private static final String[] LEVELS = {"蓝色", "黄色", "橙色"};
    private static boolean started;

    /**
     * Starts the server once. A taken port means one already runs (another class loader or
     * process); the next call tries again, in case that one has gone.
     */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    String raw = ex.getRequestURI().getRawQuery();
                    String q = raw == null || !raw.startsWith("q=") ? "" : URLDecoder.decode(raw.substring(2), "UTF-8");
                    String path = ex.getRequestURI().getPath();
                    String[] city = find(q);
                    String body = "/search".equals(path) ? search(q)
                            : city == null ? null
                            : "/weather".equals(path) ? weather(city)
                            : "/hourly".equals(path) ? hourly(city)
                            : "/alarm".equals(path) ? alarm(city) : null;
                    int status = body == null ? 404 : 200;
                    byte[] bytes = (body == null ? "{\"status\":\"unknown city\"}" : body).getBytes("UTF-8");
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    ex.sendResponseHeaders(status, bytes.length);
                    OutputStream out = ex.getResponseBody();
                    out.write(bytes);
                    out.close();
                }
            });
            server.start();
            started = true;
        } catch (BindException e) {
            // already running
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] find(String q) {
        for (String c : CITIES) {
            String[] f = c.split(" ");
            if (q.equals(f[0]) || q.equals(f[1]) || q.equals(f[1] + "市")) {
                return f;
            }
        }
        return null;
    }

    private static String search(String q) {
        StringBuilder sb = new StringBuilder("[");
        for (String c : CITIES) {
            String[] f = c.split(" ");
            if (!q.isEmpty() && (f[1].contains(q) || f[2].contains(q))) {
                sb.append(sb.length() > 1 ? "," : "").append(String.format(
                        "{\"cityCode\":\"%s\",\"area\":\"%s\",\"city\":\"%2$s\",\"province\":\"%s\"}", f[0], f[1], f[2]));
            }
        }
        return sb.append("]").toString();
    }

    private static int index(String[] city) {
        int i = 0;
        while (!CITIES[i].startsWith(city[0])) {
            i++;
        }
        return i;
    }

    /** A number from the city and the day (today + offset). */
    private static int seed(String[] city, int offset) {
        Calendar c = Calendar.getInstance();
        return index(city) * 5 + c.get(Calendar.YEAR) * 366 + c.get(Calendar.DAY_OF_YEAR) + offset;
    }

    private static String cond(String[] city, int day) {
        return CONDS[seed(city, day) % CONDS.length];
    }

    private static int tmp(String[] city, int day) {
        // The temperature is the table's mean plus seed*5%7 minus 3, so it lies from 3 below to 3
        // above that mean (for example, mean 13 with seed*5%7 = 6 gives 16), where the weather
        // service reports forecast values.
        return Integer.parseInt(city[3]) + seed(city, day) * 5 % 7 - 3;
    }

    private static String date(String pattern, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    private static String weather(String[] city) {
        StringBuilder days = new StringBuilder();
        for (int d = 0; d < 7; d++) {
            String day = cond(city, d);
            String night = seed(city, d) % 2 == 0 ? day : cond(city, d + 1);
            days.append(d > 0 ? "," : "").append(String.format("{\"date\":\"%s\",\"cond\":{\"txt\":\"%s\",\"wea\":\"%s\"},"
                    + "\"tmp\":{\"max\":\"%d\",\"min\":\"%d\"}}", date("yyyy-MM-dd", Calendar.DATE, d), day,
                    day.equals(night) ? day : day + "转" + night, tmp(city, d) + 4, tmp(city, d) - 4));
        }
        // The air index is made up as well. It is 20 plus seed*37%260, so it lies from 20 to 279,
        // and pm25 is three quarters of it, where the weather service reports measured air
        // quality.
        int aqi = 20 + seed(city, 0) * 37 % 260;
        String qlty = aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
        return String.format("{\"result\":{\"HeWeather5\":[{\"basic\":{\"city\":\"%s\",\"id\":\"%s\",\"prov\":\"%s\","
                + "\"update\":{\"loc\":\"%s\"}},\"now\":{\"cond\":{\"txt\":\"%s\"},\"tmp\":\"%d\",\"hum\":\"%d\","
                + "\"wind_dir\":\"%s\"},\"daily_forecast\":[%s],\"aqi\":{\"city\":{\"aqi\":\"%d\",\"pm25\":\"%d\","
                + "\"qlty\":\"%s\"}}}]}}", city[1], city[0], city[2], date("yyyy-MM-dd HH:mm", Calendar.MINUTE, 0),
                cond(city, 0), tmp(city, 0), 30 + seed(city, 0) * 11 % 60, seed(city, 0) % 2 == 0 ? "北风" : "东南风",
                days, aqi, aqi * 3 / 4, qlty);
    }

    private static String hourly(String[] city) {
        StringBuilder sb = new StringBuilder("[");
        for (int h = 1; h <= 24; h++) {
            sb.append(h > 1 ? "," : "").append(String.format("{\"time\":\"%s\",\"tmp\":\"%d\",\"cond_txt\":\"%s\"}",
                    date("yyyy-MM-dd HH:00", Calendar.HOUR_OF_DAY, h), tmp(city, 0) + 3 - Math.abs(h - 12) / 2,
                    cond(city, h / 12)));
        }
        return sb.append("]").toString();
    }

    /** Every third city of the table has an alarm. */
    private static String alarm(String[] city) {
        // Whether a city has an alarm depends only on its place in the table, and its type and
        // level depend only on the day, while the weather service gives the alarms actually
        // issued.
        if (index(city) % 3 != 0) {
            return "{\"alarms\":[]}";
        }
        String type = ALARMS[seed(city, 0) % ALARMS.length];
        String level = LEVELS[seed(city, 0) % LEVELS.length];
        return String.format("{\"alarms\":[{\"title\":\"%s市气象台发布%s%s预警\",\"txt\":\"预计未来24小时%s"
                + "将出现%s天气，请注意防范。\"}]}", city[1], type, level, city[1], type);
    }
}
