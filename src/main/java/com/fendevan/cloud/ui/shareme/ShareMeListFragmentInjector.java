/*
 * Writes a ShareMeListFragment's controller and draftPreference fields directly;
 * injectFolderManager fills draftPreference from its folderManager argument.
 */
package com.fendevan.cloud.ui.shareme;

import com.fendevan.folder.manage.DraftPreference;

public final class ShareMeListFragmentInjector {
  public static void injectController(ShareMeListFragment instance, ShareMeListController controller) {
    instance.controller = controller;
  }

  public static void injectFolderManager(ShareMeListFragment instance, DraftPreference folderManager) {
    instance.draftPreference = folderManager;
  }
}
