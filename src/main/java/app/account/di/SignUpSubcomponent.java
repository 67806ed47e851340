/*
 * Dagger subcomponent that injects a SignUpActivity; its Factory builds the injector from the
 * given activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.signup.SignUpActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SignUpSubcomponent extends AndroidInjector<SignUpActivity> {


    /**
     * The factory for this subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignUpActivity> {
    }
}
