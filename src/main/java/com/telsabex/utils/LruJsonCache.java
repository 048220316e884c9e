package com.telsabex.utils;

import android.util.LruCache;

/**
 * In-memory JSON cache by key. The cache is shared by every instance, so a value added through
 * one instance is read back through another.
 */
public class LruJsonCache {
    /**
     * Holds at most 20 entries, counted per entry, not by size; adding the 21st evicts the least
     * recently used.
     */
    private static final LruCache<String, String> mMemoryCache = new LruCache<String, String>(20);

    /**
     * Null when nothing is cached under key.
     */
    public String getJsonFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public void addJsonToMemoryCache(String key, String json) {
        // A null key or value makes LruCache throw.
        mMemoryCache.put(key, json);
    }
}
