/*
 * Builds a new ThirdSignUpPresenter on every get, using whatever view its provider yields at that
 * moment.
 */
package com.fendevan.account.ui.thirdsignup;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThirdSignUpPresenter_Factory implements Factory<ThirdSignUpPresenter> {
    private final Provider<ThirdSignUpView> viewProvider;

    ThirdSignUpPresenter_Factory(Provider<ThirdSignUpView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public ThirdSignUpPresenter get() {
        return newInstance(viewProvider.get());
    }

    /**
     * The parameter is Object, so an argument that is not a ThirdSignUpView fails here with
     * ClassCastException.
     */
    public static ThirdSignUpPresenter newInstance(Object view) {
        return new ThirdSignUpPresenter((ThirdSignUpView) view);
    }
}
