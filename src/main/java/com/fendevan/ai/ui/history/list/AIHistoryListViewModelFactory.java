/*
 * Lets AIHistoryListViewModelCreator serve as a ViewModelFactory that builds from a generic
 * MavericksState. The static create wraps one factory in an InstanceFactory returning that same
 * object on each get; create casts the state, throwing ClassCastException for another type, then
 * delegates to the creator.
 */
package com.fendevan.ai.ui.history.list;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AIHistoryListViewModelFactory implements ViewModelFactory {
  private final AIHistoryListViewModelCreator creator;

  AIHistoryListViewModelFactory(AIHistoryListViewModelCreator creator) {
    this.creator = creator;
  }

  public static Provider<Object> create(AIHistoryListViewModelCreator creator) {
    return InstanceFactory.create(new AIHistoryListViewModelFactory(creator));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    return createViewModel((AIHistoryListViewState) state);
  }

  public AIHistoryListViewModel createViewModel(AIHistoryListViewState state) {
    return creator.get(state);
  }
}
