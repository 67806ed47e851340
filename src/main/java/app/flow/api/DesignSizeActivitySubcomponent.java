/*
 * Dagger injector type for DesignSizeActivity, with a Factory that creates one per activity
 * instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.size.DesignSizeActivity;

import dagger.android.AndroidInjector;

public interface DesignSizeActivitySubcomponent extends AndroidInjector<DesignSizeActivity> {
    interface Factory extends AndroidInjector.Factory<DesignSizeActivity> {}
}
