package com.zh.pocket.base.imageloader;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the Glide image loader; the placeholder ads load no images. */
public class GlideImageLoader implements ImageLoader {
}
