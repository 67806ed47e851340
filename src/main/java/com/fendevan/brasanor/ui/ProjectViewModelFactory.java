package com.fendevan.brasanor.ui;

import android.content.Context;

import app.prefs.DebugPreferences;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.CloudRepository;
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager;
import com.fendevan.common.component.cloud.backup.CloudProjectUploadManager;

import nq.a_2;

/**
 * Holds one a_2 per ViewModel dependency and builds ProjectViewModel instances with a
 * caller-supplied initial state.
 */
public final class ProjectViewModelFactory {
  private final a_2<Context> contextProvider;

  private final a_2<AccountManager> accountManagerProvider;

  private final a_2<CloudRepository> cloudRepositoryProvider;

  private final a_2<CloudProjectUploadManager> cloudBackupManagerProvider;

  private final a_2<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider;

  private final a_2<DebugPreferences> thirdPartyProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public ProjectViewModelFactory(a_2<Context> contextProvider, a_2<AccountManager> accountManagerProvider, a_2<CloudRepository> cloudRepositoryProvider, a_2<CloudProjectUploadManager> cloudBackupManagerProvider, a_2<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider, a_2<DebugPreferences> thirdPartyProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.cloudBackupManagerProvider = cloudBackupManagerProvider;
    this.cloudProjectDownloadTaskManagerProvider = cloudProjectDownloadTaskManagerProvider;
    this.thirdPartyProvider = thirdPartyProvider;
  }

  public static ProjectViewModelFactory create(
      a_2<Context> contextProvider,
      a_2<AccountManager> accountManagerProvider,
      a_2<CloudRepository> cloudRepositoryProvider,
      a_2<CloudProjectUploadManager> cloudBackupManagerProvider,
      a_2<CloudProjectDownloadTaskManager> cloudProjectDownloadTaskManagerProvider,
      a_2<DebugPreferences> thirdPartyProvider) {
    return new ProjectViewModelFactory(contextProvider, accountManagerProvider, cloudRepositoryProvider, cloudBackupManagerProvider, cloudProjectDownloadTaskManagerProvider, thirdPartyProvider);
  }

  /**
   * The argument order must match the ProjectViewModel constructor: initialState first,
   * thirdParty, which is a DebugPreferences, last.
   */
  public static ProjectViewModel newInstance(ProjectViewState initialState, Context context,
      AccountManager accountManager, CloudRepository cloudRepository,
      CloudProjectUploadManager cloudBackupManager,
      CloudProjectDownloadTaskManager cloudProjectDownloadTaskManager,
      DebugPreferences thirdParty) {
    return new ProjectViewModel(initialState, context, accountManager, cloudRepository, cloudBackupManager, cloudProjectDownloadTaskManager, thirdParty);
  }

  /**
   * Calls get() on all six providers at every call, so dependencies are resolved when the
   * ViewModel is created, not when the factory is built. Whether each call returns a new or shared
   * object depends on how each a_2 is bound.
   */
  public ProjectViewModel get(ProjectViewState initialState) {
    return newInstance(initialState, contextProvider.get(), accountManagerProvider.get(), cloudRepositoryProvider.get(), cloudBackupManagerProvider.get(), cloudProjectDownloadTaskManagerProvider.get(), thirdPartyProvider.get());
  }
}
