// Stand-in for the NE web SDK's FileUtils: file helper
package com.netease.sdk.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file or a folder with its contents. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
