/*
 * Dagger subcomponent that injects a DeleteAccountActivity, with a Factory that builds the
 * injector from the activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.delete.DeleteAccountActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface DeleteAccountSubcomponent extends AndroidInjector<DeleteAccountActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DeleteAccountActivity> {
    }
}
