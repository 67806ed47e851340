/*
 * Static setter that assigns the download task manager to an already constructed
 * CloudProjectSearchController, covering a dependency that its constructor does not take.
 */
package com.fendevan.cloud.ui.search;

import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;

public final class CloudProjectSearchController_MembersInjector {
  public static void injectCloudProjectDownloadTaskManager(
      CloudProjectSearchController instance,
      CloudProjectDownloadTaskManager cloudProjectDownloadTaskManager) {
    instance.cloudProjectDownloadTaskManager = cloudProjectDownloadTaskManager;
  }
}
