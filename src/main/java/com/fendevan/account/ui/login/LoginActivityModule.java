/*
 * Binds LoginView to the login activity by returning that same activity.
 */
package com.fendevan.account.ui.login;

public class LoginActivityModule {

    LoginView provideLoginView(LoginActivity loginActivity) {
        return loginActivity;
    }


}
