/*
 * Builds EnhancePhotoViewModel instances for a given state from a Context provider and a
 * GeneratePhotoRequestFlowCase provider. get reads both providers on every call, so each view
 * model receives whatever the providers return at that moment, then passes them with the state to
 * newInstance.
 */
package com.fendevan.ai.ui.enhance;

import android.content.Context;

import dagger.internal.Provider;

import app.ai.GeneratePhotoRequestFlowCase;

public final class EnhancePhotoViewModelCreator {
  private final Provider<Context> contextProvider;

  private final Provider<GeneratePhotoRequestFlowCase> repositoryProvider;

  private EnhancePhotoViewModelCreator(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static EnhancePhotoViewModelCreator create(Provider<Context> contextProvider,
      Provider<GeneratePhotoRequestFlowCase> repositoryProvider) {
    return new EnhancePhotoViewModelCreator(contextProvider, repositoryProvider);
  }

  public static EnhancePhotoViewModel newInstance(Context context, EnhancePhotoViewState state,
      GeneratePhotoRequestFlowCase repository) {
    // Argument order follows the constructor: context first, then state, then repository.
    return new EnhancePhotoViewModel(context, state, repository);
  }

  public EnhancePhotoViewModel get(EnhancePhotoViewState state) {
    return newInstance(contextProvider.get(), state, repositoryProvider.get());
  }
}
