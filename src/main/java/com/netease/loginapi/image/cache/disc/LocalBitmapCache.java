/*
 * Builds a shared index from absolute file path to file for every decodable image in one or more
 * cache directories, so images found on disk can be looked up by path. The index, applied
 * configurations, readiness flag, listeners and running worker are all static, so every instance
 * sees and changes the same cache. readCacheMap records a configuration and scans its directory
 * either on the calling thread or on a background task. When the background scan finishes, it
 * marks the cache ready and notifies registered listeners.
 */
package com.netease.loginapi.image.cache.disc;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.netease.loginapi.image.cache.BitmapCache;
import com.netease.urs.android.http.utils.ParamChecks;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 扫描某个目录下的所有文件作为图片缓存，在执行完{@link #readCacheMap(LocalCacheConfig, boolean)}
 * 或{@link #syncReadCacheMap(LocalCacheConfig)}
 * 后，{@link #get(Object)}将返回对应Key的缓存图片
 */
public class LocalBitmapCache implements BitmapCache<String, File> {

    static final String TAG = LocalBitmapCache.class.getSimpleName();

    public interface OnLocalCacheReadListener {

        public void onRead(LocalBitmapCache cache);

    }

    public interface LocalCacheConfig {

        File getCacheDir();

        FileFilter getCacheFilter();

        LocalPathTranslator getDefaultLocalPathTranslator();

    }

    @NBSInstrumented
    class ImageFilter implements FileFilter {

        /**
         * Bounds-only decoding reads image dimensions without allocating pixels; the same options
         * object is reused for every file in one scan.
         */
        BitmapFactory.Options opts = new BitmapFactory.Options() {
            {
                inJustDecodeBounds = true;
            }
        };

        private ImageFilter() {
        }

        @Override
        public boolean accept(File file) {
            NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), opts);
            // A file counts as an image when decoding reports real dimensions; a failed decode
            // leaves width or height at -1 and the file is rejected.
            return opts.outWidth != -1 && opts.outHeight != -1;
        }

    }

    class LocalCacheReadWorker extends AsyncTask<File, Void, Void> {

        @Override
        protected Void doInBackground(File... params) {
            File dir = params[0];
            readLocalCache(dir);
            return null;
        }

        /**
         * Clearing the worker lets a later readCacheMap start a new scan; otherwise the non-null
         * worker would block every future read.
         */
        @Override
        protected void onCancelled() {
            mActiveWorker = null;
        }

        /**
         * Runs after the background scan; only this asynchronous path notifies listeners, the
         * synchronous path just sets the ready flag.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            sIsReady = true;
            mActiveWorker = null;

            for (OnLocalCacheReadListener listener : sListeners) {
                listener.onRead(LocalBitmapCache.this);
            }
        }

    }

    private static LocalCacheReadWorker mActiveWorker;

    private static ConcurrentHashMap<String, File> sLocalBitmapFiles = new ConcurrentHashMap<String, File>();

    private static List<LocalCacheConfig> sConfigurations = new ArrayList<LocalCacheConfig>();

    private LocalCacheConfig mCurrConfiguration;

    private static boolean sIsReady;

    private static HashSet<OnLocalCacheReadListener> sListeners = new HashSet<OnLocalCacheReadListener>();

    public LocalBitmapCache() {
        init();
    }

    /**
     * The static collections are already initialised at declaration, so these checks only recreate
     * one if it has been set to null.
     */
    private void init() {
        if (sLocalBitmapFiles == null) {
            sLocalBitmapFiles = new ConcurrentHashMap<String, File>();
        }
        if (sConfigurations == null) {
            sConfigurations = new ArrayList<LocalCacheConfig>();
        }
        if (sListeners == null) {
            sListeners = new HashSet<OnLocalCacheReadListener>();
        }
    }

    /**
     * Configurations are matched by cache directory alone, so two configurations with the same
     * directory but different filters count as the same one.
     */
    private boolean isConfigurationApplied(LocalCacheConfig config) {
        if (sConfigurations != null) {
            for (LocalCacheConfig c : sConfigurations) {
                if (c.getCacheDir().equals(config.getCacheDir())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void readLocalCache(File dir) {
        // Keys are absolute paths, so get() must be given the absolute path of a scanned file to
        // find it. A file must pass both the image check and the configuration's optional filter.
        for (File imgCache : dir.listFiles(new ImageFilter())) {
            FileFilter filter = mCurrConfiguration.getCacheFilter();
            if (filter == null || filter.accept(imgCache)) {
                sLocalBitmapFiles.put(imgCache.getAbsolutePath(), imgCache);
            }
        }
    }

    @Override
    public long cacheSize() {
        long size = 0;
        Collection<File> files = sLocalBitmapFiles.values();
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    /**
     * Deletes each writable file still present on disk, then empties the index even for entries
     * whose files could not be deleted.
     */
    @Override
    public void clear() {
        for (String k : keys()) {
            File img = get(k);
            if (img != null && img.exists() && img.canWrite()) {
                img.delete();
            }
        }
        sLocalBitmapFiles.clear();
    }

    @Override
    public int count() {
        return sLocalBitmapFiles.size();
    }

    @Override
    public File get(Object key) {
        return sLocalBitmapFiles.get(key);
    }

    public boolean isFetching() {
        return mActiveWorker != null;
    }

    public boolean isReady() {
        return sIsReady;
    }

    @Override
    public Collection<String> keys() {
        return sLocalBitmapFiles.keySet();
    }

    @Override
    public boolean put(String cacheKey, File img) {
        // Returns true only when the key was new; replacing an existing entry returns false.
        return sLocalBitmapFiles.put(cacheKey, img) == null;
    }

    /**
     * Resets all shared state, so a configuration read before can be read again; a running worker
     * is not touched.
     */
    public void quit() {
        sLocalBitmapFiles.clear();
        sConfigurations.clear();
        sListeners.clear();
        sIsReady = false;
    }

    /**
     * 读取本地缓存的所有图片并添加到{@link #sLocalBitmapFiles}
     * @param configuration 缓存配置，其缓存目录中的图片都将加入到{@link #sLocalBitmapFiles}
     * @param sync 为true时在当前线程读取，否则异步读取
     */
    public void readCacheMap(LocalCacheConfig configuration, boolean sync) {
        ParamChecks.checkNotNull(configuration, "");

        if (configuration.getCacheDir() == null) {
            return;
        }
        if (mActiveWorker != null) {
            return;
        }
        // 当前已经采用相同配置缓存情况
        if (isConfigurationApplied(configuration)) {
            sIsReady = true;
            return;
        } else {
            // 否则添加当前配置,重新进行缓存
            mCurrConfiguration = configuration;
            sConfigurations.add(mCurrConfiguration);
        }

        File cacheFolder = configuration.getCacheDir();
        if (cacheFolder.exists() && cacheFolder.isDirectory()
                && cacheFolder.canRead()) {
            sIsReady = false;
            if (sync) {
                readLocalCache(mCurrConfiguration.getCacheDir());
                sIsReady = true;
            } else {
                mActiveWorker = new LocalCacheReadWorker();
                // If the task cannot start, clearing the worker keeps isFetching false and allows
                // another attempt.
                try {
                    mActiveWorker.execute(mCurrConfiguration.getCacheDir());
                } catch (Exception e) {
                    mActiveWorker = null;
                }
            }
        } else {
            Log.e(TAG, "本地缓存路径不可读");
        }
    }

    public void registerListener(OnLocalCacheReadListener listener) {
        sListeners.add(listener);
    }

    @Override
    public File remove(Object key) {
        File img = sLocalBitmapFiles.remove(key);
        if (img != null && img.delete()) {
            return null;
        }
        return img;
    }

    /**
     * 阻塞的读取本地图片缓存，可能阻碍调用线程较长时间，效果等同于{@code readCacheMap(configuration, true)}
     * @param configuration 缓存配置，其缓存目录中的图片都将加入到{@link #sLocalBitmapFiles}
     */
    public synchronized void syncReadCacheMap(LocalCacheConfig configuration) {
        readCacheMap(configuration, true);
    }

    public void unregisterListener(OnLocalCacheReadListener listener) {
        sListeners.remove(listener);
    }

}
