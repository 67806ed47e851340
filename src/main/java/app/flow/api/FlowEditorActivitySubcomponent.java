/*
 * Dagger injector type for FlowEditorActivity, with a Factory that creates one per activity
 * instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.editor.FlowEditorActivity;

import dagger.android.AndroidInjector;

public interface FlowEditorActivitySubcomponent extends AndroidInjector<FlowEditorActivity> {
    interface Factory extends AndroidInjector.Factory<FlowEditorActivity> {}
}
