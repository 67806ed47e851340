/*
 * Builds ShareMeViewModel instances from an initial state plus five dependencies taken from Dagger
 * providers. newInstance stores the providers, and get(state) resolves each provider and passes
 * the values with the state to provideViewModel, which calls the ShareMeViewModel constructor. The
 * static provideViewModel can also be called directly with values that are already resolved.
 */
package com.fendevan.cloud.ui.shareme;

import com.fendevan.common.component.account.AccountManager;
import app.cloud.CloudProjectRepository;

import android.content.Context;

import com.fendevan.cloud.component.CloudManager;
import com.fendevan.cloud.component.task.CloudProjectDownloadTaskManager;

import dagger.internal.Provider;

public final class ShareMeViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<CloudProjectRepository> cloudProjectRepositoryProvider;

  /**
   * Supplies the AccountManager argument of the view model.
   */
  private final Provider<AccountManager> shareMeRepositoryProvider;

  private final Provider<CloudManager> cloudManagerProvider;

  private final Provider<CloudProjectDownloadTaskManager> taskManagerProvider;

  /**
   * Private, so instances come only through newInstance.
   */
  private ShareMeViewModelFactory(Provider<Context> contextProvider,
      Provider<CloudProjectRepository> cloudProjectRepositoryProvider,
      Provider<AccountManager> shareMeRepositoryProvider, Provider<CloudManager> cloudManagerProvider,
      Provider<CloudProjectDownloadTaskManager> taskManagerProvider) {
    this.contextProvider = contextProvider;
    this.cloudProjectRepositoryProvider = cloudProjectRepositoryProvider;
    this.shareMeRepositoryProvider = shareMeRepositoryProvider;
    this.cloudManagerProvider = cloudManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
  }

  public static ShareMeViewModelFactory newInstance(Provider<Context> contextProvider,
      Provider<CloudProjectRepository> cloudProjectRepositoryProvider,
      Provider<AccountManager> shareMeRepositoryProvider, Provider<CloudManager> cloudManagerProvider,
      Provider<CloudProjectDownloadTaskManager> taskManagerProvider) {
    return new ShareMeViewModelFactory(contextProvider, cloudProjectRepositoryProvider, shareMeRepositoryProvider, cloudManagerProvider, taskManagerProvider);
  }

  /**
   * Passes its arguments to the ShareMeViewModel constructor in the same order they arrive, so
   * userSession receives whatever get pulls from shareMeRepositoryProvider.
   */
  public static ShareMeViewModel provideViewModel(ShareMeListViewState initialState,
      Context context, CloudProjectRepository cloudProjectRepository, AccountManager userSession,
      CloudManager cloudManager, CloudProjectDownloadTaskManager taskManager) {
    return new ShareMeViewModel(initialState, context, cloudProjectRepository, userSession, cloudManager, taskManager);
  }

  /**
   * Calls get() on all five providers on every invocation, so whether two view models share a
   * dependency depends on the providers' own scoping, not on this factory.
   */
  public ShareMeViewModel get(ShareMeListViewState initialState) {
    return provideViewModel(initialState, contextProvider.get(), cloudProjectRepositoryProvider.get(), shareMeRepositoryProvider.get(), cloudManagerProvider.get(), taskManagerProvider.get());
  }
}
