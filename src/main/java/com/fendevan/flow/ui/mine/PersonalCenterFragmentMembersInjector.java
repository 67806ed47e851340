/*
 * Static setters that assign four supplied objects into fields of a PersonalCenterFragment, one
 * field per method.
 */
package com.fendevan.flow.ui.mine;

import app.account.UserSession;
import app.launch.SplashAdRepository;
import app.preference.DebugPreference;

import v4.AnalyticsTracker;

public final class PersonalCenterFragmentMembersInjector {
    public static void injectSession(PersonalCenterFragment instance, UserSession session) {
        instance.session = session;
    }

    /**
     * The field named imageLoader receives a DebugPreference, and the parameter type is what fixes
     * the stored object.
     */
    public static void injectImageLoader(PersonalCenterFragment instance, DebugPreference imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * The same SplashAdRepository type is also written into the subscription screens by their own
     * setters.
     */
    public static void injectSubscriptionService(PersonalCenterFragment instance, SplashAdRepository subscriptionService) {
        instance.subscriptionService = subscriptionService;
    }

    public static void injectEventBus(PersonalCenterFragment instance, AnalyticsTracker eventBus) {
        instance.eventBus = eventBus;
    }
}
