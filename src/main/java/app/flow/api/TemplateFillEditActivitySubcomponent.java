/*
 * Dagger injector type for TemplateFillEditActivity; its nested Factory creates one injector for
 * each activity instance given.
 */
package app.flow.api;

import com.fendevan.template.ui.filledit.TemplateFillEditActivity;

import dagger.android.AndroidInjector;

public interface TemplateFillEditActivitySubcomponent extends AndroidInjector<TemplateFillEditActivity> {
    interface Factory extends AndroidInjector.Factory<TemplateFillEditActivity> {}
}
