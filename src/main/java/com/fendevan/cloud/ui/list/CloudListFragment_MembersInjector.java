/*
 * Static setters that place an injected controller and DraftPreference into a CloudListFragment's
 * fields before the fragment uses them.
 */
package com.fendevan.cloud.ui.list;

import com.fendevan.folder.manage.DraftPreference;

public final class CloudListFragment_MembersInjector {

  public static void injectController(CloudListFragment instance, CloudListController controller) {
    instance.controller = controller;
  }

  public static void injectFolderManager(CloudListFragment instance, DraftPreference folderManager) {
    instance.draftPreference = folderManager;
  }
}
