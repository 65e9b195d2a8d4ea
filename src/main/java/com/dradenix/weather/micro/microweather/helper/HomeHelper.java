package com.dradenix.weather.micro.microweather.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Reports home key presses: the system closes its dialogs with reason "homekey".
 */
public class HomeHelper {
    private final BroadcastReceiver receiver;

    public HomeHelper(Context context, final OnHomePressCallback callback) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("homekey".equals(intent.getStringExtra("reason"))) {
                    callback.onHomePress();
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The broadcast comes from the system, so the receiver must be exported on API 33+.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unRegister(Context context) {
        context.unregisterReceiver(receiver);
    }

    public interface OnHomePressCallback {
        void onHomePress();
    }
}
