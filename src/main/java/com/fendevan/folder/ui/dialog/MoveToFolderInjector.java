/*
 * Assigns the FolderManager and SplashAdvertisementStore fields of a MoveToFolderFragment
 * directly. injectEventHelper fills the field named launchAppManager, so both fields cannot be
 * private.
 */
package com.fendevan.folder.ui.dialog;

import app.splash.SplashAdvertisementStore;

import com.fendevan.folder.manage.FolderManager;

public final class MoveToFolderInjector {
  public static void injectFolderManager(MoveToFolderFragment instance, FolderManager folderManager) {
    instance.folderManager = folderManager;
  }

  public static void injectEventHelper(MoveToFolderFragment instance,
      SplashAdvertisementStore launchAppManager) {
    instance.launchAppManager = launchAppManager;
  }
}
