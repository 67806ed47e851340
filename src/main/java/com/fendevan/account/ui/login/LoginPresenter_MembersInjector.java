/*
 * Static setters that each assign one dependency to a different LoginPresenter field. They can run
 * in any order once the presenter exists.
 */
package com.fendevan.account.ui.login;

import app.account.UserSession;
import app.anim.ToastHelper;
import app.preference.Tracker;

import com.fendevan.account.component.api.AccountRepository;

public final class LoginPresenter_MembersInjector {
  public static void injectConfig(LoginPresenter instance, Tracker loginConfig) {
    instance.loginConfig = loginConfig;
  }

  public static void injectAccountRepository(LoginPresenter instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectAnalytics(LoginPresenter instance, ToastHelper analytics) {
    instance.analytics = analytics;
  }

  /**
   * A later call with another session replaces the stored one.
   */
  public static void injectUserStore(LoginPresenter instance, UserSession userStore) {
    instance.userStore = userStore;
  }
}
