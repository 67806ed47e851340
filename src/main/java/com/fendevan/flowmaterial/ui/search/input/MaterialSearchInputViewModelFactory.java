/*
 * Builds a MaterialSearchInputViewModel from an initial state given at call time and a search
 * history taken from a provider. get reads the provider on every call. Whether view models share
 * one history therefore depends on how that provider is bound.
 */
package com.fendevan.flowmaterial.ui.search.input;

import app.lanrezo.MaterialSearchHistory;
import javax.inject.Provider;

public final class MaterialSearchInputViewModelFactory {
    private final Provider<MaterialSearchHistory> materialSearchHistoryProvider;

    public MaterialSearchInputViewModelFactory(
            Provider<MaterialSearchHistory> materialSearchHistoryProvider) {
        this.materialSearchHistoryProvider = materialSearchHistoryProvider;
    }

    public static MaterialSearchInputViewModelFactory create(Provider<MaterialSearchHistory> materialSearchHistoryProvider) {
        return new MaterialSearchInputViewModelFactory(materialSearchHistoryProvider);
    }

    /**
     * Static form for callers that already hold a history object.
     */
    public static MaterialSearchInputViewModel newInstance(MaterialSearchInputState initialState, MaterialSearchHistory materialSearchHistory) {
        return new MaterialSearchInputViewModel(initialState, materialSearchHistory);
    }

    public MaterialSearchInputViewModel get(MaterialSearchInputState initialState) {
        return newInstance(initialState, materialSearchHistoryProvider.get());
    }
}
