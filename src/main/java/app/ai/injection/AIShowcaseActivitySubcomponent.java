/*
 * Injector contract for AIShowcaseActivity; the nested factory produces an injector for each
 * activity instance it is given.
 */
package app.ai.injection;

import com.fendevan.ai.ui.showcase.AIShowcaseActivity;

import dagger.android.AndroidInjector;

public interface AIShowcaseActivitySubcomponent extends AndroidInjector<AIShowcaseActivity> {
    interface AIShowcaseActivitySubcomponentFactory extends AndroidInjector.Factory<AIShowcaseActivity> {
    }
}
