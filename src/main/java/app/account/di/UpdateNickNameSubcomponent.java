/*
 * Dagger subcomponent that injects an UpdateNickNameActivity; its Factory builds the injector from
 * the given activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.nickname.UpdateNickNameActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface UpdateNickNameSubcomponent extends AndroidInjector<UpdateNickNameActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UpdateNickNameActivity> {
    }
}
