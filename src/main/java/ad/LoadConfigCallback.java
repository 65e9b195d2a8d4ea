package ad;

/**
 * Result of BaseAdLoader.loadConfig.
 */
public interface LoadConfigCallback {
    void onSuccess();

    void onFailed();
}
