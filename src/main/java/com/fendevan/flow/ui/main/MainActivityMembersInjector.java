/*
 * Static helpers that put five supplied objects straight into fields of a MainActivity. Each
 * method writes exactly one field and returns nothing, so a field holds its value only once the
 * matching method has run on that instance.
 */
package com.fendevan.flow.ui.main;

import app.account.UserSession;
import app.anim.ToastHelper;
import app.preference.DebugPreference;
import app.ui.ActivityGuard;

import com.fendevan.flow.ui.premium.PremiumManager;

public final class MainActivityMembersInjector {
    public static void injectSession(MainActivity instance, UserSession session) {
        instance.session = session;
    }

    public static void injectAnalytics(MainActivity instance, ToastHelper analytics) {
        instance.analytics = analytics;
    }

    public static void injectSettings(MainActivity instance, ActivityGuard settings) {
        instance.settings = settings;
    }

    /**
     * The orderManager field receives a DebugPreference, since the parameter type decides what is
     * stored.
     */
    public static void injectOrderManager(MainActivity instance, DebugPreference orderManager) {
        instance.orderManager = orderManager;
    }

    /**
     * A null argument is stored as is, because no method here checks its input.
     */
    public static void injectPremiumManager(MainActivity instance, PremiumManager premiumManager) {
        instance.premiumManager = premiumManager;
    }
}
