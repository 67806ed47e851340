package com.fendevan.flowmaterial.ui.list.subtitle;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import nq.a_2;

/**
 * Keeps providers rather than instances, so Context and repository are resolved only when a view
 * model is built.
 */
public final class SubtitleMaterialListViewModelFactory {
    private final a_2<Context> contextProvider;
    private final a_2<MaterialsRepository> repositoryProvider;

    public SubtitleMaterialListViewModelFactory(
            a_2<Context> contextProvider,
            a_2<MaterialsRepository> repositoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Calls get() on both providers on every call, not once at construction.
     */
    public SubtitleMaterialListViewModel createViewModel(SubtitleMaterialListState state) {
        return newInstance(state, contextProvider.get(), repositoryProvider.get());
    }

    public static SubtitleMaterialListViewModelFactory create(
            a_2<Context> contextProvider,
            a_2<MaterialsRepository> repositoryProvider
    ) {
        return new SubtitleMaterialListViewModelFactory(contextProvider, repositoryProvider);
    }

    /**
     * Static path for callers that already hold a Context and repository; it bypasses the
     * providers.
     */
    public static SubtitleMaterialListViewModel newInstance(SubtitleMaterialListState initialState,
                                                            Context context,
                                                            MaterialsRepository repository) {
        return new SubtitleMaterialListViewModel(initialState, context, repository);
    }
}
