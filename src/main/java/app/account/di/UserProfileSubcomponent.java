/*
 * Dagger subcomponent that injects a UserProfileActivity, with a Factory that builds the injector
 * from the activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.profile.UserProfileActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface UserProfileSubcomponent extends AndroidInjector<UserProfileActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserProfileActivity> {
    }
}
