/*
 * Sets the DraftPreference field of an AbstractBatchOperationActivity by direct assignment, so
 * that field cannot be private.
 */
package com.fendevan.folder.ui.batch;

import com.fendevan.folder.manage.DraftPreference;

public final class BatchOperationInjector {
  public static void injectFolderDatabase(AbstractBatchOperationActivity instance,
      DraftPreference folderDatabase) {
    instance.draftPreference = folderDatabase;
  }
}
