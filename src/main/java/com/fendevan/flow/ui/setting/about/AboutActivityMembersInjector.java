/*
 * Writes the injected ToastHelper straight into AboutActivity's package-visible toaster field.
 */
package com.fendevan.flow.ui.setting.about;

import app.permission.ToastHelper;

public final class AboutActivityMembersInjector {
    public static void injectToaster(AboutActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }
}
