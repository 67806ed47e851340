/*
 * Dagger subcomponent that injects a StringChooseActivity; its Factory builds the injector from
 * the given activity instance.
 */
package app.account.di;

import com.fendevan.account.ui.profile.stringchoose.StringChooseActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface StringChooseSubcomponent extends AndroidInjector<StringChooseActivity> {
    @Subcomponent.Factory
    interface Factory extends
            AndroidInjector.Factory<StringChooseActivity> {
    }
}
