/*
 * Static helpers for app storage paths and a lenient file existence check.
 */
package com.fendevan.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fendevan.core.util.StoragePathUtils;

import java.io.File;

public class FileStorageUtils {
  /**
   * Initialised when the class loads, from the external storage root.
   */
  public static String vlogDir = Environment.getExternalStorageDirectory() + File.separator + "VLog";

  public static String getAppDir(Context context) {
    return StoragePathUtils.getExternalCacheRoot(context);
  }

  /**
   * Creates the .temp folder under the cache root if it is absent, then returns its absolute path.
   */
  public static String getTempDir(Context context) {
    String dirPath = getAppDir(context) + File.separator + ".temp";
    File dir = new File(dirPath);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir.getAbsolutePath();
  }

  /**
   * Empty or null paths, and any exception while checking, give false.
   */
  public static boolean fileExists(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }
    try {
      return new File(filePath).exists();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
