/*
 * Builds aggregation view models from a given state plus three injected dependencies.
 * provideViewModel pulls the repository, context and search history from their providers at call
 * time. It then passes them with the state to the static newViewModel, which calls the view model
 * constructor directly.
 */
package com.fendevan.flowmaterial.ui.aggregation;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import app.lanrezo.MaterialSearchHistory;

import javax.inject.Provider;

public final class MaterialAggregationViewModelFactory {
    private final Provider<MaterialsRepository> repositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MaterialSearchHistory> eventsProvider;

    public MaterialAggregationViewModelFactory(Provider<MaterialsRepository> repositoryProvider,
                                               Provider<Context> contextProvider,
                                               Provider<MaterialSearchHistory> eventsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.eventsProvider = eventsProvider;
    }

    public static MaterialAggregationViewModelFactory create(Provider<MaterialsRepository> repositoryProvider,
                                                             Provider<Context> contextProvider,
                                                             Provider<MaterialSearchHistory> eventsProvider) {
        return new MaterialAggregationViewModelFactory(repositoryProvider, contextProvider, eventsProvider);
    }

    /**
     * Takes every dependency as an argument, so a caller that already holds them can build a view
     * model without going through the providers.
     */
    public static MaterialAggregationViewModel newViewModel(MaterialAggregationState state, MaterialsRepository repository, Context context, MaterialSearchHistory events) {
        return new MaterialAggregationViewModel(state, repository, context, events);
    }

    public MaterialAggregationViewModel provideViewModel(MaterialAggregationState state) {
        // Each call invokes get() on all three providers, so whether view models share a
        // repository or history object depends on how those providers are scoped.
        return newViewModel(state, repositoryProvider.get(), contextProvider.get(), eventsProvider.get());
    }
}
