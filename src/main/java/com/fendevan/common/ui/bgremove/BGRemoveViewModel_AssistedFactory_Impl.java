package com.fendevan.common.ui.bgremove;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import di.Provider;

import viewmodel.MavericksViewModelFactory;

public final class BGRemoveViewModel_AssistedFactory_Impl implements MavericksViewModelFactory {
  private final BGRemoveViewModel_Factory delegateFactory;

  BGRemoveViewModel_AssistedFactory_Impl(BGRemoveViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Any state other than BgRemoveViewState throws ClassCastException at the cast.
   */
  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((BgRemoveViewState) state);
  }

  public BGRemoveViewModel createViewModel(BgRemoveViewState state) {
    return delegateFactory.get(state);
  }

  /**
   * Wraps one instance, so the returned provider hands back the same factory on every get.
   */
  public static Provider<Object> create(BGRemoveViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BGRemoveViewModel_AssistedFactory_Impl(delegateFactory));
  }
}
