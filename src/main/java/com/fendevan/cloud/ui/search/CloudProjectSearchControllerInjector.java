/*
 * Writes a download task manager directly into a CloudProjectSearchController field, and a later
 * call replaces the earlier value, so this must run before the controller reads that field.
 */
package com.fendevan.cloud.ui.search;

import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;

public final class CloudProjectSearchControllerInjector {
    public static void injectCloudProjectDownloadTaskManager(
            CloudProjectSearchController cloudProjectSearchController,
            CloudProjectDownloadTaskManager cloudProjectDownloadTaskManager) {
        cloudProjectSearchController.cloudProjectDownloadTaskManager = cloudProjectDownloadTaskManager;
    }
}
