/*
 * Adapts the view-model factory to the ViewModelFactory interface: both create and createViewModel
 * pass the initial state on to the wrapped BGRemoveViewModel_Factory, which builds the view model.
 */
package com.fendevan.common.ui.bgremove;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class BGRemoveViewModel_AssistedFactory_Impl implements ViewModelFactory<BGRemoveViewModel, BgRemoveViewState> {
  private final BGRemoveViewModel_Factory delegateFactory;

  BGRemoveViewModel_AssistedFactory_Impl(BGRemoveViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Mavericks (through DaggerMvRxViewModelFactory) passes the screen's initial state.
   */
  @Override
  public BGRemoveViewModel create(BgRemoveViewState state) {
    return createViewModel(state);
  }

  public BGRemoveViewModel createViewModel(BgRemoveViewState state) {
    return delegateFactory.get(state);
  }

  /**
   * Wraps one new adapter in an instance provider, so every lookup returns that same adapter
   * object.
   */
  public static Provider<Object> create(BGRemoveViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BGRemoveViewModel_AssistedFactory_Impl(delegateFactory));
  }
}
