/*
 * Builds a ThirdSignUpPresenter from an untyped view; anything that is not a ThirdSignUpView makes
 * the cast throw ClassCastException.
 */
package com.fendevan.account.ui.thirdsignup;

import dagger.internal.Factory;

public abstract class ThirdSignUpPresenterFactory implements Factory<ThirdSignUpPresenter> {
  public static ThirdSignUpPresenter createPresenter(Object view) {
    return new ThirdSignUpPresenter((ThirdSignUpView) view);
  }
}
