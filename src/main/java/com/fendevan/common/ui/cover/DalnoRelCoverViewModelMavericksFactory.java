package com.fendevan.common.ui.cover;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

/**
 * This is a dagger Mavericks factory that provides a ViewModel to Mavericks.
 */
public final class DalnoRelCoverViewModelMavericksFactory implements ViewModelFactory<DalnoRelCoverViewModel, DalnoRelCoverViewState> {
  private final DalnoRelCoverViewModel_Factory factory;

  DalnoRelCoverViewModelMavericksFactory(DalnoRelCoverViewModel_Factory factory) {
    this.factory = factory;
  }

  /**
   * Returns the new factory wrapped once, typed as Provider<Object>.
   */
  public static Provider<Object> create(DalnoRelCoverViewModel_Factory factory) {
    return InstanceFactory.create(new DalnoRelCoverViewModelMavericksFactory(factory));
  }

  /**
   * Mavericks (through DaggerMvRxViewModelFactory) passes the screen's initial state.
   */
  @Override
  public DalnoRelCoverViewModel create(DalnoRelCoverViewState state) {
    return createViewModel(state);
  }

  public DalnoRelCoverViewModel createViewModel(DalnoRelCoverViewState state) {
    return factory.get(state);
  }
}
