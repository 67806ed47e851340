/*
 * Static field setters that place the mute store, device preferences, feature gate and network
 * status provider directly into a PostsFragment; each writes one field (muteStore into
 * appPreference, callback into featureUtil, tracker into networkManager), and none depends on
 * another's order.
 */
package com.fendevan.flow.ui.tutorial;

import app.network.NetworkStatusProvider;

import app.prefs.DevicePreferences;

import app.service.AppPreferences;

import app.social.SocialFeatureGate;

public final class PostsFragment_MembersInjector {
  public static void injectMuteStore(PostsFragment instance, AppPreferences muteStore) {
    instance.appPreference = muteStore;
  }

  public static void injectConfig(PostsFragment instance, DevicePreferences config) {
    instance.devicePreference = config;
  }

  public static void injectCallback(PostsFragment instance, SocialFeatureGate callback) {
    instance.featureUtil = callback;
  }

  public static void injectTracker(PostsFragment instance, NetworkStatusProvider tracker) {
    instance.networkManager = tracker;
  }
}
