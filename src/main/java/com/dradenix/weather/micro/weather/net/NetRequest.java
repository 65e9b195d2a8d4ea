package com.dradenix.weather.micro.weather.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradenix.weather.micro.microweather.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP client for the weather server. Its base URL is the one setting, the string resource
 * weather_server_url.
 */
public class NetRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static String baseUrl;

    public static void init(Context context) {
        baseUrl = context.getString(R.string.weather_server_url);
    }

    /** Answer of an asynchronous request, on the main thread. */
    public interface Callback {
        void onSuccess(String body);

        void onFailure(Exception e);
    }

    /**
     * Runs {@link #get(String, String)} on a background thread and answers on the main thread.
     */
    public static void get(final String endpoint, final String query, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = get(endpoint, query);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * GETs baseUrl + endpoint + "?q=" + query (a city code or name) and returns the body; throws
     * on a status other than 200.
     */
    public static String get(String endpoint, String query) throws IOException {
        String path = endpoint + "?q=" + URLEncoder.encode(query, "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != 200) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + path);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
