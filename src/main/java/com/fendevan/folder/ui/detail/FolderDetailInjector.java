/*
 * Sets the DraftPreference field of an AbstractFolderDetailActivity by direct assignment, so that
 * field cannot be private.
 */
package com.fendevan.folder.ui.detail;

import com.fendevan.folder.manage.DraftPreference;

public final class FolderDetailInjector {
  public static void injectFolderDatabase(AbstractFolderDetailActivity instance,
      DraftPreference folderDatabase) {
    instance.draftPreference = folderDatabase;
  }
}
