/*
 * Supplies CreateTemplateUploadTaskUseCase instances by pulling a TemplateRepository, a Gson, an
 * AccountManager and a Context from four providers. create wires the providers once, get resolves
 * them and hands the values to newInstance, and newInstance alone calls the constructor, so
 * callers holding plain values can skip the providers.
 */
package com.fendevan.template.ui.publish.domain;

import com.fendevan.common.component.account.AccountManager;

import android.content.Context;

import com.fendevan.template.component.repository.TemplateRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateTemplateUploadTaskUseCaseFactory implements Factory<CreateTemplateUploadTaskUseCase> {
  private final Provider<TemplateRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Named gatewayProvider, but it yields the AccountManager.
   */
  private final Provider<AccountManager> gatewayProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private CreateTemplateUploadTaskUseCaseFactory(Provider<TemplateRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<AccountManager> gatewayProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.gatewayProvider = gatewayProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateTemplateUploadTaskUseCase get() {
    // Each call queries all four providers again and builds a fresh use case, and nothing is
    // cached here.
    return newInstance(repositoryProvider.get(), gsonProvider.get(), gatewayProvider.get(), contextProvider.get());
  }

  public static CreateTemplateUploadTaskUseCaseFactory create(
      Provider<TemplateRepository> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<AccountManager> gatewayProvider, Provider<Context> contextProvider) {
    return new CreateTemplateUploadTaskUseCaseFactory(repositoryProvider, gsonProvider, gatewayProvider, contextProvider);
  }

  /**
   * Argument order must match the constructor: repository first, then Gson, account manager, and
   * context last.
   */
  public static CreateTemplateUploadTaskUseCase newInstance(TemplateRepository repository,
      Gson gson, AccountManager gateway, Context context) {
    return new CreateTemplateUploadTaskUseCase(repository, gson, gateway, context);
  }
}
