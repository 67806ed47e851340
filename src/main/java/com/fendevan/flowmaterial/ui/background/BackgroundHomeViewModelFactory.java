/*
 * Creates BackgroundHomeViewModel objects from a caller-supplied initial state plus a
 * MaterialsRepository taken from the provider. newInstance fixes the constructor's argument order,
 * with the state first and the repository second.
 */
package com.fendevan.flowmaterial.ui.background;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BackgroundHomeViewModelFactory {
  private final Provider<MaterialsRepository> repositoryProvider;

  public BackgroundHomeViewModelFactory(Provider<MaterialsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public BackgroundHomeViewModel createViewModel(MaterialHomeViewState state) {
    // The repository provider is queried for each view model, not once when the factory is built.
    return newInstance(state, repositoryProvider.get());
  }

  public static BackgroundHomeViewModelFactory create(
      Provider<MaterialsRepository> repositoryProvider) {
    return new BackgroundHomeViewModelFactory(repositoryProvider);
  }

  public static BackgroundHomeViewModel newInstance(MaterialHomeViewState initialState,
      MaterialsRepository repository) {
    return new BackgroundHomeViewModel(initialState, repository);
  }
}
