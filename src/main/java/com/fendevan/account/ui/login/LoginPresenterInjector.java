/*
 * Field setters that give LoginPresenter its account preferences, repository, toast helper and
 * account manager after construction. Each one assigns one package-private field with no checks.
 * They must run before onCreate and login, which read these fields.
 */
package com.fendevan.account.ui.login;

import app.account.AccountRepository;
import app.permission.ToastHelper;
import app.prefs.AccountPreferences;
import com.fendevan.common.component.account.AccountManager;

public final class LoginPresenterInjector {
    public static void injectLoginCache(LoginPresenter presenter, AccountPreferences loginCache) {
        presenter.loginCache = loginCache;
    }

    public static void injectLoginApi(LoginPresenter presenter, AccountRepository loginApi) {
        presenter.loginApi = loginApi;
    }

    public static void injectToaster(LoginPresenter presenter, ToastHelper toaster) {
        presenter.toaster = toaster;
    }

    public static void injectAccountManager(LoginPresenter presenter, AccountManager accountManager) {
        presenter.accountManager = accountManager;
    }
}
