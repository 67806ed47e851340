/*
 * Static setters that each write one dependency into a PostsFragment field: an AppPrefs, a
 * DevicePreference, a SocialGate and an AnalyticsTracker. Each value is assigned as given, with no
 * null check.
 */
package com.fendevan.flow.ui.tutorial;

import app.prefs.AppPrefs;
import app.preference.DevicePreference;
import app.share2.SocialGate;

import v4.AnalyticsTracker;

public final class PostsFragmentInjector {
  public static void injectAudioManager(PostsFragment instance, AppPrefs appPreference) {
    instance.appPreference = appPreference;
  }

  public static void injectApiConfig(PostsFragment instance, DevicePreference devicePreference) {
    instance.devicePreference = devicePreference;
  }

  public static void injectImageLoader(PostsFragment instance, SocialGate featureUtil) {
    instance.featureUtil = featureUtil;
  }

  /**
   * The AnalyticsTracker is stored in the field called networkManager.
   */
  public static void injectTracker(PostsFragment instance, AnalyticsTracker networkManager) {
    instance.networkManager = networkManager;
  }
}
