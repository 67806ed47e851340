/*
 * Builds PictureHomeViewModel instances from a MaterialHomeViewState and a MaterialsRepository,
 * and needs no Context, unlike the list factories. createViewModel fetches the repository from its
 * provider and forwards it to newInstance, which only calls the constructor.
 */
package com.fendevan.flowmaterial.ui.picture;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import javax.inject.Provider;

public final class PictureHomeViewModelFactory {
    private final Provider<MaterialsRepository> repositoryProvider;

    public PictureHomeViewModelFactory(
            Provider<MaterialsRepository> repositoryProvider
    ) {
        this.repositoryProvider = repositoryProvider;
    }

    public PictureHomeViewModel createViewModel(MaterialHomeViewState state) {
        // The repository provider is asked on every call, so instances share a repository only if
        // that provider returns the same one.
        return newInstance(state, repositoryProvider.get());
    }

    public static PictureHomeViewModelFactory create(
            Provider<MaterialsRepository> repositoryProvider
    ) {
        return new PictureHomeViewModelFactory(repositoryProvider);
    }

    public static PictureHomeViewModel newInstance(MaterialHomeViewState initialState,
                                                   MaterialsRepository repository) {
        return new PictureHomeViewModel(initialState, repository);
    }
}
