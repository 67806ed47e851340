/*
 * Static setters that store supplied account, toast, editor-preference and launch instances in a
 * SettingActivity's fields; each writes one field directly and must run before the activity reads
 * that field.
 */
package com.fendevan.flow.ui.setting;

import app.account.UserSession;
import app.launch.SplashAdRepository;
import app.prefs2.VideoEditorPrefs;
import app.anim.ToastHelper;

public final class SettingActivityInjector {
  public static void injectAccountManager(SettingActivity instance, UserSession sessionManager) {
    // Overwrites the field on every call, with no null check.
    instance.accountManager = sessionManager;
  }

  public static void injectAppToast(SettingActivity instance, ToastHelper toaster) {
    instance.appToast = toaster;
  }

  public static void injectEditorPreferences(SettingActivity instance,
      VideoEditorPrefs reactiveVideoEditorPrefs) {
    instance.editorPreferences = reactiveVideoEditorPrefs;
  }

  public static void injectLaunchAppManager(SettingActivity instance, SplashAdRepository launchAppManager) {
    instance.launchAppManager = launchAppManager;
  }
}
