/*
 * Builds CreateNewPageToFitTextUseCase objects on top of an InsetRectCalculator; the factory keeps
 * only the provider, and each get() resolves a calculator and passes it to the use case
 * constructor.
 */
package com.fendevan.flow.ui.editor.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNewPageToFitTextUseCaseFactory implements Factory<CreateNewPageToFitTextUseCase> {
  private final Provider<InsetRectCalculator> provider;

  public CreateNewPageToFitTextUseCaseFactory(Provider<InsetRectCalculator> provider) {
    this.provider = provider;
  }

  public static CreateNewPageToFitTextUseCaseFactory create(
      Provider<InsetRectCalculator> provider) {
    return new CreateNewPageToFitTextUseCaseFactory(provider);
  }

  public static CreateNewPageToFitTextUseCase newInstance(InsetRectCalculator insetRectCalculator) {
    return new CreateNewPageToFitTextUseCase(insetRectCalculator);
  }

  @Override
  public CreateNewPageToFitTextUseCase get() {
    // Whether separate use cases share one calculator is decided by the provider passed in, not by
    // this factory.
    return newInstance(provider.get());
  }
}
