/*
 * Builds MaterialListViewModel instances from an initial state plus a Context and a
 * MaterialsRepository taken from injected providers. createViewModel pulls both dependencies when
 * it is called and forwards them to the static newInstance, which only calls the constructor. The
 * static create is a shorthand for the constructor.
 */
package com.fendevan.flowmaterial.ui.list;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class MaterialListViewModelFactory {
    private final Provider<Context> contextProvider;
    private final Provider<MaterialsRepository> repositoryProvider;

    public MaterialListViewModelFactory(
            Provider<Context> contextProvider,
            Provider<MaterialsRepository> repositoryProvider
    ) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public MaterialListViewModel createViewModel(MaterialListState state) {
        // Both providers are asked on every call, so whether view models share a Context or a
        // repository depends on how those providers are scoped.
        return newInstance(state, contextProvider.get(), repositoryProvider.get());
    }

    public static MaterialListViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<MaterialsRepository> repositoryProvider
    ) {
        return new MaterialListViewModelFactory(contextProvider, repositoryProvider);
    }

    public static MaterialListViewModel newInstance(MaterialListState initialState,
                                                    Context context,
                                                    MaterialsRepository repository) {
        return new MaterialListViewModel(initialState, context, repository);
    }
}
