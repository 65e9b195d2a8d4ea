package ad;

import android.view.ViewGroup;

/**
 * A splash ad shown in a container.
 */
public interface SplashAdLoader {
    void show(ViewGroup container);

    void destroy();
}
