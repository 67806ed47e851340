/*
 * Opens the system internal storage settings screen and reports whether the launch worked.
 */
package com.fendevan.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class StorageSettingsHelper {
  private static final Map<String, ComponentName> componentMap = new HashMap<>();

  static {
    componentMap.put(
        "SM-G9350",
        new ComponentName(
            "com.samsung.android.sm_cn",
            "com.samsung.android.sm.ui.storage.SdCardStorageActivity"));
  }

  public static boolean openStorageSettings(Context context) {
    Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
    // context.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // Any launch exception, such as no activity handling the action, is turned into false.
    try {
      context.startActivity(intent);
      return true;
    } catch (Exception ignored){
      return false;
    }
  }
}
