/*
 * Builds PersonalCenterViewModel objects from an initial state given on each call, plus a Context
 * and a UserSession taken from two providers. Those providers are kept from construction. The
 * constructor is private, so instances come only from the static create.
 */
package com.fendevan.flow.ui.mine;

import android.content.Context;

import app.account.UserSession;

public final class PersonalCenterViewModelFactory {
    private final dagger.internal.Provider<Context> contextProvider;
    private final dagger.internal.Provider<UserSession> userProvider;

    private PersonalCenterViewModelFactory(dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<UserSession> userProvider) {
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
    }

    public static PersonalCenterViewModelFactory create(dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<UserSession> userProvider) {
        return new PersonalCenterViewModelFactory(contextProvider, userProvider);
    }

    /**
     * Static path that takes the context and session directly and does not touch the providers.
     */
    public static PersonalCenterViewModel newInstance(Context context, PersonalCenterViewState initialState, UserSession user) {
        return new PersonalCenterViewModel(context, initialState, user);
    }

    /**
     * Both providers are queried on every call, so each view model gets whatever they return at
     * that moment rather than values cached by this factory.
     */
    public PersonalCenterViewModel get(PersonalCenterViewState initialState) {
        return newInstance(contextProvider.get(), initialState, userProvider.get());
    }
}
