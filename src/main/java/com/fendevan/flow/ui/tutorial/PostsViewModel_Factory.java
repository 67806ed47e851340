/*
 * Builds PostsViewModel from a PostsViewState plus context, VlogApi, PostsRepository and
 * AccountManager, each held as a Dagger provider. get resolves all four at call time and passes
 * them, with the state, to newInstance, which calls the constructor directly; the factory keeps no
 * view model or dependency instance of its own.
 */
package com.fendevan.flow.ui.tutorial;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.flow.component.api.repository.PostsRepository;

import dagger.internal.Provider;

public final class PostsViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<VlogApi> vlogApiProvider;

  private final Provider<PostsRepository> repositoryProvider;

  private final Provider<AccountManager> accountProvider;

  public PostsViewModel_Factory(Provider<Context> contextProvider,
      Provider<VlogApi> vlogApiProvider, Provider<PostsRepository> repositoryProvider,
      Provider<AccountManager> accountProvider) {
    this.contextProvider = contextProvider;
    this.vlogApiProvider = vlogApiProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
  }

  public static PostsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VlogApi> vlogApiProvider, Provider<PostsRepository> repositoryProvider,
      Provider<AccountManager> accountProvider) {
    return new PostsViewModel_Factory(contextProvider, vlogApiProvider, repositoryProvider, accountProvider);
  }

  public static PostsViewModel newInstance(PostsViewState initialState, Context context,
      VlogApi vlogApi, PostsRepository repository, AccountManager account) {
    return new PostsViewModel(initialState, context, vlogApi, repository, account);
  }

  /**
   * Provider order matches the constructor: context, API, repository, account. Each call performs
   * fresh provider lookups, so any sharing of instances is decided by the providers, not here.
   */
  public PostsViewModel get(PostsViewState initialState) {
    return newInstance(initialState, contextProvider.get(), vlogApiProvider.get(), repositoryProvider.get(), accountProvider.get());
  }
}
