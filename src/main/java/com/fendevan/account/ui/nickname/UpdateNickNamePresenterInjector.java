/*
 * Static setters that fill UpdateNickNamePresenter's package-private apiService, toaster and
 * accountManager fields. updateNickname reads accountManager and apiService at once, and toaster
 * on a rejected response.
 */
package com.fendevan.account.ui.nickname;

import app.account.AccountRepository;
import app.permission.ToastHelper;

import com.fendevan.common.component.account.AccountManager;

public final class UpdateNickNamePresenterInjector {
    public static void injectApiService(UpdateNickNamePresenter target, AccountRepository apiService ) {
        target.apiService = apiService;
    }

    public static void injectToaster(UpdateNickNamePresenter target, ToastHelper toaster) {
        target.toaster = toaster;
    }

    public static void injectAccountManager(UpdateNickNamePresenter target, AccountManager accountManager) {
        target.accountManager = accountManager;
    }
}
