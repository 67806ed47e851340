package com.fendevan.flowmaterial.ui.style.list;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;
import com.google.gson.Gson;

import nq.a_2;

/**
 * Builds the style list view model. It needs a context, Gson, the account manager and the brand
 * kit manager on top of the initial state.
 */
public final class StyleListViewModelFactory {
    private final a_2<Context> contextProvider;
    private final a_2<Gson> gsonProvider;
    private final a_2<AccountManager> accountManagerProvider;
    private final a_2<LanreZoManager> lanreZoManagerProvider;

    public StyleListViewModelFactory(a_2<Context> contextProvider, a_2<Gson> gsonProvider,
            a_2<AccountManager> accountManagerProvider, a_2<LanreZoManager> lanreZoManagerProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.lanreZoManagerProvider = lanreZoManagerProvider;
    }

    public static StyleListViewModelFactory create(a_2<Context> contextProvider, a_2<Gson> gsonProvider,
            a_2<AccountManager> accountManagerProvider,
            a_2<LanreZoManager> lanreZoManagerProvider) {
        return new StyleListViewModelFactory(contextProvider, gsonProvider, accountManagerProvider, lanreZoManagerProvider);
    }

    /**
     * Takes every dependency explicitly, so it can be called without the stored sources.
     */
    public static StyleListViewModel newInstance(StyleListState initialState, Context context, Gson gson,
            AccountManager accountManager, LanreZoManager lanreZoManager) {
        return new StyleListViewModel(initialState, context, gson, accountManager, lanreZoManager);
    }

    /**
     * All four dependencies are fetched with get() on every call, in the same order the
     * constructor takes them. Reordering the sources here would hand values to the wrong
     * parameters wherever types coincide.
     */
    public StyleListViewModel get(StyleListState initialState) {
        return newInstance(initialState, contextProvider.get(), gsonProvider.get(),
                accountManagerProvider.get(), lanreZoManagerProvider.get());
    }
}
