/*
 * Static setter that stores a SplashAdRepository in a SubscriptionFragment's subscriptionService
 * field.
 */
package com.fendevan.flow.ui.premium.subscription;

import app.launch.SplashAdRepository;

public final class SubscriptionFragmentMembersInjector {
    public static void injectSubscriptionService(SubscriptionFragment instance,
            SplashAdRepository subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }
}
