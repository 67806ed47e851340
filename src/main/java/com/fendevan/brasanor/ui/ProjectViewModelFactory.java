/*
 * Builds a ProjectViewModel from an initial state plus six dependencies, each held as a Provider.
 * get resolves every provider at call time and passes the values to newInstance. newInstance is
 * the only place the constructor is called. Whether two view models share a dependency depends on
 * how each Provider is bound, not on this class.
 */
package com.fendevan.brasanor.ui;

import android.content.Context;

import app.prefs.DebugPreferences;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;

import javax.inject.Provider;

public final class ProjectViewModelFactory {
  /**
   * Each provider is kept unresolved until get runs, so building this factory does not create any
   * dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<CloudProjectUploadManager> cloudBackupManagerProvider;

  private final Provider<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider;

  /**
   * Supplies DebugPreferences despite its name; it is passed as the last constructor argument.
   */
  private final Provider<DebugPreferences> thirdPartyProvider;

  public ProjectViewModelFactory(Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider, Provider<CloudRepository> cloudRepositoryProvider, Provider<CloudProjectUploadManager> cloudBackupManagerProvider, Provider<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider, Provider<DebugPreferences> thirdPartyProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.cloudBackupManagerProvider = cloudBackupManagerProvider;
    this.cloudProjectDownloadTaskManagerProvider = cloudProjectDownloadTaskManagerProvider;
    this.thirdPartyProvider = thirdPartyProvider;
  }

  public static ProjectViewModelFactory create(
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<CloudProjectUploadManager> cloudBackupManagerProvider,
      Provider<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider,
      Provider<DebugPreferences> thirdPartyProvider) {
    return new ProjectViewModelFactory(contextProvider, accountManagerProvider, cloudRepositoryProvider, cloudBackupManagerProvider, cloudProjectDownloadTaskManagerProvider, thirdPartyProvider);
  }

  /**
   * The arguments go to the ProjectViewModel constructor in the same order as its parameters.
   * Swapping two providers of the same type here would compile but wire the wrong object.
   */
  public static ProjectViewModel newInstance(ProjectViewState initialState, Context context,
      AccountManager accountManager, CloudRepository cloudRepository,
      CloudProjectUploadManager cloudBackupManager,
      CloudProjectDownloadTaskManager cloudProjectDownloadTaskManager,
      DebugPreferences thirdParty) {
    return new ProjectViewModel(initialState, context, accountManager, cloudRepository, cloudBackupManager, cloudProjectDownloadTaskManager, thirdParty);
  }

  /**
   * Each call invokes all six providers' get() once. So two calls with unscoped providers give two
   * view models with separate dependency instances.
   */
  public ProjectViewModel get(ProjectViewState initialState) {
    return newInstance(initialState, contextProvider.get(), accountManagerProvider.get(), cloudRepositoryProvider.get(), cloudBackupManagerProvider.get(), cloudProjectDownloadTaskManagerProvider.get(), thirdPartyProvider.get());
  }
}
