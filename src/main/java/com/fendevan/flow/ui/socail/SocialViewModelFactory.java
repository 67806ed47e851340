/*
 * Builds UserInfoViewModel objects from a caller-supplied initial state plus a Context and an
 * AccountManager. Both come from providers held since create. get resolves the providers on every
 * call and forwards to newInstance, which only invokes the constructor with state, context and
 * account manager in that order.
 */
package com.fendevan.flow.ui.socail;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import javax.inject.Provider;

public final class SocialViewModelFactory {

  private final Provider<Context> context;

  private final Provider<AccountManager> accountService;

  private SocialViewModelFactory(
      Provider<Context> context, Provider<AccountManager> accountService) {
    this.context = context;
    this.accountService = accountService;
  }

  public static SocialViewModelFactory create(
      Provider<Context> context, Provider<AccountManager> accountService) {
    return new SocialViewModelFactory(context, accountService);
  }

  public static UserInfoViewModel newInstance(UserInfoViewState initialState,
      Context context,
      AccountManager accountService) {
    return new UserInfoViewModel(initialState, context, accountService);
  }

  public UserInfoViewModel get(UserInfoViewState initialState) {
    return newInstance(initialState, context.get(), accountService.get());
  }
}
