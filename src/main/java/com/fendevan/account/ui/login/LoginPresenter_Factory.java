/*
 * Builds LoginPresenter instances; get() always passes a null view.
 */
package com.fendevan.account.ui.login;

import dagger.internal.Factory;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  @Override
  public LoginPresenter get() {
    return newInstance(null);
  }

  public static LoginPresenter newInstance(Object view) {
    // Null passes this cast, while any object that is not a LoginView throws ClassCastException.
    return new LoginPresenter((LoginView) view);
  }
}
