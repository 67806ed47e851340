/*
 * Sets the download manager and the upload manager on a BackupActivity that already exists. Each
 * static method assigns one field and does nothing else, so the caller chooses when both fields
 * are set and which instances are used.
 */
package com.fendevan.cloud.ui;

import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;

/**
 * Writes BackupActivity's two manager fields directly.
 */
public final class BackupActivity_MembersInjector {
  public static void injectDownloadTaskManager(BackupActivity instance,
      CloudProjectDownloadTaskManager downloadTaskManager) {
    instance.cloudProjectDownloadTaskManager = downloadTaskManager;
  }

  public static void injectCloudProjectUploadManager(BackupActivity instance,
      CloudProjectUploadManager cloudProjectUploadManager) {
    instance.cloudProjectUploadManager = cloudProjectUploadManager;
  }
}
