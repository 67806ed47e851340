/*
 * Static setters write each dependency straight into the matching field of an UpdateBioActivity;
 * the setters are independent, so they can run in any order, and each call replaces the field's
 * earlier value.
 */
package com.fendevan.account.ui.profile.bio;

import com.fendevan.account.component.api.AccountApi;

import app.account.UserSession;

import app.anim.ToastHelper;

public final class UpdateBioActivityInjector {

    public static void setAccountApi(UpdateBioActivity instance, AccountApi accountApi) {
        instance.accountApi = accountApi;
    }

    public static void setToaster(UpdateBioActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void setLoader(UpdateBioActivity instance, UserSession loader) {
        instance.loader = loader;
    }
}
