/*
 * Dagger injector type for ManageSubscriptionFragment; its nested Factory creates one injector for
 * each fragment instance given.
 */
package app.flow.api;

import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragment;

import dagger.android.AndroidInjector;

public interface ManageSubscriptionFragmentSubcomponent extends AndroidInjector<ManageSubscriptionFragment> {
    interface Factory extends AndroidInjector.Factory<ManageSubscriptionFragment> {}
}
