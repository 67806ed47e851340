/*
 * Sets a SignUpPresenter's dependencies through static helpers, one per field; each writes its
 * argument straight into the presenter's field with no null check, and the helpers are
 * independent, so any order works.
 */
package com.fendevan.account.ui.signup;

import com.fendevan.account.component.api.AccountApi;

import app.account.UserSession;
import app.anim.ToastHelper;
import app.signup.SignUpValidator;

public final class SignUpPresenter_MembersInjector {
  public static void injectUserManager(SignUpPresenter instance, UserSession userManager) {
    instance.userManager = userManager;
  }

  /**
   * The SignUpValidator argument is stored in the field named signUpRepository.
   */
  public static void injectSignUpRepository(SignUpPresenter instance,
                                            SignUpValidator signUpRepository) {
    instance.signUpRepository = signUpRepository;
  }

  public static void injectAccountApi(SignUpPresenter instance, AccountApi accountApi) {
    instance.accountApi = accountApi;
  }

  public static void injectToaster(SignUpPresenter instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }
}
