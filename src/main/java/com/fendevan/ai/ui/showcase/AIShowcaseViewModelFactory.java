/*
 * Builds AIShowcaseViewModel objects from an initial state, a Context and a
 * ShowcaseDownloadHelper. create stores the two providers. get resolves them on each call and
 * passes them to newInstance, which calls the constructor.
 */
package com.fendevan.ai.ui.showcase;

import android.content.Context;

import app.factory.ShowcaseDownloadHelper;

import dagger.internal.Provider;

public final class AIShowcaseViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<ShowcaseDownloadHelper> repositoryProvider;

  private AIShowcaseViewModelFactory(Provider<Context> contextProvider,
      Provider<ShowcaseDownloadHelper> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static AIShowcaseViewModelFactory create(Provider<Context> contextProvider,
      Provider<ShowcaseDownloadHelper> repositoryProvider) {
    return new AIShowcaseViewModelFactory(contextProvider, repositoryProvider);
  }

  /**
   * Unlike the other view model factories here, the Context comes before the state, both in this
   * method and in the constructor call, so callers must not swap the first two arguments.
   */
  public static AIShowcaseViewModel newInstance(Context context, AIShowcaseViewState initialState,
      ShowcaseDownloadHelper repository) {
    return new AIShowcaseViewModel(context, initialState, repository);
  }

  public AIShowcaseViewModel get(AIShowcaseViewState initialState) {
    return newInstance(contextProvider.get(), initialState, repositoryProvider.get());
  }
}
