/*
 * Builds ImageTextTemplateExportViewModel instances from an initial state. It delegates to
 * ImageTextTemplateExportViewModelFactory and exposes itself as a generic ViewModelFactory for
 * Mavericks state.
 */
package com.fendevan.template.ui.export;

import viewmodel.factory.ViewModelFactory;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ImageTextTemplateExportViewModelAssistedFactory implements ViewModelFactory {
  private final ImageTextTemplateExportViewModelFactory factory;

  ImageTextTemplateExportViewModelAssistedFactory(ImageTextTemplateExportViewModelFactory factory) {
    this.factory = factory;
  }

  public ImageTextTemplateExportViewModel createViewModel(ImageTextTemplateExportViewState initialState) {
    return factory.get(initialState);
  }

  /**
   * Wraps a single new instance in an InstanceFactory, so every get on the returned provider
   * yields that same object.
   */
  public static Provider<Object> create(
      ImageTextTemplateExportViewModelFactory factory) {
    return InstanceFactory.create(new ImageTextTemplateExportViewModelAssistedFactory(factory));
  }

  @Override
  public MavericksViewModel create(MavericksState state) {
    // The cast throws ClassCastException unless state is an ImageTextTemplateExportViewState. Use this factory only for
    // that view model.
    return this.createViewModel((ImageTextTemplateExportViewState) state);
  }
}
