/*
 * Exposes TutorialViewModelFactory through the shared ViewModelFactory interface. provide wraps
 * one adapter in an InstanceFactory. create casts the incoming Mavericks state to PostsViewState
 * and lets the wrapped factory build a TutorialViewModel.
 */
package com.fendevan.flow.ui.tutorial;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TutorialMavericksFactory implements ViewModelFactory {

  private final TutorialViewModelFactory factory;

  TutorialMavericksFactory(TutorialViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> provide(TutorialViewModelFactory factory) {
    return InstanceFactory.create(new TutorialMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // Any state that is not a PostsViewState makes this cast fail with ClassCastException.
    return createTutorialViewModel((PostsViewState) viewModelContext);
  }

  public TutorialViewModel createTutorialViewModel(PostsViewState initialState) {
    return factory.get(initialState);
  }
}
