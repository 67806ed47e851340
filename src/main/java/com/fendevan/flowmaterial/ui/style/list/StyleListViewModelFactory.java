/*
 * Builds a StyleListViewModel from a caller-supplied initial state and four injected dependencies:
 * Context, Gson, AccountManager and LanreZoManager. The factory holds a provider for each one.
 * Values are only pulled from those providers inside get, which passes them in constructor order
 * to newInstance.
 */
package com.fendevan.flowmaterial.ui.style.list;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class StyleListViewModelFactory {
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<LanreZoManager> lanreZoManagerProvider;

    public StyleListViewModelFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
            Provider<AccountManager> accountManagerProvider, Provider<LanreZoManager> lanreZoManagerProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.lanreZoManagerProvider = lanreZoManagerProvider;
    }

    public static StyleListViewModelFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
            Provider<AccountManager> accountManagerProvider,
            Provider<LanreZoManager> lanreZoManagerProvider) {
        return new StyleListViewModelFactory(contextProvider, gsonProvider, accountManagerProvider, lanreZoManagerProvider);
    }

    /**
     * Static form for callers that already hold every dependency. Arguments must follow the view
     * model constructor's order.
     */
    public static StyleListViewModel newInstance(StyleListState initialState, Context context, Gson gson,
            AccountManager accountManager, LanreZoManager lanreZoManager) {
        return new StyleListViewModel(initialState, context, gson, accountManager, lanreZoManager);
    }

    public StyleListViewModel get(StyleListState initialState) {
        // Each provider is read once per call, in the same order as the parameters of newInstance.
        return newInstance(initialState, contextProvider.get(), gsonProvider.get(),
                accountManagerProvider.get(), lanreZoManagerProvider.get());
    }
}
