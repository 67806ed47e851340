/*
 * Produces DownloadViewModel instances from a DownloadViewState supplied by the caller. A context,
 * cloud repository, account manager and download task manager come from injected providers. The
 * providers are stored unresolved at construction, and get resolves each one per call. get
 * forwards everything to newInstance, which calls the view model constructor in the same order.
 */
package com.fendevan.cloud.ui.download;

import javax.inject.Provider;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;

public final class DownloadViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CloudProjectDownloadTaskManager> taskManagerProvider;

  public DownloadViewModel_Factory(Provider<Context> contextProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CloudProjectDownloadTaskManager> taskManagerProvider) {
    this.contextProvider = contextProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
  }

  public static DownloadViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CloudProjectDownloadTaskManager> taskManagerProvider) {
    return new DownloadViewModel_Factory(contextProvider, cloudRepositoryProvider, accountManagerProvider, taskManagerProvider);
  }

  /**
   * Skips the providers entirely, because the caller passes every dependency itself.
   */
  public static DownloadViewModel newInstance(DownloadViewState state, Context context,
      CloudRepository cloudRepository, AccountManager accountManager,
      CloudProjectDownloadTaskManager taskManager) {
    return new DownloadViewModel(state, context, cloudRepository, accountManager, taskManager);
  }

  public DownloadViewModel get(DownloadViewState state) {
    // Every call invokes all four providers. An unscoped provider therefore yields fresh objects
    // for each view model, while a scoped one shares them.
    return newInstance(state, contextProvider.get(), cloudRepositoryProvider.get(), accountManagerProvider.get(), taskManagerProvider.get());
  }
}
