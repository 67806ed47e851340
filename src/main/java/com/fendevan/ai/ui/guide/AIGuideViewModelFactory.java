/*
 * Lets AIGuideViewModelCreator serve as a ViewModelFactory. The static create wraps one factory in
 * an InstanceFactory returning that same object on each get; create casts the MavericksState,
 * throwing ClassCastException for any other state type, then delegates to the creator.
 */
package com.fendevan.ai.ui.guide;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AIGuideViewModelFactory implements ViewModelFactory {
  private final AIGuideViewModelCreator creator;

  AIGuideViewModelFactory(AIGuideViewModelCreator creator) {
    this.creator = creator;
  }

  public static Provider<Object> create(AIGuideViewModelCreator creator) {
    return InstanceFactory.create(new AIGuideViewModelFactory(creator));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((AIGuideViewState) state);
  }

  public AIGuideViewModel createViewModel(AIGuideViewState state) {
    return creator.get(state);
  }
}
