/*
 * Dagger subcomponent that injects a LocalTemplateListFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.local.LocalTemplateListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LocalTemplatesFragmentSubcomponent extends AndroidInjector<LocalTemplateListFragment> {

    @Subcomponent.Factory
    interface LocalTemplatesFragmentSubcomponentBuilder extends AndroidInjector.Factory<LocalTemplateListFragment> { }
}
