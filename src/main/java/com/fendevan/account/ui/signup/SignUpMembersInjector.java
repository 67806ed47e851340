/*
 * Static setters that store a SignUpPresenter's collaborators in its package-visible fields, one
 * field per method. An injector calls them after the presenter is built, and presenter code that
 * reads these fields needs them set first. The ToastHelper goes into the field named messenger.
 */
package com.fendevan.account.ui.signup;

import com.fendevan.account.component.api.AccountApi;
import com.fendevan.common.component.account.AccountManager;

import account2.AccountChecker;

import app.permission.ToastHelper;

public final class SignUpMembersInjector {
  public static void injectAccountManager(SignUpPresenter target, AccountManager accountManager) {
    target.accountManager = accountManager;
  }

  /**
   * Despite the method name, this sets the AccountChecker held in validator.
   */
  public static void injectSignUpErrorMessages(SignUpPresenter target, AccountChecker accountService) {
    target.validator = accountService;
  }

  public static void injectAccountApi(SignUpPresenter target, AccountApi accountApi) {
    target.accountApi = accountApi;
  }

  public static void injectToaster(SignUpPresenter target, ToastHelper toaster) {
    target.messenger = toaster;
  }
}
