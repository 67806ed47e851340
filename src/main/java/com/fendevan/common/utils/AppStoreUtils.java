package com.fendevan.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.common.CommonApplication;
import app.core.MediaApplication;
import app.permission.ToastHelper;

import com.fendevan.common.R;

public class AppStoreUtils {

    /**
     * Asks the package manager for the name's application info: found gives true,
     * NameNotFoundException gives false, and an empty name or null context gives false with no
     * lookup.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openStorePage(Context context, String packageName) {
        String googlePlayAppPackage = "com.android.vending";
        openStorePageWithPackage(context, packageName, googlePlayAppPackage);
    }

    public static void openStorePageWithPackage(Context context, String packageName, String appPackage) {
        try {
            if (TextUtils.isEmpty(packageName) || context == null) {
                // The toast goes through the application instance because the passed context may
                // be null here.
                ToastHelper.from(MediaApplication.getInstance2()).showToast(R.string.frv_channel_upgrade_skip_failed);
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            if (!TextUtils.isEmpty(appPackage)) {
                intent.setPackage(appPackage);
            }

            // NEW_TASK lets a non-Activity context, such as the application, start the store
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(appPackage)) {
                // The retry passes null, so if it throws as well it takes the toast branch instead
                // of recursing again; there are at most two launch attempts.
                openStorePageWithPackage(context, packageName, null);
            } else {
                ToastHelper.from(MediaApplication.getInstance2()).showToast(R.string.frv_channel_upgrade_skip_failed);
            }
        }
    }

    public static void openStorePageForChannel(Context context, String packageName) {
        if (context == null) {
            ToastHelper.from(MediaApplication.getInstance2()).showToast(R.string.frv_channel_upgrade_skip_failed);
            return;
        }

        boolean isGoogleChannel = CommonApplication.getAppComponent(context)
                .getAppPrefs()
                .isGoogleChannel();
        if (isGoogleChannel) {
            openStorePage(context, packageName);
        } else {
            openStorePageWithPackage(context, packageName, null);
        }
    }
}
