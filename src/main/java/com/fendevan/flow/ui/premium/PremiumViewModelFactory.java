/*
 * Creates PremiumViewModel instances from an initial state and a PremiumManager that
 * createViewModel fetches from its provider on each call; newInstance does the construction and
 * can be called directly with a manager already at hand.
 */
package com.fendevan.flow.ui.premium;

import dagger.internal.Provider;

public final class PremiumViewModelFactory {
    private final Provider<PremiumManager> premiumManagerProvider;

    public PremiumViewModelFactory(Provider<PremiumManager> premiumManagerProvider) {
        this.premiumManagerProvider = premiumManagerProvider;
    }

    public PremiumViewModel createViewModel(PremiumState state) {
        return newInstance(state, premiumManagerProvider.get());
    }

    public static PremiumViewModelFactory create(Provider<PremiumManager> premiumManagerProvider) {
        return new PremiumViewModelFactory(premiumManagerProvider);
    }

    public static PremiumViewModel newInstance(PremiumState initialState, PremiumManager premiumManager) {
        return new PremiumViewModel(initialState, premiumManager);
    }
}
