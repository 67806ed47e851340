package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Wraps the held context's PackageManager and AppOpsManager. Package lookups throw
 * NameNotFoundException for packages that are not installed.
 */
public class PermissionChecker {
    @NonNull
    protected final Context context;

    public PermissionChecker(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Checks whether the calling process or this application holds the given permission.
     *
     * @param permission The name of the permission being checked.
     * @return {@link PackageManager#PERMISSION_GRANTED} if the given permission
     * is granted, or {@link PackageManager#PERMISSION_DENIED} if it is
     * not granted.
     */
    public int checkSelfPermission(@NonNull String permission) {
        // During a binder call this checks the caller; otherwise it checks this app.
        return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Checks whether the given package holds the given permission.
     *
     * @param permission The name of the permission being checked.
     * @param packageName The package to check.
     * @return {@link PackageManager#PERMISSION_GRANTED} if the given permission
     * is granted to this package, or {@link PackageManager#PERMISSION_DENIED} if it is
     * not granted.
     */
    public int checkPermission2(@NonNull String permission, @NonNull String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    /**
     * Get the contents of the <application> tag from the AndroidManifest.xml of
     * the application
     *
     * @param packageName  The installed package you want to check
     * @param getMetaData  The {@link PackageManager} flags to use
     * @return Application info
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    @NonNull
    public ApplicationInfo getApplicationInfo2(@NonNull String packageName, int getMetaData) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, getMetaData);
    }

    /**
     * Get the application name
     *
     * @param packageName  The package name of the application
     * @return The app name
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    @NonNull
    public CharSequence getAppLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));

    }

    @NonNull
    public Pair<CharSequence, Drawable> getAppLabelAndIcon(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        // One lookup serves both the label and the icon.
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        CharSequence label = context.getPackageManager().getApplicationLabel(applicationInfo);
        Drawable icon = context.getPackageManager().getApplicationIcon(applicationInfo);
        return Pair.create(label, icon);
    }

    /**
     * Retrieve overall information about an application package that is
     * installed on the system
     *
     * @param packageName  The package name of the app
     * @param getMetaData  The {@link PackageManager} flags to use
     * @return Package info
     * @throws PackageManager.NameNotFoundException if the package is not installed
     */
    @NonNull
    public PackageInfo getPackageInfo2(@NonNull String packageName, int getMetaData) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, getMetaData);
    }

    /**
     * 判断调用方是不是即时应用的快捷方法
     *
     * @return True if the calling app is an instant app.
     */
    public boolean isCallerInstantApp() {
        // A call from this process's own uid is answered by the cached check on this app.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp2(context);
        }
        if (PlatformVersion.isAtLeastO()) {
            String instantAppPackageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // An unknown uid yields no name and counts as not an instant app.
            if (instantAppPackageName == null) {
                return false;
            }
            return context.getPackageManager().isInstantApp(instantAppPackageName);
        }

        // Before Android O, another caller is never reported as an instant app.
        return false;
    }

    /**
     * A convenience method for calling {@link AppOpsManager#checkPackage}.
     *
     * @param uid         The callingUid.
     * @param packageName The callingPackage.
     * @return True if packageName owns uid, false otherwise.
     */
    public final boolean checkPackageOwnership(int uid, @NonNull String packageName) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // A missing AppOpsManager throws NullPointerException, which the catch below does not
            // handle.
            if (appOps == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOps.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

}
