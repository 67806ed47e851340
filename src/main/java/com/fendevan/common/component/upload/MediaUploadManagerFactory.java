package com.fendevan.common.component.upload;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import nq.a_2;

import analytics.AnalyticsTracker;

/**
 * Every get() builds a new MediaUploadManager. Each one registers its own logout listener and
 * starts its own BackgroundHandler thread.
 */
public final class MediaUploadManagerFactory implements Factory<MediaUploadManager> {
  private final a_2<Context> contextProvider;
  private final a_2<AccountManager> accountProvider;
  private final a_2<Context> appContextProvider;
  private final a_2<AnalyticsTracker> uploadServiceProvider;
  private final a_2<okhttp3.y_2> okHttpClientProvider;
  private final a_2<Gson> gsonProvider;

  /**
   * The parameters come in a different order from the fields. okHttpClientProvider is third here
   * and in create.
   */
  public MediaUploadManagerFactory(a_2<Context> contextProvider,
                                   a_2<AccountManager> accountProvider,
                                   a_2<okhttp3.y_2> okHttpClientProvider,
                                   a_2<Context> appContextProvider,
                                   a_2<AnalyticsTracker> uploadServiceProvider,
                                   a_2<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appContextProvider = appContextProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public MediaUploadManager get() {
    // The constructor gets the Context from contextProvider. injectContext below then overwrites
    // that field with the value from appContextProvider.
    MediaUploadManager instance =
        newUploadManager(
            contextProvider.get(), accountProvider.get(), okHttpClientProvider.get());
    MediaUploadManagerInjector.injectContext(
        instance, appContextProvider.get());
      MediaUploadManagerInjector.injectUploadService(
        instance, uploadServiceProvider.get());
      MediaUploadManagerInjector.injectGson(instance, gsonProvider.get());
      return instance;
  }

  public static MediaUploadManagerFactory create(a_2<Context> contextProvider,
                                                 a_2<AccountManager> accountProvider,
                                                 a_2<okhttp3.y_2> okHttpClient,
                                                 a_2<Context> appContextProvider,
                                                 a_2<AnalyticsTracker> uploadService,
                                                 a_2<Gson> gsonProvider) {
    return new MediaUploadManagerFactory(contextProvider, accountProvider, okHttpClient, appContextProvider, uploadService, gsonProvider);
  }

  public static MediaUploadManager newUploadManager(
      Context context, AccountManager accountManager, okhttp3.y_2 okHttpClient) {
    return new MediaUploadManager(context, accountManager, okHttpClient);
  }
}
