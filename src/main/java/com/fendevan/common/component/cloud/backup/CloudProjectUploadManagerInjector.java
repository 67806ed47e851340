/*
 * Static setters that write the package-private injected fields of a CloudProjectUploadManager
 * after it is constructed; CloudProjectUploadManagerFactory.get() calls all five. Each setter
 * assigns its argument without a null check and overwrites any earlier value.
 */
package com.fendevan.common.component.cloud.backup;

import android.content.Context;

import com.fendevan.common.component.api.CloudRepository;
import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;
import app.backup.BackupProjectDao;

public final class CloudProjectUploadManagerInjector {

  public static void setCloudApi(CloudProjectUploadManager instance,
      BackupProjectDao cloudApi) {
      instance.cloudApi = cloudApi;
  }

  public static void setCloudRepository(CloudProjectUploadManager instance,
      CloudRepository cloudRepository) {
      instance.cloudRepository = cloudRepository;
  }

  public static void setContext(CloudProjectUploadManager instance, Context context) {
      instance.context = context;
  }

  public static void setUploadHelper(CloudProjectUploadManager instance,
      AnalyticsTracker analyticsTracker) {
      instance.analyticsTracker = analyticsTracker;
  }

  public static void setGson(CloudProjectUploadManager instance, Gson gson) {
      instance.gson = gson;
  }
}
