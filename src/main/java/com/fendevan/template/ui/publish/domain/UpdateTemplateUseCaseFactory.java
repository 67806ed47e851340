/*
 * Supplies UpdateTemplateUseCase instances whose only dependency is a Context: create stores the
 * provider, and get resolves it and passes the Context to newInstance, which calls the
 * constructor.
 */
package com.fendevan.template.ui.publish.domain;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateTemplateUseCaseFactory implements Factory<UpdateTemplateUseCase> {
  private final Provider<Context> contextProvider;

  private UpdateTemplateUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateTemplateUseCase get() {
    // A fresh use case is built on every call, with the Context fetched anew each time.
    return newInstance(contextProvider.get());
  }

  public static UpdateTemplateUseCaseFactory create(Provider<Context> contextProvider) {
    return new UpdateTemplateUseCaseFactory(contextProvider);
  }

  public static UpdateTemplateUseCase newInstance(Context context) {
    return new UpdateTemplateUseCase(context);
  }
}
