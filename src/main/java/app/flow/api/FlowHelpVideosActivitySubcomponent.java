/*
 * Dagger injector type for FlowHelpVideosActivity; its nested Factory creates one injector per
 * activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.help.FlowHelpVideosActivity;

import dagger.android.AndroidInjector;

public interface FlowHelpVideosActivitySubcomponent extends AndroidInjector<FlowHelpVideosActivity> {
    interface Factory extends AndroidInjector.Factory<FlowHelpVideosActivity> {}
}
