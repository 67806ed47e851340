/*
 * Dagger injector type for SubscriptionFragment; its nested Factory creates one injector per
 * fragment instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.premium.subscription.SubscriptionFragment;

import dagger.android.AndroidInjector;

public interface SubscriptionFragmentSubcomponent extends AndroidInjector<SubscriptionFragment> {
    interface Factory extends AndroidInjector.Factory<SubscriptionFragment> {}
}
