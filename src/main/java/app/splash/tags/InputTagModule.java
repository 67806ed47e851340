/*
 * Dagger module that binds InputTagView to the InputTagActivity instance itself.
 */
package app.splash.tags;

import com.fendevan.common.ui.input.InputTagActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class InputTagModule {
    @Provides
    InputTagView provideInputTagView(InputTagActivity activity) {
        return activity;
    }
}
