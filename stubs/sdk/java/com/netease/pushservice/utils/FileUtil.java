// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.utils;

import android.content.Context;

import com.netease.cm.core.Core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/** Small data files of the push service, in the app's files folder. */
public final class FileUtil {
    private FileUtil() {
    }

    private static File file(String name) {
        Context c = Core.context();
        return new File(c != null ? c.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), name);
    }

    public static boolean dataFileExists(String name) {
        return file(name).exists();
    }

    public static void deleteFile(String name) {
        file(name).delete();
    }

    public static String getProperty(String name, String key) {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(file(name))) {
            p.load(in);
        } catch (IOException e) {
            return null;
        }
        return p.getProperty(key);
    }

    public static void writeProperty(String name, String key, String value) {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(file(name))) {
            p.load(in);
        } catch (IOException ignored) {
        }
        p.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            p.store(out, null);
        } catch (IOException ignored) {
        }
    }

    /** Adds one line (value) to the file. */
    public static void writeValue(String name, String value) {
        Set<String> values = getValues(name);
        values.add(value);
        try {
            Files.write(file(name).toPath(), String.join("\n", values).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    public static Set<String> getValues(String name) {
        Set<String> values = new HashSet<>();
        try {
            for (String line : Files.readAllLines(file(name).toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    values.add(line);
                }
            }
        } catch (IOException ignored) {
        }
        return values;
    }
}
