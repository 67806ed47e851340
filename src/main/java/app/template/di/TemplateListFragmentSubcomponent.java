/*
 * Dagger subcomponent that injects a TemplateListFragment, built by dagger-android through its
 * factory once for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.list.TemplateListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface TemplateListFragmentSubcomponent extends AndroidInjector<TemplateListFragment> {

    @Subcomponent.Factory
    interface TemplateListFragmentSubcomponentBuilder extends AndroidInjector.Factory<TemplateListFragment> { }
}
