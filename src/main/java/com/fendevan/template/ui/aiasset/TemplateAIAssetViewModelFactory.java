/*
 * Builds TemplateAIAssetViewModel instances from a caller-supplied initial state plus a Context
 * and a PreparePublishTemplateUseCase taken from injected providers. create wraps the providers,
 * and newInstance calls the constructor directly without them.
 */
package com.fendevan.template.ui.aiasset;

import android.content.Context;

import com.fendevan.template.component.domain.PreparePublishTemplateUseCase;

import dagger.internal.Provider;

public final class TemplateAIAssetViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<PreparePublishTemplateUseCase> useCaseProvider;

  private TemplateAIAssetViewModelFactory(Provider<Context> contextProvider,
      Provider<PreparePublishTemplateUseCase> useCaseProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static TemplateAIAssetViewModelFactory create(Provider<Context> contextProvider,
      Provider<PreparePublishTemplateUseCase> useCaseProvider) {
    return new TemplateAIAssetViewModelFactory(contextProvider, useCaseProvider);
  }

  public static TemplateAIAssetViewModel newInstance(TemplateAIAssetState initialState,
      Context context, PreparePublishTemplateUseCase useCase) {
    return new TemplateAIAssetViewModel(initialState, context, useCase);
  }

  /**
   * The providers are asked for their values on every call, while the state comes from the caller.
   * TemplateAIAssetViewModelProvider reaches this method for each view model it creates.
   */
  public TemplateAIAssetViewModel get(TemplateAIAssetState initialState) {
    return newInstance(initialState, contextProvider.get(), useCaseProvider.get());
  }
}
