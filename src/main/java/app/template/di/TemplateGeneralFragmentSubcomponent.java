/*
 * Dagger subcomponent that injects a TemplateGeneralFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.manage.TemplateGeneralFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TemplateGeneralFragmentSubcomponent extends AndroidInjector<TemplateGeneralFragment> {

    @Subcomponent.Factory
    interface TemplateGeneralFragmentSubcomponentBuilder extends AndroidInjector.Factory<TemplateGeneralFragment> { }
}
