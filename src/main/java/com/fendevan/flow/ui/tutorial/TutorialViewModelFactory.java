/*
 * Assisted factory for TutorialViewModel. create captures providers for a Context, VlogApi,
 * PostsRepository and UserSession. get pairs a supplied PostsViewState with the current values of
 * all four. newInstance is the single place that calls the constructor, so both paths pass
 * arguments in the same order.
 */
package com.fendevan.flow.ui.tutorial;

import app.posts.PostsRepository;

import android.content.Context;

import com.fendevan.flow.component.api.VlogApi;

import dagger.internal.Provider;

import app.account.UserSession;

public final class TutorialViewModelFactory {

  private final Provider<Context> context;

  private final Provider<VlogApi> vlogApi;

  private final Provider<PostsRepository> repository;

  private final Provider<UserSession> accountService;

  private TutorialViewModelFactory(
      Provider<Context> context, Provider<VlogApi> vlogApi, Provider<PostsRepository> repository,
      Provider<UserSession> accountService) {
    this.context = context;
    this.vlogApi = vlogApi;
    this.repository = repository;
    this.accountService = accountService;
  }

  public static TutorialViewModelFactory create(
      Provider<Context> context, Provider<VlogApi> vlogApi,
      Provider<PostsRepository> repository, Provider<UserSession> accountService) {
    return new TutorialViewModelFactory(context, vlogApi, repository, accountService);
  }

  public static TutorialViewModel newInstance(PostsViewState initialState, Context context,
      VlogApi vlogApi, PostsRepository repository, UserSession accountService) {
    return new TutorialViewModel(initialState, context, vlogApi, repository, accountService);
  }

  public TutorialViewModel get(PostsViewState initialState) {
    // Providers are queried in constructor order on every call, and this factory keeps no resolved
    // values. Any reuse of the API, repository or session across view models comes from the
    // providers themselves.
    return newInstance(initialState, context.get(), vlogApi.get(), repository.get(),
        accountService.get());
  }
}
