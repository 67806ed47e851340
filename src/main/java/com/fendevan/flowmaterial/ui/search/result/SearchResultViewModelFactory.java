/*
 * Builds a SearchResultViewModel from a caller-supplied initial state and two injected
 * dependencies, a Context and a MaterialsRepository. Each comes from its own provider. create and
 * the constructor only store the providers, so no dependency is resolved until get is called.
 */
package com.fendevan.flowmaterial.ui.search.result;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import javax.inject.Provider;

public final class SearchResultViewModelFactory {
    private final Provider<Context> contextProvider;
    private final Provider<MaterialsRepository> repositoryProvider;

    public SearchResultViewModelFactory(
            Provider<Context> contextProvider, Provider<MaterialsRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchResultViewModelFactory create(
            Provider<Context> contextProvider, Provider<MaterialsRepository> repositoryProvider) {
        return new SearchResultViewModelFactory(contextProvider, repositoryProvider);
    }

    public static SearchResultViewModel newInstance(
            SearchResultState initialState, Context context, MaterialsRepository repository) {
        return new SearchResultViewModel(initialState, context, repository);
    }

    public SearchResultViewModel get(SearchResultState initialState) {
        // Both providers are read again on each call, and only the state argument is fixed by the
        // caller.
        return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
    }
}
