// Stand-in for the URS passport sign-in SDK's Files (not served; written from the callers): file helpers.
package com.netease.loginapi.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** File helpers of the SDK. */
public final class Files {
    private Files() {
    }

    public static final class AppDirs {
        private AppDirs() {
        }

        /** The SDK's folder in the app's files. */
        public static File getDir(Context context) {
            File dir = new File(context.getFilesDir(), "urs");
            dir.mkdirs();
            return dir;
        }
    }

    /** True when the file exists or could be made. */
    public static boolean ensureExist(File file) {
        if (file == null) {
            return false;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static void append(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void writeText(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file's text; "" when it cannot be read. */
    public static String readText(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }
}
