package com.fendevan.account.ui.profile;

import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;
import app.prefs.AccountPreferences;
import app.prefs.DevicePreferences;
import service.ProfileService;

import com.fendevan.common.component.account.AccountManager;

/**
 * Static setters for each injected field of UserProfileActivity. They only assign, without checks,
 * and rely on those fields being visible within this package.
 */
public final class UserProfileActivityInjector {
  public static void injectAccountPreferences(UserProfileActivity target, AccountPreferences object) {
    target.accountPreferences = object;
  }

  public static void injectToastHelper(UserProfileActivity target, ToastHelper object) {
    target.toastHelper = object;
  }

  public static void injectDevicePreferences(UserProfileActivity target, DevicePreferences object) {
    target.devicePreferences = object;
  }

  public static void injectProfileService(UserProfileActivity target, ProfileService object) {
    target.profileService = object;
  }

  public static void injectAccountManager(UserProfileActivity target, AccountManager object) {
    target.accountManager = object;
  }

  public static void injectNetworkStatusProvider(UserProfileActivity target, NetworkStatusProvider object) {
    target.networkStatusProvider = object;
  }
}
