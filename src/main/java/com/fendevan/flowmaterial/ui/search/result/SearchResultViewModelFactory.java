package com.fendevan.flowmaterial.ui.search.result;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import nq.a_2;

/**
 * Builds the search result view model from an initial state.
 */
public final class SearchResultViewModelFactory {
    private final a_2<Context> contextProvider;
    private final a_2<MaterialsRepository> repositoryProvider;

    public SearchResultViewModelFactory(
            a_2<Context> contextProvider, a_2<MaterialsRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchResultViewModelFactory create(
            a_2<Context> contextProvider, a_2<MaterialsRepository> repositoryProvider) {
        return new SearchResultViewModelFactory(contextProvider, repositoryProvider);
    }

    /**
     * Argument order must match the view model constructor: state, context, repository.
     */
    public static SearchResultViewModel newInstance(
            SearchResultState initialState, Context context, MaterialsRepository repository) {
        return new SearchResultViewModel(initialState, context, repository);
    }

    public SearchResultViewModel get(SearchResultState initialState) {
        // The context and repository come from get() on each call, in that argument order.
        return newInstance(initialState, contextProvider.get(), repositoryProvider.get());
    }
}
