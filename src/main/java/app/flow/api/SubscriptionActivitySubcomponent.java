/*
 * Dagger injector type for SubscriptionActivity; its nested Factory creates one injector per
 * activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.premium.subscription.SubscriptionActivity;

import dagger.android.AndroidInjector;

public interface SubscriptionActivitySubcomponent extends AndroidInjector<SubscriptionActivity> {
    interface Factory extends AndroidInjector.Factory<SubscriptionActivity> {}
}
