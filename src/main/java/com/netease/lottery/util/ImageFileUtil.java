/*
 * Returns a fresh .jpg path, named from the current time in milliseconds, in the app's pictures
 * folder. It creates the folder but not the file.
 */
package com.netease.lottery.util;

import android.os.Environment;

import com.netease.lottery.app.Lottery;

import java.io.File;

public class ImageFileUtil {

  public static String newImageFilePath() {
    File picDir =
        Lottery.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // Falls back to a Pictures folder under internal storage when external storage is unavailable.
    if (picDir == null) {
      picDir = new File(Lottery.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
    }
    // A plain file at the folder's path is deleted so that mkdirs can create the directory.
    if (picDir.exists() && picDir.isFile()) {
      picDir.delete();
    }
    if (!picDir.exists()) {
      picDir.mkdirs();
    }
    return new File(
        picDir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
  }
}
