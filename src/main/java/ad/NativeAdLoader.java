package ad;

/**
 * A native ad that loads into the container it was made with.
 */
public interface NativeAdLoader {
    void loadAD();

    void destroy();
}
