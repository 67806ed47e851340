/*
 * Setters that put collaborators into LoginActivity's fields. Each one assigns one field directly,
 * with no null check. The field is the one named by the parameter, so injectAnalytics, for
 * example, stores an AnalyticsTracker in accountRouter.
 */
package com.fendevan.account.ui.login;

import app.analytics.AnalyticsTracker;
import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;
import app.prefs.DebugPreferences;

import com.fendevan.common.component.api.ApiHostConfig;

public final class LoginActivityInjector {
    public static void injectApiConfig(LoginActivity activity, ApiHostConfig commonApi) {
        activity.commonApi = commonApi;
    }

    public static void injectRouter(LoginActivity activity, ToastHelper toastHelper) {
        activity.toastHelper = toastHelper;
    }

    public static void injectImageLoader(LoginActivity activity, DebugPreferences environment) {
        activity.environment = environment;
    }

    public static void injectAnalytics(LoginActivity activity, AnalyticsTracker accountRouter) {
        activity.accountRouter = accountRouter;
    }

    public static void injectConfig(LoginActivity activity, NetworkStatusProvider networkMonitor) {
        activity.networkMonitor = networkMonitor;
    }
}
