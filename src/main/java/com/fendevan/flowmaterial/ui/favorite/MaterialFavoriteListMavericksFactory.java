/*
 * Exposes MaterialFavoriteListViewModelFactory through ViewModelFactory. newInstance wraps one
 * adapter in a Dagger Provider, create casts the MavericksState to MaterialFavoriteListState, and
 * createViewModel forwards it to the wrapped factory.
 */
package com.fendevan.flowmaterial.ui.favorite;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

public final class MaterialFavoriteListMavericksFactory implements ViewModelFactory {
  private final MaterialFavoriteListViewModelFactory factory;

  MaterialFavoriteListMavericksFactory(MaterialFavoriteListViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> newInstance(MaterialFavoriteListViewModelFactory factory) {
    return InstanceFactory.create(new MaterialFavoriteListMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other class fails here with ClassCastException before the factory is reached.
    return createViewModel((MaterialFavoriteListState) state);
  }

  public MaterialFavoriteListViewModel createViewModel(MaterialFavoriteListState state) {
    return factory.get(state);
  }
}
