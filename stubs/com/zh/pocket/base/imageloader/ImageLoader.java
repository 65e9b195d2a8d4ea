package com.zh.pocket.base.imageloader;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the image loader type the SDK accepts (no ad here shows images). */
public interface ImageLoader {
}
