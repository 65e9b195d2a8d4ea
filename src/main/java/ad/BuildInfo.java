/*
 * Fixed build constants for a release build with debugging turned off.
 */
package ad;

public final class BuildInfo {
    public static final String packageName = "com.zh.pocket";
    public static final String buildType = "release";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
    public static final boolean debug = false;
}
