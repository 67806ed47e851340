/*
 * Builds PictureHomeViewModel instances by pairing a caller-supplied initial state with a
 * repository taken from a Dagger provider. create wraps the provider once. get then asks that
 * provider for a repository on each call and hands both to newInstance, which calls the
 * constructor directly.
 */
package com.fendevan.flowmaterial.ui.picture;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import dagger.internal.Provider;

public final class PictureViewModelFactory {
  private final Provider<MaterialsRepository> repositoryProvider;

  private PictureViewModelFactory(Provider<MaterialsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static PictureViewModelFactory create(Provider<MaterialsRepository> repositoryProvider) {
    return new PictureViewModelFactory(repositoryProvider);
  }

  public static PictureHomeViewModel newInstance(MaterialHomeViewState initialState,
      MaterialsRepository repository) {
    return new PictureHomeViewModel(initialState, repository);
  }

  public PictureHomeViewModel get(MaterialHomeViewState initialState) {
    return newInstance(initialState, repositoryProvider.get());
  }
}
