/*
 * Supplies the activity itself as the ThirdSignUpView, so the presenter calls the screen directly.
 */
package com.fendevan.account.ui.thirdsignup;

public class ThirdSignUpModule {
    ThirdSignUpView provideView(ThirdSignUpActivity view) {
        return view;
    }
}
