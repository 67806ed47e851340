/*
 * Hands a ToastHelper to UpdateNickNameActivity by writing its package-private toaster field
 * directly.
 */
package com.fendevan.account.ui.nickname;

import app.permission.ToastHelper;

public final class UpdateNickNameActivityInjector {
    public static void injectToaster(UpdateNickNameActivity target, ToastHelper toaster) {
        target.toaster = toaster;
    }
}
