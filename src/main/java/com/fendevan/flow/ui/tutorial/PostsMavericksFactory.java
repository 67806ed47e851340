/*
 * Creates PostsViewModel for Mavericks by casting the state to PostsViewState, which throws
 * ClassCastException for any other state, and delegating to PostsViewModel_Factory.get. The static
 * create wraps one instance in a Dagger InstanceFactory so every lookup returns it.
 */
package com.fendevan.flow.ui.tutorial;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class PostsMavericksFactory implements ViewModelFactory {
  private final PostsViewModel_Factory provider;

  PostsMavericksFactory(PostsViewModel_Factory provider) {
    this.provider = provider;
  }

  public static Provider<Object> create(PostsViewModel_Factory provider) {
    return InstanceFactory.create(new PostsMavericksFactory(provider));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createViewModel((PostsViewState)initialState);
  }

  public PostsViewModel createViewModel(PostsViewState initialState) {
    return provider.get(initialState);
  }
}
