/*
 * Writes the presenter's account API, validator, toast helper and user session into its fields,
 * with one static setter per dependency.
 */
package com.fendevan.account.ui.thirdsignup;

import com.fendevan.account.component.api.AccountApi;

import app.account.UserSession;
import app.anim.ToastHelper;
import app.signup.SignUpValidator;

public final class ThirdSignUpPresenter_MembersInjector {
    /**
     * The setters are independent, so their order does not matter, but each must run before the
     * presenter reads that field; a null argument is stored as given.
     */
    public static void injectAccountApi(ThirdSignUpPresenter instance, AccountApi accountApi) {
        instance.accountApi = accountApi;
    }

    public static void injectValidationService(ThirdSignUpPresenter instance, SignUpValidator validationService) {
        instance.validationService = validationService;
    }

    public static void injectToaster(ThirdSignUpPresenter instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void injectUserStore(ThirdSignUpPresenter instance, UserSession userStore) {
        instance.userStore = userStore;
    }
}
