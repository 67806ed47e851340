/*
 * Builds a SubtitleHomeViewModel from an initial MaterialHomeViewState and a MaterialsRepository
 * taken from a provider. Nothing is resolved until get, which reads the provider and delegates to
 * newInstance.
 */
package com.fendevan.flowmaterial.ui.subtitle;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import javax.inject.Provider;

public final class SubtitleHomeViewModelFactory {
    private final Provider<MaterialsRepository> repositoryProvider;

    public SubtitleHomeViewModelFactory(Provider<MaterialsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SubtitleHomeViewModelFactory create(Provider<MaterialsRepository> repositoryProvider) {
        return new SubtitleHomeViewModelFactory(repositoryProvider);
    }

    public static SubtitleHomeViewModel newInstance(MaterialHomeViewState initialState,
            MaterialsRepository repository) {
        return new SubtitleHomeViewModel(initialState, repository);
    }

    /**
     * The repository provider is read again on every call.
     */
    public SubtitleHomeViewModel get(MaterialHomeViewState initialState) {
        return newInstance(initialState, repositoryProvider.get());
    }
}
