/*
 * Dagger subcomponent that injects an UpdatePasswordActivity; its Factory builds the injector from
 * the given activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.password.UpdatePasswordActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface UpdatePasswordSubcomponent extends AndroidInjector<UpdatePasswordActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UpdatePasswordActivity> {
    }
}
