package com.fendevan.cloud.ui;

import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;

/**
 * Writes the download manager field of the cloud list controllers (CloudProjectController).
 */
public final class BaseCloudController_MembersInjector {
  public static void injectDownloadTaskManager(CloudProjectController instance,
      CloudProjectDownloadTaskManager downloadTaskManager) {
    instance.cloudProjectDownloadTaskManager = downloadTaskManager;
  }
}
