/*
 * Dagger Android injector for AITemplateActivity, with a nested factory that creates it from the
 * activity instance.
 */
package app.ai.injection;

import com.fendevan.ai.ui.template.AITemplateActivity;

import dagger.android.AndroidInjector;

public interface AITemplateActivitySubcomponent extends AndroidInjector<AITemplateActivity> {
    interface AITemplateActivitySubcomponentFactory extends AndroidInjector.Factory<AITemplateActivity> {
    }
}
