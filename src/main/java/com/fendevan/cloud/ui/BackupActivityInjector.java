/*
 * Static field injectors for BackupActivity: each method writes one manager directly into a field
 * of the given activity and replaces whatever was there, so the activity holds both the download
 * task manager and the upload manager only after both have run.
 */
package com.fendevan.cloud.ui;

import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;
import com.fendevan.cloud.component.task.backup.CloudProjectUploadManager;

public final class BackupActivityInjector {
    public static void injectCloudProjectDownloadTaskManager(
            BackupActivity backupActivity, CloudProjectDownloadTaskManager cloudProjectDownloadTaskManager) {
        backupActivity.cloudProjectDownloadTaskManager = cloudProjectDownloadTaskManager;
    }

    public static void injectBackupManager(
            BackupActivity backupActivity, CloudProjectUploadManager cloudProjectUploadManager) {
        backupActivity.cloudProjectUploadManager = cloudProjectUploadManager;
    }
}
