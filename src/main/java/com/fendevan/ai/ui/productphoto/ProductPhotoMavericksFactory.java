package com.fendevan.ai.ui.productphoto;

import com.airbnb.mvrx.MavericksViewModel;

import dagger.internal.d;
import dagger.internal.f;

import viewmodel.factory.ViewModelFactory;

/**
 * Bridges the typed ProductPhoto factory to the generic ViewModelFactory contract.
 */
public final class ProductPhotoMavericksFactory implements ViewModelFactory {
  private final ProductPhotoViewModelFactory factory;

  ProductPhotoMavericksFactory(ProductPhotoViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public MavericksViewModel create(com.airbnb.mvrx.MavericksState viewModelContext) {
    // The cast fails with ClassCastException if the state is not a ProductPhotoViewState.
    return createViewModel((com.fendevan.ai.ui.productphoto.ProductPhotoViewState) viewModelContext);
  }

  public ProductPhotoViewModel createViewModel(
      com.fendevan.ai.ui.productphoto.ProductPhotoViewState initialState) {
    return factory.get(initialState);
  }

  public static f<Object> provider(ProductPhotoViewModelFactory factory) {
    return d.a(new ProductPhotoMavericksFactory(factory));
  }
}
