/*
 * Static setters that write UpdatePasswordActivity's toaster, accountManager and presenter fields.
 * accountManager must be set before init reads the stored profile from it, and presenter before
 * any submit.
 */
package com.fendevan.account.ui.password;

import app.permission.ToastHelper;

import com.fendevan.common.component.account.AccountManager;

public final class UpdatePasswordActivityInjector {
    public static void injectToaster(UpdatePasswordActivity target, ToastHelper toaster) {
        target.toaster = toaster;
    }

    public static void injectAccountManager(UpdatePasswordActivity target, AccountManager accountManager) {
        target.accountManager = accountManager;
    }

    public static void injectPresenter(UpdatePasswordActivity target, UpdatePasswordPresenter presenter) {
        target.presenter = presenter;
    }
}
