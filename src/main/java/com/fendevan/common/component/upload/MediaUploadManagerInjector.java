/*
 * Static setters for MediaUploadManager's package-private fields, used by the factory after
 * construction; injectContext replaces the context the constructor stored.
 */
package com.fendevan.common.component.upload;

import android.content.Context;

import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;

public final class MediaUploadManagerInjector {
  public static void injectContext(MediaUploadManager instance, Context context) {
    instance.context = context;
  }

  public static void injectUploadService(MediaUploadManager instance, AnalyticsTracker uploadService) {
    instance.uploadService = uploadService;
  }

  public static void injectGson(MediaUploadManager instance, Gson gson) {
      instance.gson = gson;
  }
}
