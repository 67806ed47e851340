package com.fendevan.flow.ui.socail;

import android.content.Context;

import app.account.UserSession;

import dagger.internal.f;

/**
 * Builds UserInfoViewModel; only the initial state comes from the caller.
 */
public final class SocialViewModelFactory {

  private final f<Context> context;

  private final f<UserSession> accountService;

  private SocialViewModelFactory(
      f<Context> context, f<UserSession> accountService) {
    this.context = context;
    this.accountService = accountService;
  }

  public static SocialViewModelFactory create(
      f<Context> context, f<UserSession> accountService) {
    return new SocialViewModelFactory(context, accountService);
  }

  public static UserInfoViewModel newInstance(UserInfoViewState initialState,
      Context context,
      UserSession accountService) {
    return new UserInfoViewModel(initialState, context, accountService);
  }

  /**
   * Resolves context and accountService again on each call, so every view model gets the values
   * current at that time.
   */
  public UserInfoViewModel get(UserInfoViewState initialState) {
    return newInstance(initialState, context.get(), accountService.get());
  }
}
