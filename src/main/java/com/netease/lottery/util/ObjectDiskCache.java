/*
 * Saves and loads one serialized object per key in the object disk cache, using file slot 0 of the
 * entry. save is skipped when the cache is unavailable or the entry is being edited. load returns
 * null when the cache is unavailable or the entry is missing. Both print any I/O or class-loading
 * exception and then give up.
 */
package com.netease.lottery.util;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.netease.lottery.cache.CacheHelper;

import java.io.IOException;
import java.io.Serializable;

public class ObjectDiskCache<T extends Serializable> {

    public static <T> void save(T obj, String key) {

        DiskLruCache diskLruCache = CacheHelper.getObjectDiskCache();
        if (diskLruCache == null) {
            return;
        }
        try {
            DiskLruCache.Editor edit = diskLruCache.edit(key);
            if (edit == null) {
                return;
            }
            try {
                CacheHelper.writeObject(edit.getFile(0), obj);
                edit.commit();
            } finally {
                // Aborts when writeObject or commit threw, so the entry is not left locked; after
                // a commit it does nothing.
                edit.abortUnlessCommitted();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static <T> T load(String key) {
        DiskLruCache diskLruCache = CacheHelper.getObjectDiskCache();
        if (diskLruCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = diskLruCache.get(key);
            if (value == null) {
                return null;
            }
            // The cast is unchecked, so if the saved type differs from the caller's T, the
            // ClassCastException is thrown where the caller uses the result, not here.
            T bean = (T) CacheHelper.readObject(value.getFile(0));
            if (bean != null) {
                return bean;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
