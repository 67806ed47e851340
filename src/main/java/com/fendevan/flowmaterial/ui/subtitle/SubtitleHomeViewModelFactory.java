package com.fendevan.flowmaterial.ui.subtitle;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.home.MaterialHomeViewState;

import nq.a_2;

/**
 * Builds the subtitle home view model. Its state type is MaterialHomeViewState from the home
 * package, not a subtitle-specific class.
 */
public final class SubtitleHomeViewModelFactory {
    private final a_2<MaterialsRepository> repositoryProvider;

    public SubtitleHomeViewModelFactory(a_2<MaterialsRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SubtitleHomeViewModelFactory create(a_2<MaterialsRepository> repositoryProvider) {
        return new SubtitleHomeViewModelFactory(repositoryProvider);
    }

    public static SubtitleHomeViewModel newInstance(MaterialHomeViewState initialState,
            MaterialsRepository repository) {
        return new SubtitleHomeViewModel(initialState, repository);
    }

    /**
     * The repository comes from get() on each call.
     */
    public SubtitleHomeViewModel get(MaterialHomeViewState initialState) {
        return newInstance(initialState, repositoryProvider.get());
    }
}
