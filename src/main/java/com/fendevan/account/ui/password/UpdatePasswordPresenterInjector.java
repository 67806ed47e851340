/*
 * Static setters that fill UpdatePasswordPresenter's package-private fields;
 * UpdatePasswordPresenter_Factory calls all four right after construction. updatePassword needs
 * toaster for any validation failure, and checkPasswordApi, accountManager and apiService once
 * validation passes.
 */
package com.fendevan.account.ui.password;

import app.account.AccountRepository;
import app.permission.ToastHelper;

import account2.AccountChecker;

import com.fendevan.common.component.account.AccountManager;

public final class UpdatePasswordPresenterInjector {
    public static void injectCheckPasswordApi(UpdatePasswordPresenter target, AccountChecker checkPasswordApi) {
        target.checkPasswordApi = checkPasswordApi;
    }

    public static void injectApiService(UpdatePasswordPresenter target, AccountRepository apiService) {
        target.apiService = apiService;
    }

    public static void injectToaster(UpdatePasswordPresenter target, ToastHelper toaster) {
        target.toaster = toaster;
    }

    public static void injectAccountManager(UpdatePasswordPresenter target, AccountManager accountManager) {
        target.accountManager = accountManager;
    }
}
