package com.fendevan.common.ui.cover;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d_2;

import yg.a_2;

/**
 * This is a dagger Mavericks factory that provides a ViewModel to Mavericks.
 */
public final class DalnoRelCoverViewModelMavericksFactory implements a_2 {
  private final DalnoRelCoverViewModel_Factory factory;

  DalnoRelCoverViewModelMavericksFactory(DalnoRelCoverViewModel_Factory factory) {
    this.factory = factory;
  }

  /**
   * Returns the new factory wrapped by d_2.a, typed as nq.a_2<Object>.
   */
  public static nq.a_2<Object> create(DalnoRelCoverViewModel_Factory factory) {
    return d_2.a(new DalnoRelCoverViewModelMavericksFactory(factory));
  }

  /**
   * Mavericks passes the base state type. The cast assumes it is a DalnoRelCoverViewState and
   * throws ClassCastException for any other state.
   */
  @Override
  public MavericksViewModel a(MavericksState state) {
    return createViewModel((DalnoRelCoverViewState) state);
  }

  public DalnoRelCoverViewModel createViewModel(DalnoRelCoverViewState state) {
    return factory.get(state);
  }
}
