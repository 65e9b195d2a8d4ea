/*
 * Tracks the app's live activities and tells listeners when the app moves between foreground and
 * background. registerLifecycle hooks Application callbacks that add each created activity as a
 * weak reference, drop it on destroy, and move a started count that drives the foreground flag.
 * getTopActivity reads the newest entry of the same list. Until registerLifecycle runs, the list
 * stays empty and nothing changes the flag.
 */
package ad;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {

    public static ActivityTracker instance;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            // Checked again under the class lock, so two threads that both passed the first check
            // create only one tracker.
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Kept in creation order, so the last entry is the most recently created activity that has not
     * been destroyed.
     */
    public final List<WeakReference<Activity>> activities = new ArrayList<>();
    public final List<ForegroundListener> listeners = new ArrayList<>();
    public int startedCount = 0;
    /**
     * Starts true, so the first onActivityStarted (count 0 to 1) sends no notice, and the first
     * event listeners see is going to the background.
     */
    public boolean inForeground = true;

    public interface ForegroundListener {
        void onForegroundChanged(boolean isForeground);
    }

    public Activity getTopActivity(boolean ignoreDestroy) {
        if (activities.isEmpty()) return null;
        WeakReference<Activity> reference = activities.get(activities.size() - 1);
        Activity activity = reference.get();
        // With ignoreDestroy, a top entry that is finishing or (API 17 and up) destroyed is
        // removed and the search recurses downward. For example, with [A, B] and B finishing, B is
        // dropped and A is returned.
        if (ignoreDestroy && (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))) {
            activities.remove(reference);
            return getTopActivity(true);
        }
        return activity;
    }

    public void addListener(ForegroundListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activities.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                for (WeakReference<Activity> reference : activities) {
                    if (reference != null && reference.get() == activity) {
                        activities.remove(reference);
                        break;
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedCount--;
                // Only a count of zero or less means the app is in the background. Switching
                // activities starts the new one before the old one stops, so the count goes 1, 2,
                // 1 and no notice is sent.
                if (startedCount <= 0 && inForeground) {
                    inForeground = false;
                    notifyListeners(false);
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedCount++;
                if (!inForeground && startedCount > 0) {
                    inForeground = true;
                    notifyListeners(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }
        });
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(boolean isForeground) {
        for (ForegroundListener listener : listeners) {
            listener.onForegroundChanged(isForeground);
        }
    }
}
