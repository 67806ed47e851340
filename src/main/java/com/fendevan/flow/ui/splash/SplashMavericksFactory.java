/*
 * Lets Mavericks create SplashViewModel through SplashViewModel_Factory: create casts the state to
 * SplashState, which throws ClassCastException for other types, and createViewModel delegates to
 * the factory's get. The static create returns a Dagger provider fixed to one instance.
 */
package com.fendevan.flow.ui.splash;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class SplashMavericksFactory implements ViewModelFactory {
  private final SplashViewModel_Factory provider;

  SplashMavericksFactory(SplashViewModel_Factory provider) {
    this.provider = provider;
  }

  public static Provider<Object> create(SplashViewModel_Factory provider) {
    return InstanceFactory.create(new SplashMavericksFactory(provider));
  }

  @Override
  public MavericksViewModel create(MavericksState initialState) {
    return createViewModel((SplashState)initialState);
  }

  public SplashViewModel createViewModel(SplashState initialState) {
    return provider.get(initialState);
  }
}
