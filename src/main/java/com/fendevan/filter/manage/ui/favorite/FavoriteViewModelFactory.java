/*
 * Adapts FavoriteFavoriteViewModel_Factory to the ViewModelFactory interface, so a caller holding
 * only a MavericksState can obtain a FilterFavoriteViewModel.
 */
package com.fendevan.filter.manage.ui.favorite;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import viewmodel.factory.ViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class FavoriteViewModelFactory implements ViewModelFactory {
  private final FavoriteFavoriteViewModel_Factory factory;

  FavoriteViewModelFactory(FavoriteFavoriteViewModel_Factory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(FavoriteFavoriteViewModel_Factory factory) {
    // InstanceFactory returns this one adapter on every get, so all users share it.
    return InstanceFactory.create(new FavoriteViewModelFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException for any state that is not a FilterFavoriteViewState.
    return createFavoriteViewModel((FilterFavoriteViewState) state);
  }

 public FilterFavoriteViewModel createFavoriteViewModel(FilterFavoriteViewState state) {
    return factory.get(state);
  }
}
