/*
 * Builds a new SignUpPresenter for the given view through its package-private constructor.
 */
package com.fendevan.account.ui.signup;

import app.account.signup.SignUpView;

public final class SignUpPresenter_Factory {
  public static SignUpPresenter newInstance(SignUpView view) {
    return new SignUpPresenter(view);
  }
}
