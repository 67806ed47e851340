/*
 * Supplies CreateMediaTemplateUseCase instances by pulling an AccountManager, an EventTracker,
 * TemplatePrefs and a Context from four providers. create wires the providers once, get resolves
 * them and hands the values to newInstance, and newInstance alone calls the constructor, so
 * callers holding plain values can skip the providers.
 */
package com.fendevan.template.ui.publish.domain;

import com.fendevan.common.component.account.AccountManager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.template.TemplatePrefs;

import tracking.EventTracker;

public final class CreateMediaTemplateUseCaseFactory implements Factory<CreateMediaTemplateUseCase> {
  /**
   * Field names do not follow their types: gatewayProvider yields the AccountManager,
   * serviceProvider the EventTracker and mediaServiceProvider the TemplatePrefs.
   */
  private final Provider<AccountManager> gatewayProvider;

  private final Provider<EventTracker> serviceProvider;

  private final Provider<TemplatePrefs> mediaServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private CreateMediaTemplateUseCaseFactory(Provider<AccountManager> gatewayProvider,
      Provider<EventTracker> serviceProvider,
      Provider<TemplatePrefs> mediaServiceProvider,
      Provider<Context> contextProvider) {
    this.gatewayProvider = gatewayProvider;
    this.serviceProvider = serviceProvider;
    this.mediaServiceProvider = mediaServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateMediaTemplateUseCase get() {
    // Each call queries all four providers again and builds a fresh use case, and nothing is
    // cached here.
    return newInstance(gatewayProvider.get(), serviceProvider.get(), mediaServiceProvider.get(), contextProvider.get());
  }

  public static CreateMediaTemplateUseCaseFactory create(Provider<AccountManager> gatewayProvider,
      Provider<EventTracker> serviceProvider,
      Provider<TemplatePrefs> mediaServiceProvider,
      Provider<Context> contextProvider) {
    return new CreateMediaTemplateUseCaseFactory(gatewayProvider, serviceProvider, mediaServiceProvider, contextProvider);
  }

  /**
   * Argument order must match the constructor: account manager first, then event tracker, prefs,
   * and context last.
   */
  public static CreateMediaTemplateUseCase newInstance(AccountManager gateway, EventTracker service,
      TemplatePrefs mediaService, Context context) {
    return new CreateMediaTemplateUseCase(gateway, service, mediaService, context);
  }
}
