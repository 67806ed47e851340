package com.fendevan.ai.ui.showcase;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d;
import dagger.internal.f;

import viewmodel.factory.ViewModelFactory;

/**
 * Exposes the showcase view model through the generic ViewModelFactory interface.
 */
public final class AIShowcaseMavericksFactory implements ViewModelFactory {
  private final AIShowcaseViewModelFactory factory;

  AIShowcaseMavericksFactory(AIShowcaseViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // A state of any other type than AIShowcaseViewState throws ClassCastException here.
    return createViewModel((com.fendevan.ai.ui.showcase.AIShowcaseViewState) viewModelContext);
  }

  public AIShowcaseViewModel createViewModel(
      com.fendevan.ai.ui.showcase.AIShowcaseViewState initialState) {
    return factory.get(initialState);
  }

  public static f<Object> provider(AIShowcaseViewModelFactory factory) {
    return d.a(new AIShowcaseMavericksFactory(factory));
  }
}
