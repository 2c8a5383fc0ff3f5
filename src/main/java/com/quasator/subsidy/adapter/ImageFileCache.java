/*
 * Bitmap memory cache keyed by string, capped at one eighth of the heap limit and measured in
 * bytes.
 */
package com.quasator.subsidy.adapter;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存（可用内存的八分之一）
 */
public class ImageFileCache extends LruCache<String, Bitmap> {

    public ImageFileCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
