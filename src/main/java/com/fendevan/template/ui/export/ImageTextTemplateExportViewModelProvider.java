/*
 * Adapts ImageTextTemplateExportViewModelFactory to the Mavericks factory interface. build casts
 * the untyped state and passes it through createViewModel to factory.get, which does the provider
 * reads and the checker injection.
 */
package com.fendevan.template.ui.export;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;

import viewmodel.MavericksViewModelFactory;

public final class ImageTextTemplateExportViewModelProvider implements MavericksViewModelFactory {
  private final ImageTextTemplateExportViewModelFactory factory;

  ImageTextTemplateExportViewModelProvider(ImageTextTemplateExportViewModelFactory factory) {
    this.factory = factory;
  }

  public ImageTextTemplateExportViewModel createViewModel(ImageTextTemplateExportViewState state) {
    return factory.get(state);
  }

  public static inject.Provider<Object> create(ImageTextTemplateExportViewModelFactory factory) {
    // The constructor is package-private, so code outside the package builds the adapter here. The
    // returned provider hands back this one adapter on every get().
    return InstanceFactory.create(new ImageTextTemplateExportViewModelProvider(factory));
  }

  // Untyped entry point; the state is expected to be an ImageTextTemplateExportViewState.
  @Override
  public MavericksViewModel build(MavericksState state) {
    // Any other state type fails with ClassCastException; a null state passes the cast.
    return createViewModel((ImageTextTemplateExportViewState) state);
  }
}
