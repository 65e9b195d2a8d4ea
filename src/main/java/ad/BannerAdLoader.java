package ad;

import android.view.ViewGroup;

/**
 * A banner ad that loads into a container.
 */
public interface BannerAdLoader {
    void loadAD(ViewGroup container);

    void destroy();
}
