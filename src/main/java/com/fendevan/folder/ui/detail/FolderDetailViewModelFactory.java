/*
 * Builds FolderDetailViewModel instances by combining a caller-given FolderDetailState with four
 * injected dependencies: Context, FolderManager, CloudBackupManager and DraftAttributionDao. The
 * constructor and create only keep the providers. Nothing is resolved until createViewModel calls
 * each provider's get and hands the results, with the state, to newInstance.
 */
package com.fendevan.folder.ui.detail;

import android.content.Context;

import com.fendevan.common.component.cloud.backup.CloudBackupManager;
import com.fendevan.folder.manage.FolderManager;

import app.draft.dao.DraftAttributionDao;

import javax.inject.Provider;

public final class FolderDetailViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<CloudBackupManager> cloudBackupManagerProvider;

  private final Provider<DraftAttributionDao> configProvider;

  public FolderDetailViewModelFactory(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<CloudBackupManager> cloudBackupManagerProvider,
      Provider<DraftAttributionDao> configProvider) {
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.cloudBackupManagerProvider = cloudBackupManagerProvider;
    this.configProvider = configProvider;
  }

  public static FolderDetailViewModelFactory create(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<CloudBackupManager> cloudBackupManagerProvider,
      Provider<DraftAttributionDao> configProvider) {
    return new FolderDetailViewModelFactory(contextProvider, folderManagerProvider, cloudBackupManagerProvider, configProvider);
  }

  /**
   * Direct construction path with no providers. The parameter order matches the
   * FolderDetailViewModel constructor, with the state first.
   */
  public static FolderDetailViewModel newInstance(FolderDetailState state, Context context,
      FolderManager folderManager, CloudBackupManager cloudBackupManager,
      DraftAttributionDao config) {
    return new FolderDetailViewModel(state, context, folderManager, cloudBackupManager, config);
  }

  public FolderDetailViewModel createViewModel(FolderDetailState state) {
    // Providers are queried on every call, so each new view model receives whatever instances they
    // return at that time.
    return newInstance(state, contextProvider.get(), folderManagerProvider.get(), cloudBackupManagerProvider.get(), configProvider.get());
  }
}
