/*
 * Builds SubtitleMaterialAggregationViewModel instances from an initial state plus dependencies
 * pulled from three providers. The providers are stored at construction and queried only inside
 * get, once each per call, so each view model receives whatever the providers return at that
 * moment. newInstance skips the providers and takes the dependencies directly, while create is a
 * static route to the constructor.
 */
package com.fendevan.flowmaterial.ui.aggregation.subtitle;

import android.content.Context;

import com.fendevan.flowmaterial.api.repository.MaterialsRepository;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;

import javax.inject.Provider;

public final class SubtitleMaterialAggregationViewModelFactory {
    private final Provider<MaterialsRepository> repositoryProvider;

    private final Provider<Context> contextProvider;

    private final Provider<LanreZoManager> lanreZoManagerProvider;

    public SubtitleMaterialAggregationViewModelFactory(
            Provider<MaterialsRepository> repositoryProvider,
            Provider<Context> contextProvider,
            Provider<LanreZoManager> lanreZoManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.lanreZoManagerProvider = lanreZoManagerProvider;
    }

    public static SubtitleMaterialAggregationViewModelFactory create(
            Provider<MaterialsRepository> repositoryProvider, Provider<Context> contextProvider,
            Provider<LanreZoManager> lanreZoManagerProvider) {
        return new SubtitleMaterialAggregationViewModelFactory(repositoryProvider, contextProvider, lanreZoManagerProvider);
    }

    public static SubtitleMaterialAggregationViewModel newInstance(SubtitleMaterialAggregationState initialState,
            MaterialsRepository repository, Context context, LanreZoManager lanreZoManager) {
        return new SubtitleMaterialAggregationViewModel(initialState, repository, context, lanreZoManager);
    }

    public SubtitleMaterialAggregationViewModel get(SubtitleMaterialAggregationState initialState) {
        // Only the state comes from the caller; it is passed to the view model unchanged, null
        // included.
        return newInstance(initialState, repositoryProvider.get(), contextProvider.get(), lanreZoManagerProvider.get());
    }
}
