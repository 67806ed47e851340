/*
 * Static setters for ThirdSignUpPresenter's four collaborator fields. signUp and its result
 * handlers read all four, so each setter must be called before signUp runs.
 */
package com.fendevan.account.ui.thirdsignup;

import com.fendevan.account.component.api.AccountApi;
import com.fendevan.common.component.account.AccountManager;

import account2.AccountChecker;

import app.permission.ToastHelper;

public final class ThirdSignUpPresenterInjector {
  public static void setAccountManager(ThirdSignUpPresenter target, AccountManager accountManager) {
    target.accountManager = accountManager;
  }

  /**
   * Stores into the field accountService, the AccountChecker that signUp uses for both input
   * checks.
   */
  public static void setValidator(ThirdSignUpPresenter target, AccountChecker accountService) {
    target.accountService = accountService;
  }

  public static void setAccountApi(ThirdSignUpPresenter target, AccountApi accountApi) {
    target.accountApi = accountApi;
  }

  public static void setToaster(ThirdSignUpPresenter target, ToastHelper toaster) {
    target.toaster = toaster;
  }
}
