/*
 * Dagger subcomponent that injects a LatestTemplatesFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.latest.LatestTemplatesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LatestTemplatesFragmentSubcomponent extends AndroidInjector<LatestTemplatesFragment> {

    @Subcomponent.Factory
    interface LatestTemplatesFragmentSubcomponentBuilder extends AndroidInjector.Factory<LatestTemplatesFragment> { }
}
