/*
 * Declares the Dagger Android injector that fills the injected members of a BGRemoveActivity.
 */
package app.di5;

import com.fendevan.common.ui.bgremove.BGRemoveActivity;

import dagger.android.AndroidInjector;

public interface BGRemoveActivitySubcomponent extends AndroidInjector<BGRemoveActivity> {

    interface BGRemoveActivitySubcomponentBuilder extends AndroidInjector.Factory<BGRemoveActivity> {
    }
}
