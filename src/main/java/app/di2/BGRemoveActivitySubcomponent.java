/*
 * Declares an injector for BGRemoveActivity, plus the Builder factory type that creates one for an
 * activity instance.
 */
package app.di2;

import com.fendevan.common.ui.bgremove.BGRemoveActivity;

import dagger.android.AndroidInjector;

public interface BGRemoveActivitySubcomponent extends AndroidInjector<BGRemoveActivity> {
    interface Builder extends AndroidInjector.Factory<BGRemoveActivity> {}
}
