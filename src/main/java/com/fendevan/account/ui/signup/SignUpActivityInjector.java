/*
 * Static setters that each put one dependency into a package-visible field of a SignUpActivity: a
 * ToastHelper, an AnalyticsTracker or a NetworkStatusProvider. The calls are independent and may
 * run in any order.
 */
package com.fendevan.account.ui.signup;

import app.analytics.AnalyticsTracker;
import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;

public final class SignUpActivityInjector {
  public static void injectMessenger(SignUpActivity basicActivity, ToastHelper messenger) {
    basicActivity.toastHelper = messenger;
  }

  public static void injectNavigator(SignUpActivity basicActivity, AnalyticsTracker loginTracker) {
    basicActivity.loginTracker = loginTracker;
  }

  public static void injectTracker(SignUpActivity basicActivity, NetworkStatusProvider networkMonitor) {
    basicActivity.networkMonitor = networkMonitor;
  }
}
