/*
 * Puts the given SplashAdvertisementStore into a SubscriptionFragment's launchAppManager field,
 * overwriting any earlier value.
 */
package com.fendevan.flow.ui.premium.subscription;

import app.splash.SplashAdvertisementStore;

public final class SubscriptionFragmentInjector {
    public static void injectRouter(SubscriptionFragment instance, SplashAdvertisementStore router) {
        instance.launchAppManager = router;
    }
}
