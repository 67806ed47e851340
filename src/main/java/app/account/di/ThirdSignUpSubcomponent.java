/*
 * Dagger subcomponent that injects a ThirdSignUpActivity; its nested Factory builds the injector
 * from the given activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.thirdsignup.ThirdSignUpActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ThirdSignUpSubcomponent extends AndroidInjector<ThirdSignUpActivity> {


    /**
     * The factory for this subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ThirdSignUpActivity> {
    }
}
