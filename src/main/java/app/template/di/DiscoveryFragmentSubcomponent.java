/*
 * Dagger subcomponent that injects a DiscoveryFragment, built by dagger-android through its
 * factory once for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.discovery.DiscoveryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DiscoveryFragmentSubcomponent extends AndroidInjector<DiscoveryFragment> {

    @Subcomponent.Factory
    interface DiscoveryFragmentSubcomponentBuilder extends AndroidInjector.Factory<DiscoveryFragment> { }
}
