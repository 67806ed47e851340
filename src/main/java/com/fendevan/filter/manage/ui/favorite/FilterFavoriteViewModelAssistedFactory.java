/*
 * Turns a view model request that carries only a state into a FilterFavoriteViewModel. create
 * wraps one adapter in a Dagger InstanceFactory, which returns that same adapter on every get.
 * create(MavericksState) casts the state and passes it on to the factory.
 */
package com.fendevan.filter.manage.ui.favorite;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import viewmodel.factory.ViewModelFactory;

public final class FilterFavoriteViewModelAssistedFactory implements ViewModelFactory {
  private final FilterFavoriteViewModelFactory factory;

  FilterFavoriteViewModelAssistedFactory(FilterFavoriteViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(FilterFavoriteViewModelFactory factory) {
    Provider<Object> provider = InstanceFactory.create(new FilterFavoriteViewModelAssistedFactory(factory));
    return provider;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // Throws ClassCastException for any state other than FilterFavoriteViewState.
    return createViewModel((FilterFavoriteViewState) state);
  }

  public FilterFavoriteViewModel createViewModel(FilterFavoriteViewState initialState) {
    return factory.get(initialState);
  }
}
