/*
 * Builds MediaUploadManager instances for dependency injection. Each get() call constructs a new
 * manager from the context, account manager and HTTP client providers, then sets its context,
 * analytics tracker and Gson fields through MediaUploadManagerInjector. The context is set twice:
 * first from contextProvider in the constructor, then from appContextProvider, which overwrites
 * the first value.
 */
package com.fendevan.common.component.upload;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

public final class MediaUploadManagerFactory implements Factory<MediaUploadManager> {
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountProvider;
  private final Provider<Context> appContextProvider;
  private final Provider<AnalyticsTracker> uploadServiceProvider;
  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The HTTP client is the third parameter, ahead of the app context, which differs from the field
   * order; create passes its arguments in this same order.
   */
  public MediaUploadManagerFactory(Provider<Context> contextProvider,
                                   Provider<AccountManager> accountProvider,
                                   Provider<okhttp3.OkHttpClient> okHttpClientProvider,
                                   Provider<Context> appContextProvider,
                                   Provider<AnalyticsTracker> uploadServiceProvider,
                                   Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appContextProvider = appContextProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  @Override
  public MediaUploadManager get() {
    // Each call makes a fresh manager, and each manager registers its own logout listener with the
    // account manager it is given.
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

  public static MediaUploadManagerFactory create(Provider<Context> contextProvider,
                                                 Provider<AccountManager> accountProvider,
                                                 Provider<okhttp3.OkHttpClient> okHttpClient,
                                                 Provider<Context> appContextProvider,
                                                 Provider<AnalyticsTracker> uploadService,
                                                 Provider<Gson> gsonProvider) {
    return new MediaUploadManagerFactory(contextProvider, accountProvider, okHttpClient, appContextProvider, uploadService, gsonProvider);
  }

  /**
   * Constructs without field injection, so uploadService and gson stay null and context holds the
   * given value.
   */
  public static MediaUploadManager newUploadManager(
      Context context, AccountManager accountManager, okhttp3.OkHttpClient okHttpClient) {
    return new MediaUploadManager(context, accountManager, okHttpClient);
  }
}
