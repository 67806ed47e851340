package com.fendevan.brasanor.ui.trash;

import android.content.Context;

import nq.a_2;

/**
 * Builds DraftTrashViewModel from a Context and an initial state.
 */
public final class DraftTrashViewModelFactory {
  private final a_2<Context> contextProvider;

  public DraftTrashViewModelFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DraftTrashViewModelFactory create(a_2<Context> contextProvider) {
    return new DraftTrashViewModelFactory(contextProvider);
  }

  /**
   * Context comes before state here, unlike the other factories; keep this order aligned with the
   * constructor.
   */
  public static DraftTrashViewModel newInstance(Context context, DraftTrashState initialState) {
    return new DraftTrashViewModel(context, initialState);
  }

  public DraftTrashViewModel get(DraftTrashState initialState) {
    // The Context is fetched from the provider at each call.
    return newInstance(contextProvider.get(), initialState);
  }
}
