package com.fendevan.template.ui.aiasset;

import android.content.Context;

import com.fendevan.template.component.domain.PreparePublishTemplateUseCase;

import dagger.internal.f;

/**
 * Only the initial state is supplied per call. Context and the use case come from the two injected
 * fields on every get, and each call builds a new view model.
 */
public final class TemplateAIAssetViewModelFactory {
  private final f<Context> contextProvider;

  private final f<PreparePublishTemplateUseCase> useCaseProvider;

  private TemplateAIAssetViewModelFactory(f<Context> contextProvider,
      f<PreparePublishTemplateUseCase> useCaseProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static TemplateAIAssetViewModelFactory create(f<Context> contextProvider,
      f<PreparePublishTemplateUseCase> useCaseProvider) {
    return new TemplateAIAssetViewModelFactory(contextProvider, useCaseProvider);
  }

  public static TemplateAIAssetViewModel newInstance(TemplateAIAssetState initialState,
      Context context, PreparePublishTemplateUseCase useCase) {
    return new TemplateAIAssetViewModel(initialState, context, useCase);
  }

  public TemplateAIAssetViewModel get(TemplateAIAssetState initialState) {
    return newInstance(initialState, contextProvider.get(), useCaseProvider.get());
  }
}
