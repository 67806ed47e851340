/*
 * Lets AIGenerateViewModelCreator serve as a ViewModelFactory. The static create wraps one factory
 * in an InstanceFactory returning that same object on each get; create casts the MavericksState,
 * so another state type throws ClassCastException, and delegates to the creator.
 */
package com.fendevan.ai.ui.generate;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AIGenerateViewModelFactory implements ViewModelFactory {
  private final AIGenerateViewModelCreator creator;

  AIGenerateViewModelFactory(AIGenerateViewModelCreator creator) {
    this.creator = creator;
  }

  public static Provider<Object> create(AIGenerateViewModelCreator creator) {
    return InstanceFactory.create(new AIGenerateViewModelFactory(creator));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((AIGenerateViewState) state);
  }

  public AIGenerateViewModel createViewModel(AIGenerateViewState state) {
    return creator.get(state);
  }
}
