/*
 * Dagger subcomponent that injects an UpdateBioActivity, with a Factory that builds the injector
 * from the activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.profile.bio.UpdateBioActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface UpdateBioSubcomponent extends AndroidInjector<UpdateBioActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UpdateBioActivity> {
    }
}
