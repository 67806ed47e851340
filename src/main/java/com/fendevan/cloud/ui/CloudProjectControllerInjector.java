/*
 * Writes a download task manager directly into a CloudProjectController field, and a later call
 * replaces the earlier value, so this must run before the controller reads that field.
 */
package com.fendevan.cloud.ui;

import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;

public final class CloudProjectControllerInjector {
    public static void injectCloudProjectDownloadTaskManager(CloudProjectController cloudProjectController,
                                                             CloudProjectDownloadTaskManager cloudProjectDownloadTaskManager) {
        cloudProjectController.cloudProjectDownloadTaskManager = cloudProjectDownloadTaskManager;
    }
}
