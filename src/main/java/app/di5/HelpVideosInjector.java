package app.di5;

import com.fendevan.common.ui.help.HelpVideosActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent that performs member injection into HelpVideosActivity instances.
 */
public interface HelpVideosInjector extends AndroidInjector<HelpVideosActivity> {
    interface Module extends AndroidInjector.Factory<HelpVideosActivity> {
    }
}
