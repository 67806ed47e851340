/*
 * Each static method writes its argument directly into one LoginActivity field, with no checks.
 * Every method sets a different field, so they can run in any order.
 */
package com.fendevan.account.ui.login;

import analytics.AnalyticsTracker;
import app.anim.ToastHelper;
import app.preference.DebugPreference;
import tracker.EventTracker;

import com.fendevan.common.component.api.ApiUrlProvider;

public final class LoginActivity_MembersInjector {
  public static void injectCommonComponent(LoginActivity instance,
      ApiUrlProvider accountApi) {
    // The value is stored as given; a null argument leaves the field null.
    instance.accountApi = accountApi;
  }

  /**
   * A second call replaces the earlier toaster rather than adding to it.
   */
  public static void injectAnalytics(LoginActivity instance, ToastHelper messageToaster) {
    instance.messageToaster = messageToaster;
  }

  public static void injectPresenterHelper(LoginActivity instance,
      DebugPreference environmentConfig) {
    instance.environmentConfig = environmentConfig;
  }

  public static void injectNavigator(LoginActivity instance, EventTracker serviceHelper) {
    instance.serviceHelper = serviceHelper;
  }

  public static void injectConfig(LoginActivity instance, AnalyticsTracker networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }
}
