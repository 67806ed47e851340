/*
 * Dagger Android subcomponent for ToggleAIModelFragment; the nested factory builds an injector
 * bound to the fragment being injected.
 */
package app.ai.injection;

import com.fendevan.ai.ui.aimodel.ToggleAIModelFragment;

import dagger.android.AndroidInjector;

public interface ToggleAIModelFragmentSubcomponent extends AndroidInjector<ToggleAIModelFragment> {
    interface ToggleAIModelFragmentSubcomponentFactory extends AndroidInjector.Factory<ToggleAIModelFragment> {
    }
}
