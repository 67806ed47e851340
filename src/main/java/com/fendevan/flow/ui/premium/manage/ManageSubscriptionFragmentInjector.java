/*
 * Puts the given SplashAdvertisementStore into a ManageSubscriptionFragment's launchAppManager
 * field, replacing any earlier value.
 */
package com.fendevan.flow.ui.premium.manage;

import app.splash.SplashAdvertisementStore;

public final class ManageSubscriptionFragmentInjector {
    public static void injectRouter(ManageSubscriptionFragment instance, SplashAdvertisementStore router) {
        instance.launchAppManager = router;
    }
}
