/*
 * Adapts SocialViewModelFactory to the shared ViewModelFactory interface. provide wraps one new
 * adapter in an InstanceFactory, whose provider returns that same adapter each time. create
 * narrows the Mavericks state and lets the wrapped factory build the view model.
 */
package com.fendevan.flow.ui.socail;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class SocialMavericksFactory implements ViewModelFactory {

  private final SocialViewModelFactory factory;

  SocialMavericksFactory(
      SocialViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> provide(SocialViewModelFactory factory) {
    return InstanceFactory.create(new SocialMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState viewModelContext) {
    // Passing a state of any type other than UserInfoViewState makes this cast throw
    // ClassCastException.
    return createSocialViewModel((UserInfoViewState) viewModelContext);
  }

  public UserInfoViewModel createSocialViewModel(UserInfoViewState initialState) {
    return factory.get(initialState);
  }
}
