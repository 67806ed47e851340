/*
 * Dagger subcomponent that injects a CreationTemplatesFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.creation.CreationTemplatesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CreationFragmentSubcomponent extends AndroidInjector<CreationTemplatesFragment> {

    @Subcomponent.Factory
    interface CreationFragmentSubcomponentBuilder extends AndroidInjector.Factory<CreationTemplatesFragment> { }
}
