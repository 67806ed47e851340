/*
 * Static setters that each write one ready-made collaborator into a field of an App instance, so
 * those fields can be filled from outside that class. No setter checks its argument, so a null is
 * stored as given, and a later call overwrites the earlier value.
 */
package app.injection;

import app.account.UserSession;

import com.fendevan.common.utils.AppUtils;
import com.fendevan.flow.App;
import com.fendevan.flow.component.api.VlogApi;

import dagger.android.DispatchingAndroidInjector;

import v4.AnalyticsTracker;

public final class AppInjectors {
    public static void setComponentHolder(App app, UserSession accountManager) {
        app.userSession = accountManager;
    }

    public static void setActivityInjector(App app,
            DispatchingAndroidInjector<Object> activityInjector) {
        app.activityInjector = activityInjector;
    }

    public static void setAnalyticsTracker(App app, AnalyticsTracker networkManager) {
        app.analyticsTracker = networkManager;
    }

    public static void setAppUtils(App app, AppUtils commonUtils) {
        app.appUtils = commonUtils;
    }

    public static void setVlogApi(App app, VlogApi vlogApi) {
        app.vlogApi = vlogApi;
    }
}
