/*
 * Sets a StringChooseActivity's toaster field directly, replacing whatever helper it held before.
 */
package com.fendevan.account.ui.profile.stringchoose;

import app.permission.ToastHelper;

public final class StringChooseActivityInjector {

    public static void setToaster(StringChooseActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }
}
