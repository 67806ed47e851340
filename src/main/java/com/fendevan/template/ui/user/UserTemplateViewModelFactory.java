/*
 * Builds a UserTemplateViewModel from an initial view state, a Context, a TemplateRepository and
 * an AccountManager, each supplied by a Dagger provider. create only stores the providers. get
 * reads them on each call and passes the values to newInstance, where the AccountManager arrives
 * under the parameter name userSession.
 */
package com.fendevan.template.ui.user;

import android.content.Context;

import com.fendevan.template.component.repository.TemplateRepository;

import dagger.internal.Provider;

import com.fendevan.common.component.account.AccountManager;

public final class UserTemplateViewModelFactory {

    private final Provider<Context> contextProvider;

    private final Provider<TemplateRepository> repositoryProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private UserTemplateViewModelFactory(Provider<Context> contextProvider,
            Provider<TemplateRepository> repositoryProvider, Provider<AccountManager> accountManagerProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static UserTemplateViewModelFactory create(Provider<Context> contextProvider,
            Provider<TemplateRepository> repositoryProvider, Provider<AccountManager> accountManagerProvider) {
        return new UserTemplateViewModelFactory(contextProvider, repositoryProvider, accountManagerProvider);
    }

    public static UserTemplateViewModel newInstance(UserTemplateViewState initialState,
            Context context, TemplateRepository repository, AccountManager userSession) {
        return new UserTemplateViewModel(initialState, context, repository, userSession);
    }

    public UserTemplateViewModel get(UserTemplateViewState initialState) {
        // The provider order matches the constructor: context, repository, account manager. A new
        // view model is built on every call, even when the same state is passed again.
        return newInstance(initialState, contextProvider.get(), repositoryProvider.get(), accountManagerProvider.get());
    }
}
