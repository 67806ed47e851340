/*
 * Binds LoginView to the LoginActivity instance itself, returned unchanged.
 */
package com.fendevan.account.ui.login;

public class LoginModule {
  LoginView provideView(LoginActivity activity) {
    return activity;
  }
}
