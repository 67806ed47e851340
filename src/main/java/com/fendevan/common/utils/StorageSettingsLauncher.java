/*
 * Opens the system internal storage settings screen from any context and reports whether it could
 * be started, without throwing.
 */
package com.fendevan.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class StorageSettingsLauncher {
    private static final Map<String, ComponentName> componentMap = new HashMap<>();

    static {
        componentMap.put("SM-G9350", new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.storage.SdCardStorageActivity"));
    }

    /**
     * Opens the internal storage settings; returns false if they can't be started
     */
    public static boolean openStorageSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any exception, such as no activity handling the action, is turned into false.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }
}
