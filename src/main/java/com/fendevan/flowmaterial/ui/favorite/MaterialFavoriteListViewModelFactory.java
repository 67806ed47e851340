/*
 * Produces MaterialFavoriteListViewModel instances from an initial state, a Context and a
 * MaterialsRepository. create and the constructor only store the two providers, and nothing is
 * resolved until get. get fetches one value from each provider per call and passes them to
 * newInstance in the view model's constructor order: state, context, repository.
 */
package com.fendevan.flowmaterial.ui.favorite;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class MaterialFavoriteListViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<MaterialsRepository> repositoryProvider;

  public MaterialFavoriteListViewModelFactory(Provider<Context> contextProvider,
      Provider<MaterialsRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MaterialFavoriteListViewModelFactory create(Provider<Context> contextProvider,
      Provider<MaterialsRepository> repositoryProvider) {
    return new MaterialFavoriteListViewModelFactory(contextProvider, repositoryProvider);
  }

  public static MaterialFavoriteListViewModel newInstance(MaterialFavoriteListState initialState,
      Context context, MaterialsRepository repository) {
    return new MaterialFavoriteListViewModel( initialState,  context,  repository);
  }

  public MaterialFavoriteListViewModel get(MaterialFavoriteListState initialState) {
    // Calling get twice yields two distinct view models.
    return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
  }
}
