/*
 * Bridges the untyped ViewModelFactory interface to MaterialFavoriteListViewModelFactory for the
 * favorite list screen. The static create wraps a new instance in Dagger's InstanceFactory,
 * exposed as a Provider<Object>.
 */
package com.fendevan.flowmaterial.ui.favorite;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import javax.inject.Provider;

public final class MaterialFavoriteListViewModelProvider implements ViewModelFactory {
  private final MaterialFavoriteListViewModelFactory factory;

  MaterialFavoriteListViewModelProvider(MaterialFavoriteListViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(MaterialFavoriteListViewModelFactory factory) {
    return dagger.internal.InstanceFactory.create(new MaterialFavoriteListViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    // Passing a state that is not a MaterialFavoriteListState fails here with ClassCastException
    // before the factory runs.
    return createViewModel((MaterialFavoriteListState) initialState);
  }

  public MaterialFavoriteListViewModel createViewModel(MaterialFavoriteListState initialState) {
    return factory.get(initialState);
  }
}
