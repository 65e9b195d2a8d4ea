/*
 * Copies an asset into memory in 4096-byte chunks and decodes it as UTF-8. try-with-resources
 * closes the stream, and any IOException, including one for a missing asset, yields "" instead of
 * propagating.
 */
package com.ren.common_library.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an asset as UTF-8 text.
 */
public class FileUtils {
    /**
     * Returns "" when the asset can't be read.
     */
    public static String getString(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
