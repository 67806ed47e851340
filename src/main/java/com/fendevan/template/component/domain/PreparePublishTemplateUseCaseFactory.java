/*
 * Builds the publish-preparation use case from an account provider. create() makes a new factory
 * around the provider, and get() asks it afresh before passing the result to newInstance(), a
 * plain constructor call.
 */
package com.fendevan.template.component.domain;

import com.fendevan.common.component.account.AccountManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory: a new PreparePublishTemplateUseCase on every get(), from the account provider.
 */
public final class PreparePublishTemplateUseCaseFactory implements Factory<PreparePublishTemplateUseCase> {
  private final Provider<AccountManager> frvAccountManagerProvider;

  private PreparePublishTemplateUseCaseFactory(Provider<AccountManager> frvAccountManagerProvider) {
    this.frvAccountManagerProvider = frvAccountManagerProvider;
  }

  @Override
  public PreparePublishTemplateUseCase get() {
    // The provider is read on every get() and never cached in the factory.
    return newInstance(frvAccountManagerProvider.get());
  }

  public static PreparePublishTemplateUseCaseFactory create(Provider<AccountManager> frvAccountManagerProvider) {
    return new PreparePublishTemplateUseCaseFactory(frvAccountManagerProvider);
  }

  public static PreparePublishTemplateUseCase newInstance(AccountManager frvAccountManager) {
    return new PreparePublishTemplateUseCase(frvAccountManager);
  }
}
