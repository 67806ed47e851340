/*
 * Static helpers that each write one dependency into a field of an already constructed
 * UpdatePasswordPresenter; the four methods are independent, so callers may invoke them in any
 * order.
 */
package com.fendevan.account.ui.password;

import com.fendevan.account.component.api.AccountRepository;

import app.anim.ToastHelper;

import app.signup.SignUpValidator;

import app.account.UserSession;

public final class UpdatePasswordPresenter_MembersInjector {
    /**
     * The passed value is stored as is, replacing any earlier value; null is not rejected.
     */
    public static void injectPasswordChecker(UpdatePasswordPresenter presenter, SignUpValidator passwordChecker) {
        presenter.passwordChecker = passwordChecker;
    }

    public static void injectAccountRepository(UpdatePasswordPresenter presenter, AccountRepository accountRepository) {
        presenter.accountRepository = accountRepository;
    }

    public static void injectToaster(UpdatePasswordPresenter presenter, ToastHelper toaster) {
        presenter.toaster = toaster;
    }

    public static void injectUserManager(UpdatePasswordPresenter presenter, UserSession userManager) {
        presenter.userManager = userManager;
    }
}
