/*
 * Adapts ImportAIMarketViewModelFactory to ViewModelFactory, so a generic MavericksState can yield
 * an ImportAIMarketViewModel. The static create wraps a single adapter in an InstanceFactory,
 * whose get always returns that adapter.
 */
package com.fendevan.ai.ui.market.importcode;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Factory which creates instances of the [ImportAIMarketViewModel].
 */
public final class ImportAIMarketViewModelProvider implements ViewModelFactory {
  private final ImportAIMarketViewModelFactory factory;

  ImportAIMarketViewModelProvider(ImportAIMarketViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(ImportAIMarketViewModelFactory factory) {
    return InstanceFactory.create(new ImportAIMarketViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state that is not an ImportAIMarketViewState throws ClassCastException here.
    return create((ImportAIMarketViewState) state);
  }

  public ImportAIMarketViewModel create(ImportAIMarketViewState state) {
    return factory.get(state);
  }
}
