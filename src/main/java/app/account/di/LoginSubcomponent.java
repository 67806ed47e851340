/*
 * Dagger subcomponent that injects a LoginActivity; its Factory builds the injector from the given
 * activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.login.LoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LoginSubcomponent extends AndroidInjector<LoginActivity> {


    /**
     * The factory for this subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {
    }
}
