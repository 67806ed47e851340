/*
 * Declares an injector for HelpVideosBaseActivity, plus the Builder factory type that creates it.
 */
package app.di2;

import app.help.HelpVideosBaseActivity;
import dagger.android.AndroidInjector;

public interface PreviewActivitySubcomponent extends AndroidInjector<HelpVideosBaseActivity> {
    interface Builder extends AndroidInjector.Factory<HelpVideosBaseActivity> {}
}
