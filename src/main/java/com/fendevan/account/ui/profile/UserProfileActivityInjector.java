/*
 * Static setters that each write one supplied object into one field of a UserProfileActivity,
 * overwriting whatever that field held.
 */
package com.fendevan.account.ui.profile;

import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;
import app.prefs.AccountPreferences;
import app.prefs.DevicePreferences;
import app.analytics.AnalyticsTracker;

import com.fendevan.common.component.account.AccountManager;

public final class UserProfileActivityInjector {
  /**
   * Each method stores its argument in the field named in its body, not a field matched by the
   * method name or argument type; for example, injectAccountPreferences fills socialHelper.
   */
  public static void injectAccountPreferences(UserProfileActivity target, AccountPreferences object) {
    target.socialHelper = object;
  }

  public static void injectToastHelper(UserProfileActivity target, ToastHelper object) {
    target.messageHelper = object;
  }

  public static void injectDevicePreferences(UserProfileActivity target, DevicePreferences object) {
    target.loginHelper = object;
  }

  public static void injectNetworkMonitor(UserProfileActivity target, AnalyticsTracker object) {
    target.uploadHelper = object;
  }

  public static void injectAccountManager(UserProfileActivity target, AccountManager object) {
    target.accountManager = object;
  }

  public static void injectNetworkStatusProvider(UserProfileActivity target, NetworkStatusProvider object) {
    target.dialogHelper = object;
  }
}
