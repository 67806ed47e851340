/*
 * Adapts ProductPhotoViewModelFactory to the generic ViewModelFactory contract. create takes a
 * base MavericksState, narrows it to ProductPhotoViewState and hands it to the wrapped factory.
 * provider wraps a single adapter in an InstanceFactory, so every get on that Provider returns the
 * same object.
 */
package com.fendevan.ai.ui.productphoto;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import viewmodel.factory.ViewModelFactory;

public final class ProductPhotoMavericksFactory implements ViewModelFactory {
  private final ProductPhotoViewModelFactory factory;

  ProductPhotoMavericksFactory(ProductPhotoViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // Any other state type passed here fails with ClassCastException.
    return createViewModel((com.fendevan.ai.ui.productphoto.ProductPhotoViewState) viewModelContext);
  }

  public ProductPhotoViewModel createViewModel(
      com.fendevan.ai.ui.productphoto.ProductPhotoViewState initialState) {
    return factory.get(initialState);
  }

  public static Provider<Object> provider(ProductPhotoViewModelFactory factory) {
    return InstanceFactory.create(new ProductPhotoMavericksFactory(factory));
  }
}
