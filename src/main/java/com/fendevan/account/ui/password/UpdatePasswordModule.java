/*
 * Exposes UpdatePasswordActivity as the UpdatePasswordView its presenter talks to.
 */
package com.fendevan.account.ui.password;

public class UpdatePasswordModule {

    UpdatePasswordView provideView(UpdatePasswordActivity updatePasswordActivity) {
        return updatePasswordActivity;
    }

}
