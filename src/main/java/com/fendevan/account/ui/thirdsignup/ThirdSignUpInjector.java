/*
 * Sets a ToastHelper and an AnalyticsTracker straight into a ThirdSignUpActivity's fields, which
 * must happen before the activity uses them.
 */
package com.fendevan.account.ui.thirdsignup;

import app.anim.ToastHelper;
import v4.AnalyticsTracker;

public final class ThirdSignUpInjector {
    public static void injectToaster(ThirdSignUpActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void injectNetworkHelper(ThirdSignUpActivity instance, AnalyticsTracker networkHelper) {
        instance.networkHelper = networkHelper;
    }
}
