/*
 * Builds one Key per package name from the installed versionCode and caches it in a static
 * concurrent map for the life of the process. When the package info cannot be read, a random UUID
 * takes the place of the version.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

/** Caches one signature per package, based on the app's current version code. */
public final class AppVersionSignature {
    /**
     * Entries are never removed, so once a package's key is built it is returned on every later
     * call.
     */
    private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    @Nullable
    private static PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /* flags */);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    @NonNull
    private static String versionOf(@Nullable PackageInfo packageInfo) {
        // A null packageInfo gives a new random UUID string. Keys built from it will not match
        // those from any earlier process.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    /** Returns the cached signature based on the current app versionCode. */
    @NonNull
    public static Key get(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key result = cache.get(packageName);
        // Two threads may both build a key. putIfAbsent keeps whichever was stored first, and the
        // other thread switches to it, so every caller gets the same Key.
        if (result == null) {
            result = createSignature(context);
            final Key currentResult = cache.putIfAbsent(packageName, result);
            if (currentResult != null) {
                result = currentResult;
            }
        }
        return result;
    }

    @NonNull
    private static Key createSignature(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String version = versionOf(packageInfo);
        // Keys built this way are equal whenever their version strings are equal.
        return new ObjectKey(version);
    }
}
