/*
 * Turns a ShareMeListViewState into a ShareMeListViewModel using Providers for the five
 * dependencies the view model needs. createViewModel resolves every Provider on each call and
 * passes the results, with the state, to newViewModel, which only calls the constructor.
 */
package com.fendevan.cloud.ui.shareme;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudManager;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;

import javax.inject.Provider;

public final class ShareMeListViewModelProvider {
  private final Provider<Context> context;

  private final Provider<CloudRepository> repository;

  private final Provider<AccountManager> accountManager;

  private final Provider<CloudManager> cloudManager;

  private final Provider<CloudProjectDownloadTaskManager> downloadTaskManager;

  public ShareMeListViewModelProvider(Provider<Context> context,
      Provider<CloudRepository> repository, Provider<AccountManager> accountManager,
      Provider<CloudManager> cloudManager, Provider<CloudProjectDownloadTaskManager> downloadTaskManager) {
    this.context = context;
    this.repository = repository;
    this.accountManager = accountManager;
    this.cloudManager = cloudManager;
    this.downloadTaskManager = downloadTaskManager;
  }

  /**
   * Same as the constructor: it stores the Providers without resolving any of them, so no
   * dependency is built until createViewModel runs.
   */
  public static ShareMeListViewModelProvider create(Provider<Context> context,
      Provider<CloudRepository> repository, Provider<AccountManager> accountManager,
      Provider<CloudManager> cloudManager, Provider<CloudProjectDownloadTaskManager> downloadTaskManager) {
    return new ShareMeListViewModelProvider(context, repository, accountManager, cloudManager, downloadTaskManager);
  }

  /**
   * Takes already resolved instances, so a caller holding them can build a view model without
   * going through the Providers.
   */
  public static ShareMeListViewModel newViewModel(ShareMeListViewState state, Context context,
      CloudRepository repository, AccountManager accountManager, CloudManager cloudManager,
      CloudProjectDownloadTaskManager downloadTaskManager) {
    return new ShareMeListViewModel(state, context, repository, accountManager, cloudManager, downloadTaskManager);
  }

  public ShareMeListViewModel createViewModel(ShareMeListViewState state) {
    // Arguments follow the constructor's order: context, repository, account manager, cloud
    // manager, download task manager; whether a get() returns a shared or a fresh object is up to
    // each Provider.
    return newViewModel(state, context.get(), repository.get(), accountManager.get(), cloudManager.get(), downloadTaskManager.get());
  }
}
