package com.pelmevik.tjgb.common.http;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded pictures kept in memory by name, up to an eighth of the app's heap; the least recently
 * used go first.
 */
public class BitmapLruCache {
    private static BitmapLruCache sInstance;

    private final LruCache<String, Bitmap> mMemoryCache;

    private BitmapLruCache() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized BitmapLruCache getInstance() {
        if (sInstance == null) {
            sInstance = new BitmapLruCache();
        }
        return sInstance;
    }

    /**
     * A null key or bitmap (a picture that did not decode) is not kept.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        mMemoryCache.put(key, bitmap);
    }

    public Bitmap getBitmapFromMemCache(String key) {
        if (key == null) {
            return null;
        }
        return mMemoryCache.get(key);
    }

    public void clearCache() {
        mMemoryCache.evictAll();
    }
}
