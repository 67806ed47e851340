/*
 * Dagger subcomponent that injects an InsAuthActivity, with a Factory that builds the injector
 * from the activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.thirdsignup.ins.InsAuthActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface InsAuthSubcomponent extends AndroidInjector<InsAuthActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<InsAuthActivity> {
    }
}
