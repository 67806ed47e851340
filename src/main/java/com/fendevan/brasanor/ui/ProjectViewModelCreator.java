/*
 * Wraps one ProjectViewModelFactory so view models can be built from a bare MavericksState.
 */
package com.fendevan.brasanor.ui;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import viewmodel.factory.ViewModelFactory;

/**
 * Adapts ProjectViewModelFactory to the generic ViewModelFactory keyed by state.
 */
public final class ProjectViewModelCreator implements ViewModelFactory {
  private final ProjectViewModelFactory factory;

  ProjectViewModelCreator(ProjectViewModelFactory factory) {
    this.factory = factory;
  }

  /**
   * InstanceFactory hands back this same creator on every get(), so all callers share one creator
   * and its factory.
   */
  public static Provider<Object> create(ProjectViewModelFactory factory) {
    return InstanceFactory.create(new ProjectViewModelCreator(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The state is cast without a check; passing a state that is not a ProjectViewState throws
    // ClassCastException.
    return createProjectViewModel((ProjectViewState) state);
  }

  public ProjectViewModel createProjectViewModel(ProjectViewState state) {
    return factory.get(state);
  }
}
