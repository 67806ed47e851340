/*
 * Static setter that stores a SplashAdRepository in a ManageSubscriptionFragment's
 * subscriptionService field.
 */
package com.fendevan.flow.ui.premium.manage;

import app.launch.SplashAdRepository;

public final class ManageSubscriptionFragmentMembersInjector {
    public static void injectSubscriptionService(ManageSubscriptionFragment instance,
            SplashAdRepository subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }
}
