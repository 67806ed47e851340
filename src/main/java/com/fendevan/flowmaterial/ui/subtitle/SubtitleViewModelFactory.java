/*
 * Builds SubtitleHomeViewModel instances from an initial MaterialHomeViewState plus a
 * MaterialsRepository. Because the constructor is private, create is the only way to obtain the
 * factory. newInstance constructs a view model from values already in hand, while get first pulls
 * the repository from the provider.
 */
package com.fendevan.flowmaterial.ui.subtitle;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import javax.inject.Provider;

public final class SubtitleViewModelFactory {
    private final Provider<MaterialsRepository> repositoryProvider;

    private SubtitleViewModelFactory(Provider<MaterialsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SubtitleViewModelFactory create(Provider<MaterialsRepository> repositoryProvider) {
        return new SubtitleViewModelFactory(repositoryProvider);
    }

    public static SubtitleHomeViewModel newInstance(MaterialHomeViewState initialState, MaterialsRepository repository) {
        return new SubtitleHomeViewModel(initialState, repository);
    }

    public SubtitleHomeViewModel get(MaterialHomeViewState state) {
        // The provider is queried on every call, so whether view models share one repository
        // depends on how that provider is bound.
        return newInstance(state, repositoryProvider.get());
    }
}
