/*
 * Dagger Android subcomponent that injects SetupAIKeyFragment; the nested factory creates its
 * injector from the fragment instance.
 */
package app.ai.injection;

import com.fendevan.ai.ui.market.setup.SetupAIKeyFragment;

import dagger.android.AndroidInjector;

public interface SetupAIKeyFragmentSubcomponent extends AndroidInjector<SetupAIKeyFragment> {
    interface SetupAIKeyFragmentSubcomponentFactory extends AndroidInjector.Factory<SetupAIKeyFragment> {
    }
}
