/*
 * Exposes ShareTemplateViewModel_Factory through the AssistedViewModelFactory interface: create
 * casts the incoming Mavericks state and delegates to the wrapped factory, and the static create
 * wraps one instance in a provider.
 */
package com.fendevan.template.ui.share;

import assisted.AssistedViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.Provider;

public final class ShareTemplateAssistedFactory implements AssistedViewModelFactory {
  private final ShareTemplateViewModel_Factory factory;

  ShareTemplateAssistedFactory(ShareTemplateViewModel_Factory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type fails here with a ClassCastException.
    return createViewModel((ShareTemplateViewState) state);
  }

  public ShareTemplateViewModel createViewModel(ShareTemplateViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> create(ShareTemplateViewModel_Factory factory) {
    return dagger.internal.InstanceFactory.create(new ShareTemplateAssistedFactory(factory));
  }
}
