/*
 * Path helpers around the app's external cache root: a hidden ".temp" folder is made there on
 * demand, and fileExists tests a path, treating empty input or any error as absent.
 */
package com.fendevan.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import media.FileUtils;

import java.io.File;

/**
 * Utils for files.
 */
public class StorageUtils {
    /**
     * Built once when the class loads, from the external storage root plus "VLog".
     */
    public static String vlogDir = Environment.getExternalStorageDirectory()
            + File.separator + "VLog";

    public static String getAppDir(Context context) {
        return FileUtils.getExternalCacheRoot(context);
    }

    public static String getTempDir(Context context) {
        String appDir = getAppDir(context);
        File tempDir = new File(appDir + File.separator + ".temp");
        if (!tempDir.exists()) {
            // The path is returned whether or not mkdirs succeeds.
            tempDir.mkdirs();
        }
        return tempDir.getAbsolutePath();
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            try {
                File file = new File(path);
                return file.exists();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
    }
}
