/*
 * get always throws. The presenter is built through newInstance, which casts its argument to
 * LoginView, so a non-LoginView argument fails with a ClassCastException.
 */
package com.fendevan.account.ui.login;

public final class LoginPresenterFactory implements dagger.internal.Factory<LoginPresenter> {
  @Override
  public LoginPresenter get() {
    throw new IllegalStateException("You must use method newInstance()");
  }

  public static LoginPresenter newInstance(Object view) {
    return new LoginPresenter((LoginView) view);
  }
}
