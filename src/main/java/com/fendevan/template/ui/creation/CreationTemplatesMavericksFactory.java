/*
 * Lets the Mavericks factory interface build CreationTemplatesViewModel objects: create casts the
 * incoming state to CreationTemplatesViewState and forwards it to the wrapped factory, which
 * supplies the Context.
 */
package com.fendevan.template.ui.creation;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

import viewmodel.MavericksViewModelFactory;

public final class CreationTemplatesMavericksFactory implements MavericksViewModelFactory {
  private final CreationTemplatesViewModelFactory factory;

  CreationTemplatesMavericksFactory(CreationTemplatesViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<Object> create(CreationTemplatesViewModelFactory factory) {
    // The returned Provider hands back this one adapter instance each time.
    return InstanceFactory.create(new CreationTemplatesMavericksFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // A state of any other type throws ClassCastException.
    return createViewModel((CreationTemplatesViewState) state);
  }

  public CreationTemplatesViewModel createViewModel(CreationTemplatesViewState viewModelContext) {
    return factory.get(viewModelContext);
  }
}
