/*
 * Declares an injector for InputTagActivity, plus the Builder factory type that creates one from
 * an activity.
 */
package app.di2;

import com.fendevan.common.ui.input.InputTagActivity;

import dagger.android.AndroidInjector;

public interface InputTagActivitySubcomponent extends AndroidInjector<InputTagActivity> {
    interface Builder extends AndroidInjector.Factory<InputTagActivity> {}
}
