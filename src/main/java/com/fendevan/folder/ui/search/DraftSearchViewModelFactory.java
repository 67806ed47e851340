/*
 * Creates DraftSearchViewModel instances from a caller-given DraftSearchViewState plus three
 * injected dependencies: Context, FolderManager and SearchHistoryStore. The providers are only
 * stored at construction. They are read when createViewModel runs, and it forwards everything to
 * newInstance.
 */
package com.fendevan.folder.ui.search;

import android.content.Context;

import com.fendevan.folder.manage.FolderManager;

import app.factory.SearchHistoryStore;

import javax.inject.Provider;

public final class DraftSearchViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<SearchHistoryStore> historyRepositoryProvider;

  public DraftSearchViewModelFactory(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<SearchHistoryStore> historyRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  public static DraftSearchViewModelFactory create(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<SearchHistoryStore> historyRepositoryProvider) {
    return new DraftSearchViewModelFactory(contextProvider, folderManagerProvider, historyRepositoryProvider);
  }

  /**
   * Unlike the batch and detail factories, the context comes before the state, matching the
   * DraftSearchViewModel constructor.
   */
  public static DraftSearchViewModel newInstance(Context context, DraftSearchViewState state,
      FolderManager folderManager, SearchHistoryStore historyRepository) {
    return new DraftSearchViewModel(context, state, folderManager, historyRepository);
  }

  public DraftSearchViewModel createViewModel(DraftSearchViewState state) {
    // Each call queries all three providers again before constructing the view model.
    return newInstance(contextProvider.get(), state, folderManagerProvider.get(), historyRepositoryProvider.get());
  }
}
