package com.fendevan.template.ui.user;

import android.content.Context;

import com.fendevan.template.component.repository.TemplateRepository;

import dagger.internal.f;

import app.account.UserSession;

/**
 * Builds UserTemplateViewModel from a caller-supplied initial state, plus Context,
 * TemplateRepository and UserSession from providers.
 */
public final class UserTemplateViewModelFactory {

    private final f<Context> contextProvider;

    private final f<TemplateRepository> repositoryProvider;

    /**
     * Supplies the UserSession that newInstance receives as userSession.
     */
    private final f<UserSession> accountManagerProvider;

    private UserTemplateViewModelFactory(f<Context> contextProvider,
            f<TemplateRepository> repositoryProvider, f<UserSession> accountManagerProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static UserTemplateViewModelFactory create(f<Context> contextProvider,
            f<TemplateRepository> repositoryProvider, f<UserSession> accountManagerProvider) {
        return new UserTemplateViewModelFactory(contextProvider, repositoryProvider, accountManagerProvider);
    }

    public static UserTemplateViewModel newInstance(UserTemplateViewState initialState,
            Context context, TemplateRepository repository, UserSession userSession) {
        return new UserTemplateViewModel(initialState, context, repository, userSession);
    }

    public UserTemplateViewModel get(UserTemplateViewState initialState) {
        // All three providers are queried on every call, in constructor order.
        return newInstance(initialState, contextProvider.get(), repositoryProvider.get(), accountManagerProvider.get());
    }
}
