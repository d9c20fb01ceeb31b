/*
 * Opens two DiskLruCache stores lazily, each in its own folder under the app's cache directory,
 * and reads or writes one Java-serialized object to a file. The getters open a store on first use
 * and open it again once it has been closed. The static fields hold the open stores between calls,
 * so callers share them. getDiskLruCache and getCache hand out the same store as
 * getObjectDiskCache.
 */
package com.netease.lottery.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.netease.lottery.app.Lottery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's disk caches of serialized objects, under the cache folder. getDiskCache() entries hold three values
 * (update time, has-more flag, object: AppCommonUtil and the list controllers); the others hold one object.
 */
public class CacheHelper {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; each store has this limit on its own, and DiskLruCache
     * drops least recently used entries past it.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;
    private static DiskLruCache diskCache;
    private static DiskLruCache objectCache;

    /**
     * Passes app version 1. On an IOException the stack trace is printed and null comes back, so
     * the getter returns null and tries to open the store again on its next call.
     */
    private static DiskLruCache open(String dir, int valueCount) {
        try {
            return DiskLruCache.open(new File(Lottery.getContext().getCacheDir(), dir), 1, valueCount, MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * synchronized, so two threads can't both open the data folder and keep different instances.
     */
    public static synchronized DiskLruCache getDiskCache() {
        if (diskCache == null || diskCache.isClosed()) {
            diskCache = open("data", 3);
        }
        return diskCache;
    }

    public static synchronized DiskLruCache getObjectDiskCache() {
        if (objectCache == null || objectCache.isClosed()) {
            objectCache = open("object", 1);
        }
        return objectCache;
    }

    /**
     * Another name for the single-value object store, not for the three-value data store.
     */
    public static DiskLruCache getDiskLruCache() {
        return getObjectDiskCache();
    }

    public static DiskLruCache getCache() {
        return getObjectDiskCache();
    }

    public static void writeObject(File file, Object obj) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
        }
    }

    /**
     * try-with-resources closes the file even when readObject throws, for example with
     * ClassNotFoundException when the stored class can't be loaded.
     */
    public static Object readObject(File file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        }
    }
}
