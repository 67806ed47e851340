/*
 * Dagger Android subcomponent that injects AIGenerateActivity; its nested factory creates the
 * injector for a given activity.
 */
package app.ai.injection;

import com.fendevan.ai.ui.generate.AIGenerateActivity;

import dagger.android.AndroidInjector;

public interface AIGenerateActivitySubcomponent extends AndroidInjector<AIGenerateActivity> {
    interface AIGenerateActivitySubcomponentFactory extends AndroidInjector.Factory<AIGenerateActivity> {
    }
}
