/*
 * Builds MaterialManageDetailViewModel instances from an initial state plus a Context and a
 * MaterialsRepository taken from injected providers. createViewModel pulls both dependencies when
 * it runs and hands them to the static newInstance, which only calls the constructor. The static
 * create is a shorthand for the constructor, so either can build the factory.
 */
package com.fendevan.flowmaterial.ui.manage.detail;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class MaterialManageDetailViewModelFactory {
    private final Provider<Context> contextProvider;
    private final Provider<MaterialsRepository> repositoryProvider;

    public MaterialManageDetailViewModelFactory(
            Provider<Context> contextProvider,
            Provider<MaterialsRepository> repositoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public MaterialManageDetailViewModel createViewModel(MaterialManageDetailState state) {
        // Both providers are queried on every call, so view models share a Context or a repository
        // only if those providers return the same instance each time.
        return newInstance(state, contextProvider.get(), repositoryProvider.get());
    }

    public static MaterialManageDetailViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<MaterialsRepository> repositoryProvider
    ) {
        return new MaterialManageDetailViewModelFactory(contextProvider, repositoryProvider);
    }

    public static MaterialManageDetailViewModel newInstance(MaterialManageDetailState initialState,
                                                            Context context,
                                                            MaterialsRepository repository) {
        return new MaterialManageDetailViewModel(initialState, context, repository);
    }
}
