/*
 * Static setter that stores a SplashAdRepository in a SubscriptionActivity's subscriptionService
 * field.
 */
package com.fendevan.flow.ui.premium.subscription;

import app.launch.SplashAdRepository;

public final class SubscriptionActivityMembersInjector {
    public static void injectSubscriptionService(SubscriptionActivity instance,
            SplashAdRepository subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }
}
