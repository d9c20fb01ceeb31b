// Stand-in for the URS passport sign-in SDK's BitmapCache (not served; written from the callers): image cache.
package com.netease.loginapi.image.cache;

import java.util.Collection;

/** A cache of images by key. */
public interface BitmapCache<K, V> {
    long cacheSize();

    void clear();

    int count();

    V get(Object key);

    Collection<K> keys();

    boolean put(K key, V value);

    V remove(Object key);
}
