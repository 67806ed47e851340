/*
 * Dagger injector type for PremiumFragment, with a Factory that creates one per fragment instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.premium.PremiumFragment;

import dagger.android.AndroidInjector;

public interface PremiumFragmentSubcomponent extends AndroidInjector<PremiumFragment> {
    interface Factory extends AndroidInjector.Factory<PremiumFragment> {}
}
