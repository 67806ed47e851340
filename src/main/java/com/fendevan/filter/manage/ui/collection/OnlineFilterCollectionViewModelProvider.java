/*
 * Bridges the generic ViewModelFactory contract to the online filter collection factory. A
 * Mavericks state passed to create is narrowed to the collection state and forwarded to the
 * factory's get.
 */
package com.fendevan.filter.manage.ui.collection;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class OnlineFilterCollectionViewModelProvider implements ViewModelFactory {
  private final OnlineFilterCollectionViewModelFactory factory;

  /**
   * Create a new factory for a view model
   *
   * @param factory the factory.
   */
  OnlineFilterCollectionViewModelProvider(OnlineFilterCollectionViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> createFactory(
      OnlineFilterCollectionViewModelFactory factory) {
    // The constructor is package-private, so code elsewhere gets this adapter wrapped by Dagger's
    // InstanceFactory, which returns the same instance on each get.
    return InstanceFactory.create(new OnlineFilterCollectionViewModelProvider(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // The cast throws ClassCastException for any other state type.
    return createViewModel((OnlineFilterCollectionViewState) viewModelContext);
  }

  public OnlineFilterCollectionViewModel createViewModel(OnlineFilterCollectionViewState initialState) {
    return factory.get(initialState);
  }
}
