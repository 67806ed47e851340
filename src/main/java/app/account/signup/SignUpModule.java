/*
 * Exposes the sign-up activity itself as the SignUpView the sign-up screen needs.
 */
package app.account.signup;

import com.fendevan.account.ui.signup.SignUpActivity;

public class SignUpModule {

  SignUpView provideView(SignUpActivity activity) {
    return activity;
  }

}
