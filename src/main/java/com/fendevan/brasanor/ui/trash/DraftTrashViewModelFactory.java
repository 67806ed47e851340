/*
 * Creates DraftTrashViewModel instances. The Context is fetched from a Provider on each get call.
 */
package com.fendevan.brasanor.ui.trash;

import android.content.Context;

import javax.inject.Provider;

public final class DraftTrashViewModelFactory {
  private final Provider<Context> contextProvider;

  public DraftTrashViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DraftTrashViewModelFactory create(Provider<Context> contextProvider) {
    return new DraftTrashViewModelFactory(contextProvider);
  }

  /**
   * Unlike the other view model factories, this one takes the Context before the state, matching
   * the DraftTrashViewModel constructor.
   */
  public static DraftTrashViewModel newInstance(Context context, DraftTrashState initialState) {
    return new DraftTrashViewModel(context, initialState);
  }

  public DraftTrashViewModel get(DraftTrashState initialState) {
    return newInstance(contextProvider.get(), initialState);
  }
}
