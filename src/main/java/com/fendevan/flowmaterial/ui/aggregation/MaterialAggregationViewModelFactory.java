package com.fendevan.flowmaterial.ui.aggregation;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;

import app.lanrezo.MaterialSearchHistory;

import nq.a_2;

/**
 * Keeps providers, not instances, so each view model gets its dependencies fetched when it is
 * created. Only the state differs from call to call.
 */
public final class MaterialAggregationViewModelFactory {
    private final a_2<MaterialsRepository> repositoryProvider;
    private final a_2<Context> contextProvider;
    private final a_2<MaterialSearchHistory> eventsProvider;

    public MaterialAggregationViewModelFactory(a_2<MaterialsRepository> repositoryProvider,
                                               a_2<Context> contextProvider,
                                               a_2<MaterialSearchHistory> eventsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.eventsProvider = eventsProvider;
    }

    public static MaterialAggregationViewModelFactory create(a_2<MaterialsRepository> repositoryProvider,
                                                             a_2<Context> contextProvider,
                                                             a_2<MaterialSearchHistory> eventsProvider) {
        return new MaterialAggregationViewModelFactory(repositoryProvider, contextProvider, eventsProvider);
    }

    /**
     * Static path that bypasses the providers. The caller passes every dependency, in the same
     * order as the view model constructor takes them.
     */
    public static MaterialAggregationViewModel newViewModel(MaterialAggregationState state, MaterialsRepository repository, Context context, MaterialSearchHistory events) {
        return new MaterialAggregationViewModel(state, repository, context, events);
    }

    public MaterialAggregationViewModel provideViewModel(MaterialAggregationState state) {
        // All three providers are asked again on every call, so how they cache decides whether
        // instances are shared.
        return newViewModel(state, repositoryProvider.get(), contextProvider.get(), eventsProvider.get());
    }
}
