/*
 * Builds BatchOperationViewModel instances from a caller-supplied BatchOperationState plus four
 * injected dependencies: Context, FolderManager, DraftFolderDao and DraftAttributionDao. Only the
 * providers are stored at construction. createViewModel resolves each of them and forwards the
 * results, together with the state, to newInstance.
 */
package com.fendevan.folder.ui.batch;

import android.content.Context;

import com.fendevan.folder.manage.FolderManager;

import app.draft.dao.DraftAttributionDao;
import app.draft.dao.DraftFolderDao;

import javax.inject.Provider;

public final class BatchOperationViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<DraftFolderDao> clientProvider;

  private final Provider<DraftAttributionDao> configProvider;

  public BatchOperationViewModelFactory(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<DraftFolderDao> clientProvider,
      Provider<DraftAttributionDao> configProvider) {
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static BatchOperationViewModelFactory create(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<DraftFolderDao> clientProvider,
      Provider<DraftAttributionDao> configProvider) {
    return new BatchOperationViewModelFactory(contextProvider, folderManagerProvider, clientProvider, configProvider);
  }

  /**
   * The state comes first here, unlike DraftSearchViewModelFactory.newInstance, where the context
   * precedes the state.
   */
  public static BatchOperationViewModel newInstance(BatchOperationState state, Context context,
      FolderManager folderManager, DraftFolderDao client, DraftAttributionDao config) {
    return new BatchOperationViewModel(state, context, folderManager, client, config);
  }

  public BatchOperationViewModel createViewModel(BatchOperationState state) {
    // The providers are read again on each call, so every view model gets whatever instances the
    // providers return at that moment.
    return newInstance(state, contextProvider.get(), folderManagerProvider.get(), clientProvider.get(), configProvider.get());
  }
}
