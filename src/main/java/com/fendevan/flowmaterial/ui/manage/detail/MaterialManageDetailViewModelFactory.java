package com.fendevan.flowmaterial.ui.manage.detail;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import nq.a_2;

/**
 * Keeps providers rather than instances, so Context and repository are resolved only when a view
 * model is built.
 */
public final class MaterialManageDetailViewModelFactory {
    private final a_2<Context> contextProvider;
    private final a_2<MaterialsRepository> repositoryProvider;

    public MaterialManageDetailViewModelFactory(
            a_2<Context> contextProvider,
            a_2<MaterialsRepository> repositoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Calls get() on both providers on every call, not once at construction.
     */
    public MaterialManageDetailViewModel createViewModel(MaterialManageDetailState state) {
        return newInstance(state, contextProvider.get(), repositoryProvider.get());
    }

    public static MaterialManageDetailViewModelFactory create(
            a_2<Context> contextProvider,
            a_2<MaterialsRepository> repositoryProvider
    ) {
        return new MaterialManageDetailViewModelFactory(contextProvider, repositoryProvider);
    }

    /**
     * Static path for callers that already hold a Context and repository; it bypasses the
     * providers.
     */
    public static MaterialManageDetailViewModel newInstance(MaterialManageDetailState initialState,
                                                            Context context,
                                                            MaterialsRepository repository) {
        return new MaterialManageDetailViewModel(initialState, context, repository);
    }
}
