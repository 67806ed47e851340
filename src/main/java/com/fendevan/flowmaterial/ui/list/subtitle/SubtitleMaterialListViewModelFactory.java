/*
 * Builds SubtitleMaterialListViewModel instances from an initial state plus a Context and a
 * MaterialsRepository taken from injected providers. createViewModel pulls both dependencies when
 * it runs and hands them to the static newInstance, which only calls the constructor. The static
 * create is a shorthand for the constructor, so either can build the factory.
 */
package com.fendevan.flowmaterial.ui.list.subtitle;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class SubtitleMaterialListViewModelFactory {
    private final Provider<Context> contextProvider;
    private final Provider<MaterialsRepository> repositoryProvider;

    public SubtitleMaterialListViewModelFactory(
            Provider<Context> contextProvider,
            Provider<MaterialsRepository> repositoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public SubtitleMaterialListViewModel createViewModel(SubtitleMaterialListState state) {
        // Both providers are queried on every call, so view models share a Context or a repository
        // only if those providers return the same instance each time.
        return newInstance(state, contextProvider.get(), repositoryProvider.get());
    }

    public static SubtitleMaterialListViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<MaterialsRepository> repositoryProvider
    ) {
        return new SubtitleMaterialListViewModelFactory(contextProvider, repositoryProvider);
    }

    public static SubtitleMaterialListViewModel newInstance(SubtitleMaterialListState initialState,
                                                            Context context,
                                                            MaterialsRepository repository) {
        return new SubtitleMaterialListViewModel(initialState, context, repository);
    }
}
