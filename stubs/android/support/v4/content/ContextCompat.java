/*
 * The pre-AndroidX support ContextCompat. A served SDK bundles a 2014 copy (android-libs jar) that lacks getColor,
 * which the served SmartRefreshLayout header (refresh-header-material 2.1.0, not jetified; no AndroidX release
 * exists) calls. This one keeps that copy's members and adds getColor, each handing on to androidx.core's
 * ContextCompat, as Jetifier's rewrite would.
 */
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.io.File;

public class ContextCompat {
    public static boolean startActivities(Context context, Intent[] intents) {
        return androidx.core.content.ContextCompat.startActivities(context, intents);
    }

    public static boolean startActivities(Context context, Intent[] intents, Bundle options) {
        return androidx.core.content.ContextCompat.startActivities(context, intents, options);
    }

    public static File[] getObbDirs(Context context) {
        return androidx.core.content.ContextCompat.getObbDirs(context);
    }

    public static File[] getExternalFilesDirs(Context context, String type) {
        return androidx.core.content.ContextCompat.getExternalFilesDirs(context, type);
    }

    public static File[] getExternalCacheDirs(Context context) {
        return androidx.core.content.ContextCompat.getExternalCacheDirs(context);
    }

    public static final Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public final File getNoBackupFilesDir(Context context) {
        return androidx.core.content.ContextCompat.getNoBackupFilesDir(context);
    }

    public final File getCodeCacheDir(Context context) {
        return androidx.core.content.ContextCompat.getCodeCacheDir(context);
    }
}
