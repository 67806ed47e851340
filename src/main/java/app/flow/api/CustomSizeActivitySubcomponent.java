/*
 * Dagger injector type for CustomSizeActivity; its nested Factory creates one injector per
 * activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.size.customsize.CustomSizeActivity;

import dagger.android.AndroidInjector;

public interface CustomSizeActivitySubcomponent extends AndroidInjector<CustomSizeActivity> {
    interface Factory extends AndroidInjector.Factory<CustomSizeActivity> {}
}
