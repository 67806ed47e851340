/*
 * Static setters that fill DebugPreferenceFragment fields from outside the class. Each method
 * assigns its second argument to one field and does nothing else, so the fragment holds whatever
 * value was passed last.
 */
package app.debugsettings;

import app.lanrezo.MaterialDebugPrefs;

import app.prefs.DebugPreferences;

import app.settings.VideoEditorPrefs;

import com.fendevan.common.component.account.AccountManager;

/**
 * Field dependency injector for {@link DebugPreferenceFragment}.
 */
public final class DraftFieldInjector {
  public static void injectTaskManager(DebugPreferenceFragment target,
      DebugPreferences taskManager) {
    target.mDebugPreference = taskManager;
  }

  public static void injectFolderManager(DebugPreferenceFragment target,
      VideoEditorPrefs folderManager) {
    // Stores the VideoEditorPrefs in the field named helper, not in a field named for a folder
    // manager.
    target.helper = folderManager;
  }

  public static void injectAccount(DebugPreferenceFragment target,
      AccountManager account) {
    target.mFRVAccountManager = account;
  }

  public static void injectLogger(DebugPreferenceFragment target,
      MaterialDebugPrefs logger) {
    target.materialDebugPreference = logger;
  }
}
