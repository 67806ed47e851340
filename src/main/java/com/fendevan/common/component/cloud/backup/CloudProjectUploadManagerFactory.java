/*
 * Dagger Factory for CloudProjectUploadManager that mixes constructor and field injection. get()
 * constructs the manager from context, account manager and OkHttpClient. It then uses
 * CloudProjectUploadManagerInjector to set the application context, AnalyticsTracker, Gson,
 * BackupProjectDao and CloudRepository. Each get() resolves every provider again and returns a new
 * manager.
 */
package com.fendevan.common.component.cloud.backup;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.google.gson.Gson;

import app.analytics.AnalyticsTracker;
import app.backup.BackupProjectDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CloudProjectUploadManagerFactory implements Factory<CloudProjectUploadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the context written in after construction, which replaces the one that came through
   * contextProvider.
   */
  private final Provider<Context> applicationContextProvider;

  /**
   * Supplies the AnalyticsTracker, which is set through setUploadHelper.
   */
  private final Provider<AnalyticsTracker> uploadHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BackupProjectDao> cloudApiProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  public CloudProjectUploadManagerFactory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<AnalyticsTracker> uploadHelperProvider, Provider<Gson> gsonProvider,
      Provider<BackupProjectDao> cloudApiProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.uploadHelperProvider = uploadHelperProvider;
    this.gsonProvider = gsonProvider;
    this.cloudApiProvider = cloudApiProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public CloudProjectUploadManager get() {
    // The constructor registers the logout listener and creates the work thread before any
    // injected field below is set.
    CloudProjectUploadManager instance = newCloudProjectUploadManager(
        contextProvider.get(), accountManagerProvider.get(), okHttpClientProvider.get());
    // setContext overwrites the context the constructor stored.
    CloudProjectUploadManagerInjector.setContext(instance, applicationContextProvider.get());
    CloudProjectUploadManagerInjector.setUploadHelper(instance, uploadHelperProvider.get());
    CloudProjectUploadManagerInjector.setGson(instance, gsonProvider.get());
    // cancelTaskOnThread dereferences cloudApi and cloudRepository, so both must be set before any
    // cancel runs.
    CloudProjectUploadManagerInjector.setCloudApi(instance, cloudApiProvider.get());
    CloudProjectUploadManagerInjector.setCloudRepository(instance, cloudRepositoryProvider.get());
    return instance;
  }

  /**
   * Keeps the providers unresolved until get() is called.
   */
  public static CloudProjectUploadManagerFactory create(
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> applicationContextProvider,
      Provider<AnalyticsTracker> uploadHelperProvider, Provider<Gson> gsonProvider,
      Provider<BackupProjectDao> cloudApiProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new CloudProjectUploadManagerFactory(contextProvider, accountManagerProvider, okHttpClientProvider, applicationContextProvider, uploadHelperProvider, gsonProvider, cloudApiProvider, cloudRepositoryProvider);
  }

  /**
   * Constructor injection only: the five injected fields stay null on a manager built this way.
   */
  public static CloudProjectUploadManager newCloudProjectUploadManager(Context context,
      AccountManager accountManager, OkHttpClient httpClient) {
    return new CloudProjectUploadManager(context, accountManager, httpClient);
  }
}
